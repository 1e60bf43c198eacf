/*
 * Passes ICE log messages to EMLog under the tag EICE; the level argument is ignored, so every
 * message goes out at debug level.
 */
package com.easemob.chat;

import com.easemob.media.EIce.LogListener;
import com.easemob.util.EMLog;

/**
 * ICE Log的回调
 */
class EIceLogBridge implements LogListener {
	final EMVoiceCallManager manager;

	EIceLogBridge(EMVoiceCallManager manager) {
        super();
        this.manager = manager;
    }

    @Override
	public void onLog(int level, String message) {
        EMLog.d("EICE", message);
    }
}
