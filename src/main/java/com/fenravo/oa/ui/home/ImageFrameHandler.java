/*
 * Handler that sets the activity's imageView to the frame at the message's what value, so senders
 * must keep what within the frames array.
 */
package com.fenravo.oa.ui.home;

import android.os.Handler;
import android.os.Message;

class ImageFrameHandler extends Handler {
    final MeetingActivity activity;

    ImageFrameHandler(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.imageView.setImageDrawable(activity.frames[msg.what]);
    }
}
