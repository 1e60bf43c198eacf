// Stand-in for the Easemob chat SDK's message helpers: an internal message is one kept in no conversation.
package com.easemob.chat;

class MessageUtils {
    static boolean isInternalMessage(String msgId) {
        return g.b().isHidden(msgId);
    }
}
