/*
 * Sends the voice file's download progress to VoicePlayActivity's progressHandler as a percent. On
 * failure it deletes the partial file, shows a toast and finishes the screen; on success it plays
 * the downloaded path.
 */
package com.fenravo.oa.ui.workcircle;

import android.os.Message;

import com.fenravo.oa.net.DownloadListener2;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.File;

/**
 * 音频文件下载回调
 */
class VoiceDownloadCallback implements DownloadListener2 {
    final VoicePlayActivity activity;
    final File file;

    VoiceDownloadCallback(VoicePlayActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onProgress(int current, int count) {
        int progress;

        // A zero count is skipped to avoid dividing by zero; 3 of 12 gives 3*100/12 = 25, and
        // multiplying first keeps the integer result from dropping to 0.
        if (count != 0) {
            progress = current * 100 / count;
            Message message = activity.progressHandler.obtainMessage();
            message.arg1 = progress;
            // 100 is the what code that VoicePlayProgressHandler checks for.
            message.what = 100;
            activity.progressHandler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (file.exists()) {
            file.delete();
        }
        ToastUtil.showToast("语音文件下载失败");
        activity.finish();
    }

    @Override
    public void onSuccess(String filePath) {
        SDLogUtil.debug("==filePath===" + filePath);
        activity.player.play(activity, filePath, null);
    }
}
