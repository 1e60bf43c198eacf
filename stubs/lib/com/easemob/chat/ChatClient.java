// Stand-in for the Easemob chat SDK's chat client: message lookup and connection check over the in-memory service.
package com.easemob.chat;

import com.easemob.EMMessageChangeEventData;
import com.easemob.util.EMLog;

class ChatClient {
    private static final ChatClient instance = new ChatClient();

    static ChatClient getInstance() {
        return instance;
    }

    EMMessage getMessage(String msgId) {
        return msgId == null ? null : g.b().messages.get(msgId);
    }

    void updateMessage(EMMessage message) {
        g.b().messages.put(message.msgId, message);
    }

    void notifyMessageChanged(EMMessageChangeEventData event) {
        EMLog.d("ChatClient", "message changed: " + event);
    }

    /** A signed-in user is connected again. */
    void checkConnection() {
        g chat = g.b();
        chat.connected = chat.currentUser != null;
    }
}
