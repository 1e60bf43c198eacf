/*
 * Press-to-talk touch handler for MeetingActivity. A press starts recording and a countdown whose
 * VoiceRecordCallback can end and send the recording early. Dragging above the view switches the
 * hint between move-up-to-cancel and release-to-cancel. A release either discards the recording or
 * sends it and then restarts playback, and any other action discards it. The isVoiceCancelled flag
 * is shared with the countdown callback and keeps a timed-out recording from being sent twice.
 */
package com.fenravo.oa.ui.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.fenravo.oa.R;
import com.fenravo.oa.util.CountDownTimer;

class VoiceTouchListener implements View.OnTouchListener {
    final MeetingActivity activity;
    CountDownTimer recorder;

    VoiceTouchListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If com.easemob.chatuidemo.utils.b.a() returns false, the
                // Send_voice_need_sdcard_support toast is shown and false is returned, so the rest
                // of this gesture is not delivered to this listener.
                if (!com.easemob.chatuidemo.utils.b.a()) {
                    String st4 = activity.getResources().getString(R.string.Send_voice_need_sdcard_support);
                    Toast.makeText(activity, st4, Toast.LENGTH_SHORT).show();
                    return false;
                }

                try {
                    // The flag is cleared on each press so a timeout from an earlier press cannot
                    // block this send.
                    activity.isVoiceCancelled = false;
                    // A new countdown is made on each press; the ACTION_UP and default branches
                    // call reset on this field, so they depend on this assignment.
                    recorder = new CountDownTimer(60, 1, new VoiceRecordCallback(this, v));
                    recorder.start();

                    v.setPressed(true);
                    // Stops any clip that is playing before recording starts.
                    if (MeetingActivity.isPlaying) {
                        activity.stopPlaying();
                    }
                    activity.recordingLayout.setVisibility(View.VISIBLE);
                    activity.hintText.setText(activity.getString(R.string.move_up_to_cancel));
                    activity.hintText.setBackgroundColor(0);

                    activity.voiceRecorder.a(null, activity.groupId, activity.getApplicationContext());
                    activity.isRecording = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (activity.voiceRecorder != null) {
                        activity.voiceRecorder.a();
                    }
                    activity.recordingLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, R.string.say_fail, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the view's top edge, which is the cancel
                // zone.
                if (event.getY() < 0) {
                    activity.hintText.setText(activity.getString(R.string.release_to_cancel));
                    activity.hintText.setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    activity.hintText.setText(activity.getString(R.string.move_up_to_cancel));
                    activity.hintText.setBackgroundColor(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The countdown is reset on every release, whichever branch follows.
                recorder.reset();
                v.setPressed(false);
                activity.recordingLayout.setVisibility(View.GONE);
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    activity.voiceRecorder.a();
                } else {
                    // stop recording and send voice file
                    String st1 = activity.getResources().getString(R.string.saying_without_permission);
                    String st2 = activity.getResources().getString(R.string.send_failure_please);
                    String st3 = activity.getResources().getString(R.string.The_say_time_is_too_short);
                    try {
                        // Skips sending when the countdown has already sent this recording.
                        if (!activity.isVoiceCancelled) {
                            int length = activity.voiceRecorder.b();
                            // A positive length is sent; -1011 shows the saying_without_permission
                            // text; zero or any other negative value shows the too-short text.
                            if (length > 0) {
                                activity.sendVoice(activity.voiceRecorder.d(),
                                        activity.voiceRecorder.a(activity.groupId), Integer.toString(length), false);
                            } else if (length == -1011) {
                                Toast.makeText(activity.getApplicationContext(), st1, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity.getApplicationContext(), st3, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) { // 出现异常提示用户重发
                        e.printStackTrace();
                        Toast.makeText(activity, st2, Toast.LENGTH_SHORT).show();
                    }
                    // Playback restarts after release whether or not a send happened; playVoice
                    // gets false only when the list holds exactly one voice message.
                    if (activity.voiceMessages.size() == 1) {
                        MeetingActivity.playVoice(activity, false);
                    } else {
                        MeetingActivity.playVoice(activity, true);
                    }
                }
                activity.isRecording = false;
                return true;
            default:
                // Other actions, such as a system cancel, discard the recording, hide the overlay
                // and return false.
                recorder.reset();
                activity.recordingLayout.setVisibility(View.GONE);
                if (activity.voiceRecorder != null) {
                    activity.voiceRecorder.a();
                }
                return false;
        }
    }
}
