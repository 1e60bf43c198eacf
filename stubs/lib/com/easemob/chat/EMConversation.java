// Stand-in for the Easemob chat SDK's com.easemob.chat.EMConversation: the messages with one user or group.
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {
    private final String username;
    private final boolean group;
    private final List<EMMessage> messages = new CopyOnWriteArrayList<EMMessage>();

    public EMConversation(String username, boolean group) {
        this.username = username;
        this.group = group;
    }

    public List<EMMessage> e() {
        return messages;
    }

    /** The last message, or null. */
    public EMMessage h() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String f() {
        return username;
    }

    public boolean g() {
        return group;
    }

    /** Adds a message once. */
    public void a(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
            g.b().messages.put(message.msgId, message);
        }
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread && message.c == EMMessage.Direct.RECEIVE) {
                count++;
            }
        }
        return count;
    }
}
