/*
 * Runs voice call processing for the session ID held in the session's call config.
 */
package com.easemob.chat;

class VoiceCallTask implements Runnable{

	final VideoCallSession videoCall;

	VoiceCallTask(VideoCallSession videoCall) {
		this.videoCall = videoCall;
	}

	@Override
	public void run() {
		EMVoiceCallManager.getInstance().processCall(videoCall.callConfig.sessionId);
	}
}
