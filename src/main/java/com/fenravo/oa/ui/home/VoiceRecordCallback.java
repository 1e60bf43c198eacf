/*
 * Countdown hooks for a press-to-talk recording. In the last ten seconds the hint shows how many
 * seconds remain. When time runs out, the recording is stopped and sent as if the user had
 * released.
 */
package com.fenravo.oa.ui.home;

import android.view.View;

import com.fenravo.oa.util.CountdownListener;

class VoiceRecordCallback implements CountdownListener {
    final VoiceTouchListener listener;
    final View view;

    VoiceRecordCallback(VoiceTouchListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onCountdownTick(int remainingSeconds) {
        // E.g. ticks with 11 or more seconds left leave the hint alone, and 10 and below update
        // it.
        if (remainingSeconds <= 10) {
            listener.activity.hintText.setText("还可以说" + remainingSeconds);
        }
    }

    @Override
    public void onCountdownFinish() {
        // Setting isVoiceCancelled first makes the later ACTION_UP in VoiceTouchListener skip a
        // second send of this recording.
        listener.activity.isVoiceCancelled = true;
        int length = listener.activity.voiceRecorder.b();
        listener.activity.inputEdit.setFocusable(false);
        // The view is unpressed here because the finger may still be down when time runs out.
        view.setPressed(false);
        listener.activity.recordingLayout.setVisibility(View.GONE);
        listener.activity.sendVoice(listener.activity.voiceRecorder.d(),
                listener.activity.voiceRecorder.a(listener.activity.groupId), Integer.toString(length), false);
    }

    @Override
    public void onCountdownStart() {
    }

    @Override
    public void onCountdownReset() {
    }
}
