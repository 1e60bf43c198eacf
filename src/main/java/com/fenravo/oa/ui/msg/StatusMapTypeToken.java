/*
 * Gson type token for Map<String, String>, used to parse the confirmation reply; the outer
 * reference is only stored.
 */
package com.fenravo.oa.ui.msg;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StatusMapTypeToken extends TypeToken<Map<String, String>> {
    final ConfirmResponseCallback outer;

    StatusMapTypeToken(ConfirmResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
