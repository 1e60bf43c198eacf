/*
 * When a voice clip finishes, releases and clears the activity's mediaPlayer, stops and resets
 * playback state, then calls playVoice with true.
 */
package com.fenravo.oa.ui.home;

import android.media.MediaPlayer;

import com.fenravo.oa.util.SDLogUtil;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MeetingActivity activity;

    PlaybackCompletionListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        SDLogUtil.debug("onCompletion");
        activity.mediaPlayer.release();
        // Setting the field to null after release keeps checks such as ProgressUpdateTask's
        // mediaPlayer != null from using a released player.
        activity.mediaPlayer = null;
        activity.stopPlaying();
        activity.resetPlayer();
        MeetingActivity.playVoice(activity, true);
    }
}
