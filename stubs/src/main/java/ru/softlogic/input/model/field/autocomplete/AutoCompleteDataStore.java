// Stand-in for the input model library: the elements an autocomplete field offers.
package ru.softlogic.input.model.field.autocomplete;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.softlogic.input.model.InputElement;

public class AutoCompleteDataStore {

    private final List<InputElement> elements;
    private final InputElement defaultElement;

    public AutoCompleteDataStore(List<InputElement> elements, InputElement defaultElement) {
        this.elements = elements;
        this.defaultElement = defaultElement;
    }

    public InputElement getDefaultElement() {
        return defaultElement;
    }

    /** A new list of at most max elements whose value title holds the text, ignoring case. */
    public List<InputElement> getElements(String text, int max) {
        String needle = text.toLowerCase(Locale.ROOT);
        List<InputElement> res = new ArrayList<>();
        for (InputElement e : elements) {
            if (res.size() >= max) {
                break;
            }
            if (e.getValueTitle() != null && e.getValueTitle().toLowerCase(Locale.ROOT).contains(needle)) {
                res.add(e);
            }
        }
        return res;
    }
}
