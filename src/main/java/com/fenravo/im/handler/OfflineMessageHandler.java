package com.fenravo.im.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.im.client.struct.IMMessage;

/**
 * The offline batch after login (a JSON array of {"type":key,...}, chat already left out): counts
 * each push as unread the way a live one is counted.
 */
public class OfflineMessageHandler implements MessageHandler {

    private final Context context;

    public OfflineMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(IMMessage message) {
        JSONArray entries = JSON.parseArray(message.getBody());
        for (int i = 0; entries != null && i < entries.size(); i++) {
            PushNotifyHandler.addUnread(context, entries.getJSONObject(i).getString("type"), 1);
        }
    }

    @Override
    public boolean accepts(IMMessage message) {
        return true;
    }
}
