/*
 * Runs on the UI thread for RefreshTimerTask: it refreshes the activity's playback once and then
 * cancels the task's timer, so no further runs occur.
 */
package com.fenravo.oa.ui.home;

class RefreshRunnable2 implements Runnable {
    final RefreshTimerTask task;

    RefreshRunnable2(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refreshPlayback();
        task.timer.cancel();
    }
}
