// Stand-in for the Easemob chat SDK's message connection (only its log tag is used).
package com.easemob.chat;

class MessageConnection {
    static final String TAG = "MessageConnection";
}
