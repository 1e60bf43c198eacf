/*
 * Subclasses Gson's TypeToken so getType() keeps the Map<String, String> argument for parsing the
 * alter reply.
 */
package com.fenravo.oa.ui.person;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AlterInfoTypeToken extends TypeToken<Map<String, String>> {
    final AlterInfoCallback callback;

    AlterInfoTypeToken(AlterInfoCallback callback) {
        this.callback = callback;
    }
}
