// Stand-in for the input model library: a row of a table screen, its elements keyed by column.
package ru.softlogic.input.model.field.table;

import java.util.Map;

import ru.softlogic.input.model.InputElement;

public class TableItem {

    private final Map<String, InputElement> elements;

    public TableItem(Map<String, InputElement> elements) {
        this.elements = elements;
    }

    public Map<String, InputElement> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        return elements.values().toString();
    }
}
