/*
 * A Gson TypeToken whose getType() gives Map<String, String>, so RegisterLoginCallback can parse
 * the login reply into string pairs.
 */
package com.fenravo.oa.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, String>> {
    final RegisterLoginCallback callback;

    MapTypeToken(RegisterLoginCallback callback) {
        this.callback = callback;
    }
}
