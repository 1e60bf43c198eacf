/*
 * Drives hold-to-record on VoiceActivity. Pressing starts recording, and dragging above the button
 * switches the dialog background to a cancel hint. Releasing either cancels, rejects a recording
 * with zero length, or returns the file as a VoiceEntity result. The cancel and too-short cases
 * close the dialog 300 ms later through the activity's timer; a system-cancelled gesture closes it
 * at once.
 */
package com.fenravo.oa.ui.workcircle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chatuidemo.a.at;
import com.easemob.chatuidemo.utils.b;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

class VoiceTouchListener implements View.OnTouchListener {
	final VoiceActivity activity;

	VoiceTouchListener(VoiceActivity activity) {
        this.activity=activity;
    }

	@SuppressLint("Wakelock")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// If b.a() returns false, a toast asks for SD card support and false is returned
			// without starting a recording.
			if (!b.a()) {
                ToastUtil.showLongToast(activity.getResources().getString(R.string.Send_voice_need_sdcard_support));
				return false;
			}
			try {
				v.setPressed(true);
				activity.volumeBackground.setBackgroundResource(R.drawable.tt_sound_volume_default_bk);
				if (at.g_2) {
					at.h.a();
				}
				activity.startRecording();
			} catch (Exception e) {
				e.printStackTrace();
				v.setPressed(false);
                ToastUtil.showLongToast(R.string.recoding_fail);
				return false;
			}
			return true;
		// getY is relative to the touched view, so a negative value means the finger is above the
		// view's top edge.
		case MotionEvent.ACTION_MOVE:
			if (event.getY() < 0) { // 手指上移，显示取消提示
				activity.volumeBackground.setBackgroundResource(R.drawable.tt_sound_volume_cancel_bk);
			} else {
				activity.volumeBackground.setBackgroundResource(R.drawable.tt_sound_volume_default_bk);
			}
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			// The recorder is stopped on release before the branch below decides what to do with
			// the recording.
			if (activity.recorder.isRecording()) {
				activity.recorder.stop(false);
			}
			if (event.getY() < 0) { // 处于上移状态，取消录音
				activity.volumeImage.setVisibility(View.GONE);
				activity.timer.schedule(new VoiceCancelDismissTask(this),300);
			} else { // 上一种是处于完成录音，下一种是处于录音时间太短
				try {
					// A length of 0 counts as too short: the short-tip background shows and the
					// dialog closes 300 ms later. A positive length finishes the activity, with
					// RESULT_CANCELED when no audioFile exists.
					int length = (int) activity.recorder.getLength();
					if (length > 0) {
						SDLogUtil.debug("length="+length);
						SDLogUtil.debug("filePath="+(activity.audioFile == null ? null : activity.audioFile.getAbsolutePath()));
						if (activity.audioFile == null) {
							activity.setResult(Activity.RESULT_CANCELED);
						} else {
							Intent intent = new Intent();
							// The result carries the file's absolute path, its name and the
							// recorded length under the key "result".
							VoiceEntity voiceEntity = new VoiceEntity(activity.audioFile.getAbsolutePath(),activity.audioFile.getName(),length);
							intent.putExtra("result",voiceEntity);
							activity.setResult(Activity.RESULT_OK, intent);
						}
						activity.finish();
					} else {
						activity.volumeBackground.setBackgroundResource(R.drawable.tt_sound_volume_short_tip_bk);
						activity.timer.schedule(new VoiceShortDismissTask(this),300);
					}
				} catch (Exception e) {
					e.printStackTrace();
                    ToastUtil.showLongToast(activity.getResources().getString(R.string.recording_error));
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			if (activity.recorder.isRecording()) {
				activity.recorder.stop(false);
			}
			// ACTION_CANCEL discards the recording without setting a result and closes the dialog
			// immediately rather than through the timer.
			activity.volumeImage.setVisibility(View.GONE);
			activity.volumeDialog.dismiss();
			return true;
		default:
			return true;
		}
	}
}
