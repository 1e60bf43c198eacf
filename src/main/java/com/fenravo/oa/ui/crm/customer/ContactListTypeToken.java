/*
 * Gson TypeToken subclass capturing List<SDCustomerContactsEntity>, so getType() yields the full
 * generic type the contact search uses for its list.
 */
package com.fenravo.oa.ui.crm.customer;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;

import java.util.List;

class ContactListTypeToken extends TypeToken<List<SDCustomerContactsEntity>> {

    final ContactListItemClickListener listener;

    ContactListTypeToken(ContactListItemClickListener listener) {
        super();
        this.listener = listener;
    }
}
