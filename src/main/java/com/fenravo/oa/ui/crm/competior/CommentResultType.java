/*
 * Gson type token for Map<String, String>, letting CommentCallback read the reply's "status"
 * value.
 */
package com.fenravo.oa.ui.crm.competior;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CommentResultType extends TypeToken<Map<String, String>> {

  final CommentCallback owner;
  
  CommentResultType(CommentCallback commentcallback)
  {
      super();
      owner = commentcallback;
  }
}
