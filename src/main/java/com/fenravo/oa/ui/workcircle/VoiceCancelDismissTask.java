/*
 * Runs on the activity's timer after a cancelled recording, closes the volume dialog if it is
 * still showing, and cancels itself.
 */
package com.fenravo.oa.ui.workcircle;

import java.util.TimerTask;

class VoiceCancelDismissTask extends TimerTask {
    final VoiceTouchListener owner;
	VoiceCancelDismissTask(VoiceTouchListener owner) {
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
