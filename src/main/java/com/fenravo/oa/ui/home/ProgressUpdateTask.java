/*
 * Repeating UI task that advances the progress bar and time label while a clip plays. It reposts
 * itself every 50 ms until elapsedMs passes totalMs, and then resets both.
 */
package com.fenravo.oa.ui.home;

class ProgressUpdateTask implements Runnable {
    final MeetingActivity activity;

    ProgressUpdateTask(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {

            activity.lastProgressTime = System.currentTimeMillis();
            if (activity.mediaPlayer != null && MeetingActivity.isPlaying) {

                // The offset maps the clip position onto the whole timeline as elapsedMs minus
                // clip duration plus current position; e.g. elapsedMs 9000, duration 4000 and
                // position 1500 give 6500.
                int d = activity.elapsedMs - activity.mediaPlayer.getDuration();
                int time = activity.mediaPlayer.getCurrentPosition() + d;
                // The bar only moves forward, never back.
                if (activity.progressBar.getProgress() <= time) {
                    activity.progressBar.setProgress(time);
                }

                // Seconds are zero-padded, so 65000 ms gives 65 s, shown as 1.05.
                int s = (time / 1000) % 60;
                String timeStr;
                if (s < 10) {
                    timeStr = "0" + s;
                } else {
                    timeStr = "" + s;
                }

                activity.timeText.setText((time / 1000) / 60 + "." + timeStr);

            }

            // The loop ends only once elapsedMs exceeds totalMs; this task never increases
            // elapsedMs.
            if (activity.elapsedMs <= activity.totalMs) {
                activity.handler.postDelayed(activity.progressRunnable, 50);
            } else {
                activity.elapsedMs = 0;
                activity.progressBar.setProgress(0);
                activity.timeText.setText("0.00");
                activity.handler.removeCallbacks(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
