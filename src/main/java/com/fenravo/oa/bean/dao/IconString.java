/*
 * Holds a single string value that can be set but is not read back through this class.
 */
package com.fenravo.oa.bean.dao;

public class IconString {

    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
