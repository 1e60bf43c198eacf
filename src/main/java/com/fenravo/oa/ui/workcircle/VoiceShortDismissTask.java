/*
 * Runs on the activity's timer, closes the volume dialog only if it is still showing, and cancels
 * itself.
 */
package com.fenravo.oa.ui.workcircle;

import java.util.TimerTask;

/**
 * Function: 在录音短而松开后隐藏对话框
 */
class VoiceShortDismissTask extends TimerTask {
    final VoiceTouchListener owner;
	VoiceShortDismissTask(VoiceTouchListener owner) {
        this.owner = owner;
    }

	@Override
	public void run() {
		if(owner.activity.volumeDialog.isShowing()){
			owner.activity.volumeDialog.dismiss();
		}
		this.cancel();
	}
}
