/*
 * Receives numeric status updates from the media layer and only logs each one under the video call
 * session's tag.
 */
package com.easemob.chat;

import com.easemob.media.IGxStatusCallback;
import com.easemob.util.EMLog;

class VideoCallStatusCallback implements IGxStatusCallback {
	final VideoCallSession videoCall;

	VideoCallStatusCallback(VideoCallSession videoCall) {
		this.videoCall = videoCall;
	}

	@Override
	public void updateStatus(int state) {
		EMLog.info(VideoCallSession.TAG, "call back status : " + String.valueOf(state));
	}
}
