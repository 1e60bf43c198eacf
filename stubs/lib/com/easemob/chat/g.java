// Stand-in for the Easemob chat SDK's chat manager (EMChatManager, renamed g): an in-memory chat service.
// Sign-in keeps the user; conversations and messages live in memory.
package com.easemob.chat;

import com.easemob.a_2;
import com.easemob.chat.core.ChatCoreManager;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class g {
    private static final g instance = new g();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    final Map<String, EMMessage> messages = new ConcurrentHashMap<String, EMMessage>();
    private af options = new af();
    String currentUser;
    boolean connected;

    public static g b() {
        return instance;
    }

    /** Signs in: any user with a non-empty password; another user's conversations are dropped. */
    public void a(String user, String password, a_2 callback) {
        if (user == null || user.length() == 0 || password == null || password.length() == 0) {
            callback.a(-1, "user name or password is empty");
            return;
        }
        synchronized (this) {
            if (!user.equals(currentUser)) {
                conversations.clear();
                messages.clear();
            }
            currentUser = user;
            connected = true;
        }
        ChatCoreManager.getInstance().getState().isOpen = true;
        callback.a();
    }

    public synchronized void logout() {
        connected = false;
        currentUser = null;
        ChatCoreManager.getInstance().getState().isOpen = false;
    }

    /** Whether the user is signed in and connected. */
    public boolean a() {
        return connected && currentUser != null;
    }

    /** Loads all conversations: they are already in memory. */
    public void q() {
    }

    public Hashtable<String, EMConversation> r() {
        return conversations;
    }

    /** The conversation with a user or group, made on first use. */
    public EMConversation b(String username) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username, au.a().a(username) != null);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    /** Clears the messages of a conversation. */
    public void c(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation != null) {
            for (EMMessage message : conversation.e()) {
                messages.remove(message.msgId);
            }
            conversation.e().clear();
        }
    }

    /** Deletes a conversation and its messages. */
    public boolean d(String username) {
        c(username);
        return conversations.remove(username) != null;
    }

    /** Deletes a conversation; its messages too if asked. */
    public boolean a(String username, boolean isGroup, boolean deleteMessages) {
        if (deleteMessages) {
            c(username);
        }
        return conversations.remove(username) != null;
    }

    /** Stores a message; adds it to its conversation if asked. */
    public void c(EMMessage message, boolean addToConversation) {
        messages.put(message.msgId, message);
        if (addToConversation) {
            boolean toGroup = au.a().a(message.to) != null;
            b(message.c == EMMessage.Direct.RECEIVE && !toGroup ? message.from : message.to).a(message);
        }
    }

    /** Sends a message: it is stored in the conversation with its receiver. */
    public void a(EMMessage message, a_2 callback) {
        message.c = EMMessage.Direct.SEND;
        if (!a()) {
            message.status = EMMessage.Status.FAIL;
            callback.a(-1, "not connected");
            return;
        }
        message.from = currentUser;
        message.status = EMMessage.Status.SUCCESS;
        c(message, true);
        callback.a();
    }

    /** Marks a message as listened to and read. */
    public void k(EMMessage message) {
        if (message != null) {
            message.listened = true;
            message.unread = false;
        }
    }

    public af v() {
        return options;
    }

    public void a(af options) {
        this.options = options;
    }

    /** Whether a stored message is in no conversation. */
    boolean isHidden(String msgId) {
        EMMessage message = messages.get(msgId);
        if (message == null) {
            return true;
        }
        for (EMConversation conversation : conversations.values()) {
            if (conversation.e().contains(message)) {
                return false;
            }
        }
        return true;
    }
}
