package com.im.client;

/**
 * Keys under which the app registers its callbacks for received messages.
 */
public enum CallbackType {
    LOGIN_CALLBACK, OFFLINE_CALLBACK, PUSH_CALLBACK, ERROR_CALLBACK, ANSWER_CALLBACK,
    SINGLE_CHAT_CALLBACK, GROUP_CHAT_CALLBACK, VIDEO_VOICE_CALLBACK
}
