/*
 * List adapter for cost approval items. Each row is drawn by the shared approval-item binder, and
 * a tap opens the cost approval detail screen with the row's task id, approver id and approval
 * status.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.ui.workcircle.ApprovalCostDetailActitivty;

import java.util.ArrayList;

public class CostAdapter extends ApprovalListAdapter<SDCostEntity> implements AdapterView.OnItemClickListener{

    private Activity activity;

    public CostAdapter(Activity activity) {
        super(activity, new ArrayList<SDCostEntity>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDCostEntity item, int position) {
        bindApprovalItem(holder, item,false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ApprovalCostDetailActitivty.class);
        // The id and bid extras both carry the same task id, and every extra is read from the
        // tapped item via getItemAtPosition.
        intent.putExtra("id", ((SDCostEntity) parent.getItemAtPosition(position)).getTaskId());
        intent.putExtra("bid", ((SDCostEntity) parent.getItemAtPosition(position)).getTaskId());
        // Long.parseLong throws NumberFormatException when the approver id string is null or not
        // numeric. For example, "42" becomes 42L, but an empty string fails before the screen
        // starts.
        intent.putExtra("approvalUserId", Long.parseLong(((SDCostEntity) parent.getItemAtPosition(position)).getApprovalUserId()));
        intent.putExtra("approvalStatus",((SDCostEntity) parent.getItemAtPosition(position)).getApprovalStatus());
        // The screen is started from the Activity kept in the constructor, while the Intent is
        // built with the superclass context.
        activity.startActivity(intent);
    }
}
