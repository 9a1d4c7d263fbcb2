// Stand-in for the input model library: a screen or field that can't be set up.
package ru.softlogic.input.model.field;

public class InitException extends Exception {

    public InitException(String message) {
        super(message);
    }
}
