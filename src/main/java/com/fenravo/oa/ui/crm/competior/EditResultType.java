/*
 * Gson type token for Map<String, String>, so EditCompetiorCallback can read the reply's "status"
 * entry as a string.
 */
package com.fenravo.oa.ui.crm.competior;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class EditResultType extends TypeToken<Map<String, String>> {

  final EditCompetiorCallback owner;
  
  EditResultType(EditCompetiorCallback editcompetiorcallback)
  {
      super();
      owner = editcompetiorcallback;
  }
}
