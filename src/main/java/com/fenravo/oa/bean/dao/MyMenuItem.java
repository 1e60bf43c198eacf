package com.fenravo.oa.bean.dao;

/**
 * An entry of a drop-down menu: its text, its icon and an optional note shown after the text.
 */
public class MyMenuItem {

    private String value;
    private int icon;
    private String note;

    public MyMenuItem(String value) {
        this(value, 0, null);
    }

    public MyMenuItem(String value, int icon) {
        this(value, icon, null);
    }

    public MyMenuItem(String value, int icon, String note) {
        this.value = value;
        this.icon = icon;
        this.note = note;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public String getNote() {
        return note;
    }
}
