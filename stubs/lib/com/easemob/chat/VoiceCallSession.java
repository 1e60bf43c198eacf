// Stand-in for the Easemob chat SDK's voice call session: tracks the call state and reports it; no media.
package com.easemob.chat;

import com.xonami.javaBells.e;

import org.jivesoftware.smack.XMPPConnection;

class VoiceCallSession extends e {
    final JingleSessionFactory factory;
    String sessionId;
    CallDirection direction = CallDirection.INCOMING;
    private EMCallStateChangeListener.CallState state = EMCallStateChangeListener.CallState.IDLE;
    private EMCallStateChangeListener listener;

    VoiceCallSession(JingleSessionFactory factory, String sid, XMPPConnection connection) {
        super(sid, connection);
        this.factory = factory;
        this.sessionId = sid;
    }

    VoiceCallSession setCallStateListener(EMCallStateChangeListener listener) {
        this.listener = listener;
        return this;
    }

    EMCallStateChangeListener.CallState getState() {
        return state;
    }

    CallDirection getDirection() {
        return direction;
    }

    void start() {
        changeState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    void terminate() {
        changeState(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    void hangUp() {
        terminate();
    }

    void handleTimeout() {
        changeState(EMCallStateChangeListener.CallState.DISCONNNECTED,
                EMCallStateChangeListener.CallError.ERROR_NORESPONSE);
    }

    void changeState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        this.state = state;
        if (listener != null) {
            listener.onCallStateChanged(state, error);
        }
    }
}
