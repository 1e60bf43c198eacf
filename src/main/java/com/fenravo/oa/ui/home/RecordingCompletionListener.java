/*
 * When soundPlayer finishes playing, releases it and clears the field so the activity no longer
 * holds the released player.
 */
package com.fenravo.oa.ui.home;

import android.media.MediaPlayer;

class RecordingCompletionListener implements MediaPlayer.OnCompletionListener {
    final MeetingActivity activity;

    RecordingCompletionListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.soundPlayer.release();
        activity.soundPlayer = null;
    }
}
