// Stand-in for the Easemob chat SDK's com.easemob.chat.EMCallStateChangeListener.
package com.easemob.chat;

public interface EMCallStateChangeListener {
    enum CallState { IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED }

    enum CallError { ERROR_NONE, ERROR_NORESPONSE }

    void onCallStateChanged(CallState state, CallError error);
}
