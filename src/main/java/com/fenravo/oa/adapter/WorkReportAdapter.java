/*
 * Binds work report rows through ApprovalListAdapter's bindApprovalItem, and on a tap starts
 * ApprovalWorkReportDetailActivity. detailIntent builds the shared extras and is package-visible,
 * so SpecialWorkReportAdapter can reuse it with its own detail screen and request code.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.ui.workcircle.ApprovalWorkReportDetailActivity;

import java.util.ArrayList;

/**
 * Rows of work reports (事务) under approval; a tap opens the report's detail.
 */
public class WorkReportAdapter extends ApprovalListAdapter<SDWorkReportEntity>
        implements AdapterView.OnItemClickListener {

    /**
     * Used to build and start the detail screens; protected so subclasses can call
     * startActivityForResult on it.
     */
    protected final Activity activity;

    public WorkReportAdapter(Activity activity) {
        super(activity, new ArrayList<SDWorkReportEntity>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SDWorkReportEntity item, int position) {
        bindApprovalItem(holder, item, false);
    }

    /**
     * Sends the task id under both "id" and "bid". The approver id is passed as the entity holds
     * it, without parsing.
     */
    Intent detailIntent(SDWorkReportEntity report, Class<?> detail) {
        Intent intent = new Intent(activity, detail);
        intent.putExtra("id", report.getTaskId());
        intent.putExtra("bid", report.getTaskId());
        intent.putExtra("approvalUserId", report.getApprovalUserId());
        intent.putExtra("approvalStatus", report.getApprovalStatus());
        return intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for ListView header views.
        SDWorkReportEntity report = (SDWorkReportEntity) parent.getItemAtPosition(position);
        activity.startActivity(detailIntent(report, ApprovalWorkReportDetailActivity.class));
    }
}
