/*
 * Handles UI-thread messages for MeetingActivity, keyed by arg1. A value of 1 drives sequential
 * playback of voiceMessages, and 2 shows the resend layout. Messages that arrive after the
 * activity is marked destroyed are ignored.
 */
package com.fenravo.oa.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.fenravo.oa.util.SDLogUtil;

class MeetingMessageHandler extends Handler {
    final MeetingActivity activity;

    MeetingMessageHandler(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isDestroyed) {
            return;
        }
        if (msg.arg1 == 1) {
            // For arg1 1, obj must be a Boolean: true advances to the next message, false resumes
            // the current one.
            boolean isSwitch = (Boolean) msg.obj;
            if (isSwitch) {
                // Playback ends once voiceIndex is at or past the last index; e.g. with 3 messages
                // and voiceIndex 2, 2 <= 2 holds. The isPlaybackFinished check keeps
                // finishPlayback from running twice.
                if ((activity.voiceMessages.size() - 1) <= activity.voiceIndex) {
                    if (!activity.isPlaybackFinished) {
                        activity.finishPlayback();
                    }
                    MeetingActivity.setPlaying(activity, false);
                } else {
                    SDLogUtil.debug("currMsg::" + activity.voiceIndex);
                    // voiceIndex is pre-incremented, so it points at the message being shown.
                    EMMessage currMessage = activity.voiceMessages.get(++activity.voiceIndex);
                    MeetingActivity.showMessage(activity, currMessage);
                    SDLogUtil.debug("take");
                    activity.refreshPlayback();
                    MeetingActivity.setPlaying(activity, true);
                }
            } else {
                // Without a current message there is nothing to resume, so nothing happens.
                if (activity.currentMessage != null) {
                    activity.refreshPlayback();
                    MeetingActivity.setPlaying(activity, true);
                }
            }

        } else if (msg.arg1 == 2) {

            // VoiceMessageCallback posts arg1 2 after a send error, and this layout lets the user
            // resend the queued messages.
            activity.resendLayout.setVisibility(View.VISIBLE);

        }
    }
}
