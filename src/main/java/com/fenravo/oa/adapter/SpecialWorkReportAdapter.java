package com.fenravo.oa.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.ui.workcircle.ApprovalSpecialWorkReportDetailActivity;

/**
 * Rows of special (burn-after-reading) reports; a tap opens the report with request code 0, whose
 * result updates the row.
 */
public class SpecialWorkReportAdapter extends WorkReportAdapter {

    public SpecialWorkReportAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDWorkReportEntity report = (SDWorkReportEntity) parent.getItemAtPosition(position);
        activity.startActivityForResult(detailIntent(report, ApprovalSpecialWorkReportDetailActivity.class), 0);
    }
}
