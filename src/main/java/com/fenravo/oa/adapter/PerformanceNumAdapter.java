/*
 * Binds performance reports into the shared approval row layout, and opens
 * SDPerformanceDetailActivity with the report's id and status when a row is tapped.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.Performance;
import com.fenravo.oa.ui.crm.sale.SDPerformanceDetailActivity;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the performance reports (content, report time, reporter, read badge when it has an
 * approver); a tap opens the report.
 */
public class PerformanceNumAdapter extends BaseListAdapter2<Performance> implements AdapterView.OnItemClickListener {

    public PerformanceNumAdapter(Activity activity, List<Performance> list, int layoutId) {
        super(activity, list, layoutId);
    }

    public PerformanceNumAdapter(Activity activity) {
        // Starts with an empty list and the activity_sale_apply row layout.
        this(activity, new ArrayList<Performance>(), R.layout.activity_sale_apply);
    }

    @Override
    public void convert(ViewHolder holder, Performance item, int position) {
        holder.setText(R.id.title, item.getContent());
        holder.setText(R.id.time, item.getCreateTime());
        // A report without a user entity shows an empty name.
        holder.setText(R.id.user_name, item.getUserEntity() == null ? "" : item.getUserEntity().getRealName());
        ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        // The badge shows only when an approver id is above 0; for 0 it is hidden, though its
        // status is still set.
        statusView.setVisibility(item.getApprovalUserId() > 0 ? View.VISIBLE : View.GONE);
        statusView.setStatus(item.getStatus());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition already accounts for any header rows the ListView adds.
        Performance item = (Performance) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, SDPerformanceDetailActivity.class);
        intent.putExtra("pfeId", item.getPfeId());
        intent.putExtra("status", item.getStatus());
        context.startActivity(intent);
    }
}
