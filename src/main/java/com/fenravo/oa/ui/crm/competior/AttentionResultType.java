/*
 * Gson type token for Map<String, String>. AttentionCallback uses it to read the reply's "status"
 * value; the owner reference is only stored.
 */
package com.fenravo.oa.ui.crm.competior;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AttentionResultType extends TypeToken<Map<String, String>> {

  final AttentionCallback owner;
  
  AttentionResultType(AttentionCallback attentioncallback)
  {
      super();
      owner = attentioncallback;
  }
}
