// Stand-in for the Easemob chat SDK's com.easemob.chat.core.ChatCoreState.
package com.easemob.chat.core;

public class ChatCoreState {
    public volatile boolean isOpen;
}
