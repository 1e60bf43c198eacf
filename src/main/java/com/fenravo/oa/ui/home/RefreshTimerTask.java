/*
 * Timer task that moves work from the Timer thread to the UI thread by posting a RefreshRunnable2,
 * which cancels this same timer after one refresh.
 */
package com.fenravo.oa.ui.home;

import java.util.Timer;
import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final MeetingActivity activity;
    final Timer timer;

    RefreshTimerTask(MeetingActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RefreshRunnable2(this));
    }
}
