/*
 * Plain holder pairing an integer count with a string-to-string map, each read and replaced
 * through its own getter and setter.
 */
package com.fenravo.im.entity;

import java.util.Map;

public class PushModelEntity {

    private int count;

    private Map<String, String> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
