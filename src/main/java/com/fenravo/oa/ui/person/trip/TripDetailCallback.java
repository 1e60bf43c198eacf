/*
 * Fills NewTripActivity's form from a fetched trip. It restores the title, all-day state, start
 * text, period and reminder labels and indexes, so an unchanged resubmit sends the same values. On
 * failure it shows the message and closes the screen.
 */
package com.fenravo.oa.ui.person.trip;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTripDetilInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class TripDetailCallback extends ResponseCallback {
    final NewTripActivity activity;

    TripDetailCallback(NewTripActivity activity, Class targetClass) {
        super(targetClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDTripDetilInfo detailInfo = (SDTripDetilInfo) responseInfo.getResult();
        SDTripEntity tripDetail = detailInfo.getData();
        activity.titleEdit.setText(tripDetail.getTitle());
        if (tripDetail.getAllday() == 1) {
            activity.allDayCheckBox.setChecked(true);
        } else {
            activity.allDayCheckBox.setChecked(false);
        }
        activity.setDefaultStartTime();
        // The server start is cut to its first 10 characters ("yyyy-MM-dd") or 16 characters
        // ("yyyy-MM-dd HH:mm"), the forms submitTrip expects. A "yyyy-MM-dd HH:mm:ss" value loses
        // its seconds. substring needs at least that many characters.
        activity.startTimeText.setText(tripDetail.getStart().substring(0, tripDetail.getAllday() == 1 ? 10 : 16));

        // Only periods 1 to 4 have labels. Any other value leaves the period text unchanged.
        if (tripDetail.getPeriod() == 1) {
            activity.periodText.setText(activity.getString(R.string.trip_remind_not));
        } else if (tripDetail.getPeriod() == 2) {
            activity.periodText.setText(activity.getString(R.string.new_trip_period_everyday));
        } else if (tripDetail.getPeriod() == 3) {
            activity.periodText.setText(activity.getString(R.string.new_trip_period_everyweek));
        } else if (tripDetail.getPeriod() == 4) {
            activity.periodText.setText(activity.getString(R.string.new_trip_period_everymonth));
        }
        // This reverses submitTrip's +1, so period 3 becomes index 2. A period of 0 is treated as
        // index 0.
        activity.periodIndex = tripDetail.getPeriod() == 0 ? 0 : tripDetail.getPeriod() - 1;

        activity.remindMinutes = tripDetail.getRemind();
        // The indexes set here must line up with positions in trip_remind_data, as
        // onActivityResult reads them.
        if (activity.remindMinutes == 0) {
            activity.remindText.setText(activity.getString(R.string.trip_punctuality_remind));
            activity.remindIndex = 1;
        } else if (activity.remindMinutes == -1) {
            activity.remindText.setText(activity.getString(R.string.trip_remind_not));
            activity.remindIndex = 0;
        } else {
            // A minute value not listed below leaves both the reminder text and remindIndex
            // unchanged.
            switch (activity.remindMinutes) {
                case 5:
                    activity.remindText.setText("5" + activity.getString(R.string.trip_minutes));
                    activity.remindIndex = 2;
                    break;
                case 10:
                    activity.remindText.setText("10" + activity.getString(R.string.trip_minutes));
                    activity.remindIndex = 3;
                    break;
                case 15:
                    activity.remindText.setText("15" + activity.getString(R.string.trip_minutes));
                    activity.remindIndex = 4;
                    break;
                case 30:
                    activity.remindText.setText("30" + activity.getString(R.string.trip_minutes));
                    activity.remindIndex = 5;
                    break;
                case 60:
                    activity.remindText.setText("1" + activity.getString(R.string.trip_hours));
                    activity.remindIndex = 6;
                    break;
                case 2 * 60:
                    activity.remindText.setText("2" + activity.getString(R.string.trip_hours));
                    activity.remindIndex = 7;
                    break;
                case 24 * 60:
                    activity.remindText.setText("1" + activity.getString(R.string.trip_days));
                    activity.remindIndex = 8;
                    break;
                case 48 * 60:
                    activity.remindText.setText("2" + activity.getString(R.string.trip_days));
                    activity.remindIndex = 9;
                    break;
                case 7 * 24 * 60:
                    activity.remindText.setText("1" + activity.getString(R.string.trip_weeks));
                    activity.remindIndex = 10;
                    break;
            }
        }
        activity.remarkEdit.setText(tripDetail.getRemark());
        com.lidroid.xutils.util.c.b(detailInfo.getData().toString());
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ToastUtil.showLongToast(msg);
        // On failure the toast shows the server message and the edit screen closes.
        activity.finish();
    }
}
