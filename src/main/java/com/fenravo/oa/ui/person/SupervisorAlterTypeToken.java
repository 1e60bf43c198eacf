/*
 * Gives SupervisorAlterCallback a Type so Gson can parse the reply into Map<String, String>.
 */
package com.fenravo.oa.ui.person;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 解决泛型擦除
 */
class SupervisorAlterTypeToken extends TypeToken<Map<String, String>> {
    final SupervisorAlterCallback callback;

    SupervisorAlterTypeToken(SupervisorAlterCallback callback) {
        this.callback = callback;
    }
}
