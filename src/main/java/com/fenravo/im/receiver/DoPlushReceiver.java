/*
 * Turns result broadcasts from the core service into handler messages. It reads the message, the
 * result string and the type code from the intent, maps the result string onto DoMsgHandle's
 * status codes, and posts the message to NotifyService's shared handler, which dispatches it.
 */
package com.fenravo.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.im.client.struct.IMMessage;
import com.fenravo.im.handle.DoMsgHandle;
import com.fenravo.im.server.NotifyService;
import com.fenravo.im.util.BroadcastHelper;

public class DoPlushReceiver extends BroadcastReceiver {

    /**
     * Packs the fields under the Bundle keys that DoMsgHandle reads back; what is set to 1001
     * because the handler ignores every other code.
     */
    private Message buildMessage(IMMessage message, int status, int msgType) {
        Message msg = Message.obtain();
        msg.what = 1001;
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("msg_status", status);
        dataBundle.putSerializable("msg_data", message);
        dataBundle.putInt("msg_type", msgType);
        msg.setData(dataBundle);
        return msg;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IMMessage imMessage = (IMMessage) intent
                .getSerializableExtra(BroadcastHelper.EXTRA_MESSAGE);
        String result = intent.getStringExtra(BroadcastHelper.EXTRA_RESULT);
        // Error broadcasts carry no type, so the type falls back to 0.
        int msgType = intent.getIntExtra(BroadcastHelper.EXTRA_TYPE, 0);
        Message message = null;
        // Any result other than these two strings leaves message null, and nothing is posted.
        if ("plush_success".equals(result)) {
            message = buildMessage(imMessage, DoMsgHandle.SUCCESS_STATUS,
                    msgType);
        } else if ("plush_error".equals(result)) {
            message = buildMessage(imMessage, DoMsgHandle.ERROR_STATUS, msgType);
        }
        if (message != null) {
            NotifyService.handler.sendMessage(message);
        }
    }
}
