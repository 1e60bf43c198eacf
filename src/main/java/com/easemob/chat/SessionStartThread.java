/*
 * Starts a voice call session on its own thread after first recording the session's id as the
 * manager's sessionId; a null session makes the thread do nothing.
 */
package com.easemob.chat;

/**
 * 开始Session线程
 */
class SessionStartThread extends Thread {
	final EMVoiceCallManager manager;
	private final VoiceCallSession session;

	SessionStartThread(EMVoiceCallManager manager, VoiceCallSession session) {
        super();
        this.manager = manager;
        this.session = session;
    }

    @Override
    public void run() {
        if(this.session != null) {
            this.manager.sessionId = this.session.sessionId;
            this.session.start();
        }
    }
}
