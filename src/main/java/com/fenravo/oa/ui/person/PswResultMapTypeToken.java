/*
 * Gson type token giving Map<String, String> for parsing the password-change reply. The callback
 * field is only stored.
 */
package com.fenravo.oa.ui.person;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 解析传递回来的密码更改结果用的Map token
 */
class PswResultMapTypeToken extends TypeToken<Map<String, String>> {

    final PswChangeCallback callback;

    PswResultMapTypeToken(PswChangeCallback callback) {
        this.callback = callback;
    }
}
