/*
 * Adapter for market applications. Each row shows the title, formatted creation time, applicant
 * name and an approval status labelled 市场, and a tap opens the market application detail for that
 * row's task id.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCrmMarketApplayEntity;
import com.fenravo.oa.ui.crm.market.SDCrmMarketApplayDetailActivity;
import com.fenravo.oa.util.DateUtil;

import java.util.ArrayList;

public class CrmMarketApplyAdapter extends ApprovalListAdapter<SDCrmMarketApplayEntity> implements AdapterView.OnItemClickListener {


    public CrmMarketApplyAdapter(Activity context) {
        super(context, new ArrayList<SDCrmMarketApplayEntity>(), R.layout.activity_sale_apply);
    }

    @Override
    public void convert(ViewHolder holder, SDCrmMarketApplayEntity item, int position) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.time, DateUtil.formatTime(item.getCreateTime()));
        holder.setText(R.id.user_name, item.getUserEntity().getRealName());

        // Status display is handed to ApprovalListAdapter.setApprovalStatus with the row's status,
        // the fixed label and the approver's name.
        setApprovalStatus(holder, item.getApprovalStatus(), "市场", item.getApprovalUserName(), false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent=new Intent(context, SDCrmMarketApplayDetailActivity.class);
        // Only the task id is passed, under the marketid key, and the detail screen is started
        // without asking for a result.
        intent.putExtra("marketid",((SDCrmMarketApplayEntity)parent.getItemAtPosition(position)).getTaskId());
        context.startActivity(intent);
    }
}
