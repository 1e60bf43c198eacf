/*
 * Fills travel application rows, using the base helpers for the user header and the travel fields.
 * When set as the list's click listener, a tap starts ApprovalTravelDetailActivity with the task
 * id, the approver's id and the approval status.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.ui.workcircle.ApprovalTravelDetailActivity;

import java.util.ArrayList;

import java.util.List;

/**
 * Rows of travel applications. The list screen handles its own taps; search results (made with
 * the Activity constructor) open the travel detail from here.
 */
public class SDTravelAdapter extends BaseListAdapter2<SDTravelEntity> implements AdapterView.OnItemClickListener {

    /**
     * Starts with an empty list.
     */
    public SDTravelAdapter(Activity activity) {
        this(activity, new ArrayList<SDTravelEntity>());
    }

    public SDTravelAdapter(Context context, List<SDTravelEntity> list) {
        super(context, list, R.layout.activity_sale_apply);
    }

    @Override
    protected void convert(ViewHolder holder, SDTravelEntity item, int position) {
        bindUserHeader(holder, item.getUserEntity());
        bindTravel(holder, item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for ListView header views when mapping position to an entity.
        SDTravelEntity item = (SDTravelEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, ApprovalTravelDetailActivity.class);
        intent.putExtra("travel_id", item.getTaskId());
        // "bid" carries the same task id as "travel_id".
        intent.putExtra("bid", item.getTaskId());
        // The approver id is a string parsed to long; null or non-numeric text throws
        // NumberFormatException and no screen opens.
        intent.putExtra("approvalUserId", Long.parseLong(item.getApprovalUserId()));
        intent.putExtra("approvalStatus", item.getApprovalStatus());
        context.startActivity(intent);
    }
}
