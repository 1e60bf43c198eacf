/*
 * Receives notify broadcasts and passes the NotifyEntity stored under the extr_notify_data extra,
 * together with the receiving context, to ImDataCleaner.handleNotify.
 */
package com.fenravo.im.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenravo.im.entity.NotifyEntity;
import com.fenravo.im.util.ImDataCleaner;

class NotifyReceiver extends BroadcastReceiver {

	final NotifyService service;

    NotifyReceiver(NotifyService notifyService) {
        this.service = notifyService;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		ImDataCleaner.handleNotify(context,
				(NotifyEntity) intent.getSerializableExtra("extr_notify_data"));
	}
}
