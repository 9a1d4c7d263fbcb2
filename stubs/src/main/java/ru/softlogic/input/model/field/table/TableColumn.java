// Stand-in for the input model library: a column of a table screen, its width in per cent.
package ru.softlogic.input.model.field.table;

public class TableColumn {

    private final String key;
    private final String title;
    private final String titleid;
    private final int width;

    public TableColumn(String key, String title, String titleid, int width) {
        this.key = key;
        this.title = title;
        this.titleid = titleid;
        this.width = width;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleid() {
        return titleid;
    }

    public int getWidth() {
        return width;
    }
}
