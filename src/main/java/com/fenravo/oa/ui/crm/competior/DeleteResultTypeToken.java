/*
 * Gives Gson the full generic type Map<String, String> so that DeleteCallback can parse the delete
 * result.
 */
package com.fenravo.oa.ui.crm.competior;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class DeleteResultTypeToken extends TypeToken<Map<String, String>> {
    final DeleteCallback callback;

    DeleteResultTypeToken(DeleteCallback deleteCallback) {
        this.callback = deleteCallback;
    }
}
