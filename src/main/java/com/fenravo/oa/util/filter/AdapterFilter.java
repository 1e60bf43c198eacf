/*
 * Reads the named field of each user by reflection and keeps those whose value's text contains the
 * key. The result replaces the shown data while getAllDatas stays the full source, so each call
 * filters the full list, not the previous result.
 */
package com.fenravo.oa.util.filter;

import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Narrows a contact list to the users whose field (e.g. "realName") contains the typed text;
 * empty text shows them all again.
 */
public class AdapterFilter {

    private final ContactAdapter adapter;
    private final String fieldName;

    public AdapterFilter(ContactAdapter adapter, String fieldName) {
        this.adapter = adapter;
        this.fieldName = fieldName;
    }

    public void filter(CharSequence text) {
        // The text is trimmed, so a key of only spaces shows everyone.
        String key = text == null ? "" : text.toString().trim();
        if (key.length() == 0) {
            adapter.setDatas(adapter.getAllDatas());
            return;
        }
        List<SDUserEntity> shown = new ArrayList<SDUserEntity>();
        for (SDUserEntity user : adapter.getAllDatas()) {
            Object value = valueOf(user);
            // The match is a plain, case-sensitive substring test. A user whose field is missing,
            // unreadable or null never matches.
            if (value != null && value.toString().contains(key)) {
                shown.add(user);
            }
        }
        adapter.setDatas(shown);
    }

    private Object valueOf(Object item) {
        try {
            // getDeclaredField searches only the item's own class, so a field declared in a
            // superclass throws and yields null.
            Field field = item.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(item);
        } catch (Exception e) {
            return null;
        }
    }
}
