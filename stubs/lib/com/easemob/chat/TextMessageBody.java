// Stand-in for the Easemob chat SDK's com.easemob.chat.TextMessageBody.
package com.easemob.chat;

public class TextMessageBody {
    final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }
}
