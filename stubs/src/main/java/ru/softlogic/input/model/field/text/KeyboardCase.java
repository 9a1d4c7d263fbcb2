// Stand-in for the input model library: the letter case a keyboard starts in.
package ru.softlogic.input.model.field.text;

public enum KeyboardCase {
    Upper, Lower
}
