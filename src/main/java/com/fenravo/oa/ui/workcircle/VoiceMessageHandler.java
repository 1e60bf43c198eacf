/*
 * Dispatches VoiceActivity's messages: what 3 updates the volume image from an Integer in obj,
 * what 4 stops recording, and any other code is ignored.
 */
package com.fenravo.oa.ui.workcircle;

import android.os.Handler;
import android.os.Message;

class VoiceMessageHandler extends Handler{
	final VoiceActivity activity;

	VoiceMessageHandler(VoiceActivity activity) {
        this.activity=activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.updateVolumeImage((Integer) msg.obj);
			break;
		case 4:
			activity.stopRecording();
			break;
		default:
			break;
		}
	}
}
