// Stand-in for the input model library: decides which typed characters a text model takes.
package ru.softlogic.input.model.field.text;

public interface Filter {

    boolean accept(char ch);
}
