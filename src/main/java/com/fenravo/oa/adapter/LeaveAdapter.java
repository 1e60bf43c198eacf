/*
 * Binds leave applications through the shared approval row and, as the item-click listener, opens
 * the leave detail screen for the tapped row.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveDetailActivity;

import java.util.ArrayList;

/**
 * Rows of leave applications; a tap opens the application's detail (where its approver decides).
 */
public class LeaveAdapter extends ApprovalListAdapter<SDLeaveEntity> implements AdapterView.OnItemClickListener {

    private final Activity activity;

    public LeaveAdapter(Activity activity) {
        super(activity, new ArrayList<SDLeaveEntity>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SDLeaveEntity item, int position) {
        bindApprovalItem(holder, item, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDLeaveEntity leave = (SDLeaveEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, ApprovalLeaveDetailActivity.class);
        // The task id goes under both approval_id and bid.
        intent.putExtra("approval_id", leave.getTaskId());
        intent.putExtra("bid", leave.getTaskId());
        // getApprovalUserId must hold a decimal number; Long.parseLong throws
        // NumberFormatException on null, empty or other text, so the tap fails.
        intent.putExtra("approvalUserId", Long.parseLong(leave.getApprovalUserId()));
        intent.putExtra("approvalStatus", leave.getApprovalStatus());
        activity.startActivity(intent);
    }
}
