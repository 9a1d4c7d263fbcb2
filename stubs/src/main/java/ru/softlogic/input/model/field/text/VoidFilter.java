// Stand-in for the input model library: a filter that lets every character through.
package ru.softlogic.input.model.field.text;

public class VoidFilter implements Filter {

    @Override
    public boolean accept(char ch) {
        return true;
    }
}
