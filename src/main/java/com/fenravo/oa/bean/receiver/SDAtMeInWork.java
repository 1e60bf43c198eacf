/*
 * Holds a raw Gson JsonArray and a total count.
 */
package com.fenravo.oa.bean.receiver;

import com.google.gson.JsonArray;

/**
 * “@我的”，作业
 */

public class SDAtMeInWork {

    /**
     * Elements are left as JsonArray entries, so callers must read and convert them themselves; it
     * is null until set.
     */
    private JsonArray data;
    private int total;

    public JsonArray getdata() {
        return data;
    }

    public int gettotal() {
        return total;
    }

    public void setdata(JsonArray data) {
        this.data = data;
    }

    public void settotal(int total) {
        this.total = total;
    }

}
