/*
 * Each instance holds one Gson that turns objects into JSON text and back again.
 */
package com.fenravo.oa.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to objects and back with Gson.
 */
public class GsonUtil {

    private final Gson gson = new Gson();

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * T is whatever the caller assigns the result to, so a mismatched Type fails only at that
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Type type) {
        return (T) gson.fromJson(json, type);
    }
}
