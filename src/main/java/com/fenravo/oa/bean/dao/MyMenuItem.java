package com.fenravo.oa.bean.dao;

/**
 * An entry of a drop-down menu: its text, its icon (0 for none) and an optional hint shown
 * after the text.
 */
public class MyMenuItem {

    private String value;
    private int icon;
    private String hint;

    public MyMenuItem(String value) {
        this(value, 0, null);
    }

    public MyMenuItem(String value, int icon) {
        this(value, icon, null);
    }

    public MyMenuItem(String value, int icon, String hint) {
        this.value = value;
        this.icon = icon;
        this.hint = hint;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public String getHint() {
        return hint;
    }
}
