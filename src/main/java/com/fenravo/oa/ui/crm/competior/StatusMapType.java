/*
 * Gson type token for Map<String, String>, letting ContactSaveCallback read the save reply's
 * "status" entry.
 */
package com.fenravo.oa.ui.crm.competior;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StatusMapType extends TypeToken<Map<String, String>> {

  final ContactSaveCallback owner;
  
  StatusMapType(ContactSaveCallback contactsavecallback)
  {
      super();
      owner = contactsavecallback;
  }
}
