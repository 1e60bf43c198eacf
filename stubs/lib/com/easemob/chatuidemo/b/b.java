// Stand-in for the chat demo's invitation store (com.easemob.chatuidemo.b.b): invitation messages by sender, in memory.
package com.easemob.chatuidemo.b;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    static final Map<String, String> invitations = new ConcurrentHashMap<String, String>();

    public b(Context context) {
    }

    /** Deletes the invitation from this user. */
    public void a(String from) {
        invitations.remove(from);
    }
}
