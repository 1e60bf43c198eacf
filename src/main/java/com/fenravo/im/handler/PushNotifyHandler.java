package com.fenravo.im.handler;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenravo.im.chat.observer.UnreadNotifier;
import com.fenravo.im.chat.observer.VoiceMeetingManager;
import com.fenravo.im.entity.NotifyEntity;
import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.im.util.BroadcastHelper;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.util.PrefsUtil;
import com.im.client.struct.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A live business push (body from ChatKeyUtil, {"type":key,...}): raises the unread counts the
 * key belongs to, tells the unread observers, and has NotifyService show a notification.
 */
public class PushNotifyHandler implements MessageHandler {

    /** Push key -> the unread types it counts in (1 approvals, 4/29 their totals, 30-34 each kind, 5 personal
     *  notices, 6 announcements, 8 procurement, 23 the CRM total). */
    static final Map<String, int[]> UNREAD_TYPES = new HashMap<String, int[]>();

    static {
        UNREAD_TYPES.put("approval", new int[] { 1, 4, 29 });
        UNREAD_TYPES.put("procurement", new int[] { 8, 23 });
        // an application sent to its approver: its kind's count (30 cost ... 34 special) and the total
        String[] applications = { "purchase", "holiday", "travel", "workrepot", "workrepotspecial" };
        for (int i = 0; i < applications.length; i++) {
            UNREAD_TYPES.put(applications[i], new int[] { 30 + i, 29 });
        }
        UNREAD_TYPES.put("announcement", new int[] { 6 });
        for (String key : new String[] { "report", "order", "reply", "atwork", "atreply" }) {
            UNREAD_TYPES.put(key, new int[] { 5 });
        }
        for (String key : new String[] { "salechance", "salecontract", "saleproduct", "saleclue", "sale",
                "performance", "marketing", "marketsurvey", "market", "store", "storebis", "visit" }) {
            UNREAD_TYPES.put(key, new int[] { 23 });
        }
    }

    private final Context context;

    public PushNotifyHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(IMMessage message) {
        String key = keyOf(message.getBody());
        if ("voicemeeting".equals(key)) {
            // a finished voice meeting (MeetingActivity's GroupLeaveTask): tell the open screens
            VoiceMeetingManager.getInstance().notifyGroupUpdated(
                    JSON.parseObject(message.getBody()).getJSONObject("data").getString("groupId"));
            return;
        }
        addUnread(context, key, 1);
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put("extr_notify_data", new NotifyEntity(
                String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())), key));
        BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_NOTIFY, extras);
    }

    @Override
    public boolean accepts(IMMessage message) {
        return true;
    }

    static String keyOf(String body) {
        try {
            JSONObject command = JSON.parseObject(body);
            if (command != null && command.getString("type") != null) {
                return command.getString("type");
            }
        } catch (RuntimeException notJson) {
            // a plain-text body is its own key
        }
        return body;
    }

    static void addUnread(Context context, String key, int added) {
        int[] types = UNREAD_TYPES.get(key);
        if (types == null) {
            return;
        }
        UnreadDao dao = new UnreadDao(context);
        String userId = (String) PrefsUtil.get(context, "user_id", "");
        for (int type : types) {
            int count = dao.getUnreadCount(type) + added;
            dao.saveUnread(new UnreadEntity(type, count, userId));
            UnreadNotifier.getInstance().notifyUnread(context, count, type);
        }
    }
}
