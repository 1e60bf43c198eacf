/*
 * Gson type token giving Map<String, String> for parsing the upload reply. The callback field is
 * only stored.
 */
package com.fenravo.oa.ui.person;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class IconMapTypeToken extends TypeToken<Map<String, String>> {

    final PhotoUploadCallback callback;

    IconMapTypeToken(PhotoUploadCallback callback) {
        this.callback = callback;
    }

}
