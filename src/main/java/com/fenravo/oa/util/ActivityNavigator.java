package com.fenravo.oa.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.receiver.TripAlarmReceiver;

/**
 * Schedule reminders (trips): each alarm is a broadcast ACTION_ALARM carrying title, content, the
 * trip id and the screen to open, keyed by the trip id so it can be cancelled. navigateTo opens
 * that screen for the trip.
 */
public class ActivityNavigator {

    public static final String ACTION_ALARM = "com.fenravo.oa.action.TRIP_ALARM";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CLASS_NAME = "className";

    private static PendingIntent alarmIntent(Context context, long id, String title, String content,
                                             String className) {
        Intent intent = new Intent(ACTION_ALARM, Uri.parse("trip://" + id), context, TripAlarmReceiver.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CLASS_NAME, className);
        return PendingIntent.getBroadcast(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /** One reminder at time (epoch ms). */
    public static void scheduleAlarm(Context context, long time, String title, String content,
                                     long id, String className) {
        alarms(context).set(AlarmManager.RTC_WAKEUP, time, alarmIntent(context, id, title, content, className));
    }

    /** A reminder at time, repeated every interval ms. */
    public static void scheduleRepeatingAlarm(Context context, long time, long interval, String title,
                                              String content, long id, String className) {
        alarms(context).setRepeating(AlarmManager.RTC_WAKEUP, time, interval,
                alarmIntent(context, id, title, content, className));
    }

    /** The next reminder of the trip at time, titled title; its content is the trip's title. */
    public static void scheduleEntityAlarm(Context context, long time, SDTripEntity trip, String title,
                                           String className) {
        alarms(context).set(AlarmManager.RTC_WAKEUP, time,
                alarmIntent(context, trip.getCid(), title, trip.getTitle(), className));
    }

    /** Cancels the reminder of the trip, one-shot or repeating. */
    public static void cancel(Context context, long id, String className) {
        PendingIntent pending = alarmIntent(context, id, null, null, className);
        alarms(context).cancel(pending);
        pending.cancel();
    }

    /** Cancels the trip's repeating reminder: the same alarm as cancel. */
    public static void cancelRepeating(Context context, long id, String className) {
        cancel(context, id, className);
    }

    /** Opens the screen className for the trip (extra "id"). */
    public static void navigateTo(Context context, long id, String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
