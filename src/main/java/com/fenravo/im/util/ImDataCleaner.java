package com.fenravo.im.util;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.fenravo.im.entity.NotifyEntity;
import com.im.client.compoment.ConnectionParameter;

/**
 * Shows the notifications of received pushes, and removes them and the push login at logout.
 */
public class ImDataCleaner {

    private static final int NOTIFY_ID = 1001;

    public static void clean(Context context) {
        manager(context).cancelAll();
        ConnectionParameter.getInstance().setFrom(null);
        ConnectionParameter.getInstance().setPassword(null);
    }

    public static void handleNotify(Context context, NotifyEntity entity) {
        if (entity == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(entity.getTitle())
                .setContentText(entity.getContent())
                .setAutoCancel(true);
        manager(context).notify(NOTIFY_ID, builder.build());
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
