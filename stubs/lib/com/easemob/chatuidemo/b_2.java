// Stand-in for the chat demo's app helper (com.easemob.chatuidemo.b, renamed b_2): the SDK helper plus the contact list.
package com.easemob.chatuidemo;

import com.easemob.chatuidemo.domain.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 extends com.easemob.c.a.a_2 {
    private final Map<String, User> contacts = new ConcurrentHashMap<String, User>();

    /** The contact list, by user name. */
    public Map<String, User> p() {
        return contacts;
    }
}
