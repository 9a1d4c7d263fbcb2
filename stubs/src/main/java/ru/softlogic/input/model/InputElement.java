// Stand-in for the input model library: one entered value of a field.
package ru.softlogic.input.model;

import java.util.Objects;

public class InputElement {

    private final String id;
    private final String title;
    private final String value;
    private final String valueTitle;

    public InputElement(String id, String title, String value) {
        this(id, title, value, value);
    }

    public InputElement(String id, String title, String value, String valueTitle) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.valueTitle = valueTitle;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InputElement)) {
            return false;
        }
        InputElement e = (InputElement) o;
        return Objects.equals(id, e.id) && Objects.equals(value, e.value) && Objects.equals(valueTitle, e.valueTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, value, valueTitle);
    }

    @Override
    public String toString() {
        return id + "=" + value + (Objects.equals(value, valueTitle) ? "" : " (" + valueTitle + ")");
    }
}
