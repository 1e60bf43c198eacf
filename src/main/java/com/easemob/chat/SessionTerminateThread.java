/*
 * Terminates a voice call session on a separate thread so the caller does not block; a null
 * session is skipped.
 */
package com.easemob.chat;

/**
 * session结束线程
 */
class SessionTerminateThread extends Thread {
    private final VoiceCallSession session;
    /**
     * EMVoiceCallManager对象
     */
    final EMVoiceCallManager manager;

    SessionTerminateThread(EMVoiceCallManager manager, VoiceCallSession session) {
        super();
        this.manager = manager;
        this.session = session;
    }

    @Override
    public void run() {
        if(this.session != null) {
            this.session.terminate();
        }
    }
}
