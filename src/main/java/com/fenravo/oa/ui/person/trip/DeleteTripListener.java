/*
 * Dialog button handler that posts a token-authenticated delete for the activity's tripId. The URL
 * is built from calendar, delete and the id, and DeleteTripCallback handles the reply.
 */
package com.fenravo.oa.ui.person.trip;

import android.content.DialogInterface;

import com.fenravo.oa.net.UrlBuilder;

class DeleteTripListener implements DialogInterface.OnClickListener {

    final NewTripActivity activity;

    DeleteTripListener(NewTripActivity activity1) {
        activity = activity1;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        String requestUrl = UrlBuilder.create().append("calendar").append("delete")
                .append(String.valueOf(activity.tripId)).toString();
        activity.httpHelper.postWithToken(requestUrl, null, true, new DeleteTripCallback(this));
    }
}
