/*
 * Shows the download percent on VoicePlayActivity's progressText for what 100 messages. For
 * example, 25 becomes the loading text followed by "25%", and 100 switches to the loading_voice
 * text.
 */
package com.fenravo.oa.ui.workcircle;

import android.os.Handler;
import android.os.Message;

import com.fenravo.oa.R;
import com.fenravo.oa.util.ResourceUtil;

/**
 * Desc: 语音文件下载进度Handler
 */
class VoicePlayProgressHandler extends Handler {
	final VoicePlayActivity activity;

	VoicePlayProgressHandler(VoicePlayActivity activity) {
        this.activity=activity;
    }

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			int progress = msg.arg1;
			if (progress != 100) {
				activity.progressText.setText(ResourceUtil
						.getString(activity, R.string.loading) + progress + "%");
			} else {
				activity.progressText.setText(ResourceUtil.getString(activity, R.string.loading_voice));
			}
		}
	}
}
