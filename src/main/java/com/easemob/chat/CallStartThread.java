/*
 * Runs manager.startCall for one callee and call type on its own thread, so whoever starts the
 * thread is not blocked while the call is set up.
 */
package com.easemob.chat;

/**
 * 开始通话线程
 */
class CallStartThread extends Thread {
	final EMVoiceCallManager manager;
	private final EMVoiceCallManager.CallType callType;
	private final String username;

	CallStartThread(EMVoiceCallManager manager, String username, EMVoiceCallManager.CallType type) {
        super();
        this.manager = manager;
        this.username = username;
        this.callType = type;
    }

    @Override
    public void run() {
        this.manager.startCall(this.username, this.callType);
    }
}
