/*
 * Gson TypeToken subclass that captures Map<String, String> for parsing the login reply.
 */
package com.fenravo.oa.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class LoginResponseTypeToken extends TypeToken<Map<String, String>> {
}
