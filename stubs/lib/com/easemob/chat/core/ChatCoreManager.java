// Stand-in for the Easemob chat SDK's com.easemob.chat.core.ChatCoreManager: holds the core state.
package com.easemob.chat.core;

public class ChatCoreManager {
    private static final ChatCoreManager instance = new ChatCoreManager();
    private final ChatCoreState state = new ChatCoreState();

    public static ChatCoreManager getInstance() {
        return instance;
    }

    public ChatCoreState getState() {
        return state;
    }
}
