/*
 * Send callback for one voice message. The no-argument a and b only log success and progress. The
 * two-argument a, which logs onError, queues the message in pendingMessages and posts arg1 2 so
 * MeetingMessageHandler shows the resend layout.
 */
package com.fenravo.oa.ui.home;

import android.os.Message;

import com.easemob.chat.EMMessage;
import com.fenravo.oa.util.SDLogUtil;

class VoiceMessageCallback implements com.easemob.a_2 {
    final MeetingActivity activity;
    final EMMessage message;

    VoiceMessageCallback(MeetingActivity activity, EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void a() {
        SDLogUtil.debug("onSuccess");
    }

    @Override
    public void a(int i, String s) {
        SDLogUtil.debug("onError");
        try {
            // The message is queued before the handler is told, so a resend click already finds
            // it.
            activity.pendingMessages.put(message);
            Message msg = Message.obtain();
            msg.arg1 = 2;
            activity.handler.sendMessage(msg);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void b(int i, String s) {
        SDLogUtil.debug("onProgress:" + i);
    }
}
