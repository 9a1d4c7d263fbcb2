// Stand-in for the input model library: which keys a keyboard offers.
package ru.softlogic.input.model.field.text;

public enum KeyboardType {
    Letter, Digital, Any
}
