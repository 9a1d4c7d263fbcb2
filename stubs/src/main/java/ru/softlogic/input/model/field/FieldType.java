// Stand-in for the input model library: the kinds of input fields.
package ru.softlogic.input.model.field;

public enum FieldType {
    Letter, Numeric, Selector, Date, AutoComplete, CheckBox
}
