// Stand-in for the input model library: one choice of a selector.
package ru.softlogic.input.model.field.selector;

public class SelectorItem {

    private final String title;
    private final String titleId;
    private final String value;
    private final String image;
    private final boolean enable;

    public SelectorItem(String title, String titleId, String value, String image, boolean enable) {
        this.title = title;
        this.titleId = titleId;
        this.value = value;
        this.image = image;
        this.enable = enable;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return value + " (" + title + ")";
    }
}
