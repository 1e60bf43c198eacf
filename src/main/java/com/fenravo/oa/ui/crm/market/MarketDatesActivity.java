package com.fenravo.oa.ui.crm.market;

import android.text.TextUtils;

import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;

/**
 * A market form with a start and an end date: one date popup fills the one pickingStartTime names
 * (set by the rows' click listeners).
 */
abstract class MarketDatesActivity extends BaseNewsActivity implements DatePickerListener {

    DatePickerPopup datePicker;
    /** Whether the date popup fills the start date (else the end date). */
    boolean pickingStartTime;
    TextAndEditView startTimeView, endTimeView;

    /** Makes the date popup and finds the two date rows. */
    void initDates(int startId, int endId) {
        datePicker = new DatePickerPopup(this, this);
        startTimeView = (TextAndEditView) findViewById(startId);
        endTimeView = (TextAndEditView) findViewById(endId);
    }

    /** False, with a toast (emptyText when one is missing), unless both dates are set and in order. */
    boolean datesValid(String emptyText) {
        if (TextUtils.isEmpty(startTimeView.getContent()) || TextUtils.isEmpty(endTimeView.getContent())) {
            ToastUtil.showLongToast(emptyText);
        } else if (DateUtil.isBefore(endTimeView.getContent(), startTimeView.getContent())) {
            ToastUtil.showLongToast("结束时间不能小于开始时间");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onDateSelected(int year, int month, int day, String time) {
        String date = String.format("%d-%02d-%02d", year, month, day);
        (pickingStartTime ? startTimeView : endTimeView).setValue(date);
    }

    @Override
    public void onCancel() {
    }
}
