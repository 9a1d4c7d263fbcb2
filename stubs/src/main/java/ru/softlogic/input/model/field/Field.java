// Stand-in for the input model library: an input field of a screen description.
package ru.softlogic.input.model.field;

public abstract class Field {

    private final String id;
    private final String title;
    private final FieldType type;
    private boolean exist;
    private boolean optional;
    private String exampleValue;

    protected Field(String id, String title, FieldType type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public FieldType getType() {
        return type;
    }

    /** A field that "exists" is shown only when the model data already holds its id. */
    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public String getExampleValue() {
        return exampleValue;
    }

    public void setExampleValue(String exampleValue) {
        this.exampleValue = exampleValue;
    }

    @Override
    public String toString() {
        return type + ":" + id;
    }
}
