/*
 * Removes one attachment row from the notice editor. It clears the activity state tied to the
 * row's kind, tells the activity about the deletion, and then slides the row out; the actual
 * detach happens in the animation's end callback.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.fenravo.oa.audio.player.VoicePlayer;

class AttachRemoveListener implements View.OnClickListener {
    final SDTeamNoticeAddAtivity activity;
    final View view;
    final int position;

    AttachRemoveListener(SDTeamNoticeAddAtivity activity, View view, int position) {
        this.activity = activity;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 移除操作
        TranslateAnimation animation = new TranslateAnimation(0, view.getMeasuredWidth(), 0, 0);
        // setFillAfter keeps the row at its slid-out position after the 100 ms animation, so it
        // does not jump back before the end callback removes it.
        animation.setFillAfter(true);
        animation.setDuration(100);
        animation.setAnimationListener(new AttachRemoveAnimationListener(this));

        // Position 3 is the attachment row and position 4 the voice row. The voice case also stops
        // the shared player so audio does not keep playing after its row is gone. Other positions
        // clear no state.
        switch (position) {
            case 3: // 附件
                activity.attachAdded = false;
                activity.attachFiles = null;
                break;
            case 4: // 语音
                activity.lastVoice = null;
                activity.recordingAdded = false; // 录音区域删除时，同时重置已添加录音的状态
                VoicePlayer.getInstance().stop();
                break;
            default:
                break;
        }

        activity.onDelAttachItem(v);
        view.startAnimation(animation);
    }
}
