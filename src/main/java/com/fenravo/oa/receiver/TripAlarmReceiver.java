/*
 * Turns the reminder broadcast into a TripAlarmDialog on the activity SDApplication reports on
 * top. The title, content, id and class-name extras are passed straight through.
 */
package com.fenravo.oa.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenravo.oa.SDApplication;
import com.fenravo.oa.util.ActivityNavigator;
import com.fenravo.oa.view.dialog.TripAlarmDialog;

/**
 * A trip reminder going off (ActivityNavigator.ACTION_ALARM): shows it over the app's screen.
 */
public class TripAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity topActivity = SDApplication.getInstance().getTopActivity();
        // With no live activity to attach the dialog to, the reminder is dropped rather than
        // shown.
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        // A missing id extra becomes 0.
        new TripAlarmDialog(topActivity,
                intent.getStringExtra(ActivityNavigator.EXTRA_TITLE), intent.getStringExtra(ActivityNavigator.EXTRA_CONTENT),
                intent.getLongExtra(ActivityNavigator.EXTRA_ID, 0), intent.getStringExtra(ActivityNavigator.EXTRA_CLASS_NAME)).show();
    }
}
