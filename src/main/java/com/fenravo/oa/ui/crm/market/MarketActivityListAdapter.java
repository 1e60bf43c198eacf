/*
 * Draws marketing activity rows and handles taps on them. Each row shows the user name, the
 * activity title, the creation date and a status badge set by ApprovalStatusHelper. A tap opens
 * MarketActivityDetilsActivity with the row's task id in the "taskId" extra.
 */
package com.fenravo.oa.ui.crm.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.MarketActivityBean;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

public class MarketActivityListAdapter extends BaseListAdapter2<MarketActivityBean> implements AdapterView.OnItemClickListener {

    private Activity activity;

    public MarketActivityListAdapter(Activity context) {
        super(context, new ArrayList<MarketActivityBean>(), R.layout.activity_sale_apply);
        activity = context;
    }

    @Override
    public void convert(ViewHolder holder, MarketActivityBean item, int position) {
        holder.setText(R.id.user_name, item.getUserName());
        ChangeStatusView applyState = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        holder.setText(R.id.title, item.getMarketName());
        // Keeps createTime up to its last space, so a "date time" value shows only the date. A
        // value with no space gives -1, and substring throws.
        holder.setText(R.id.time, item.getCreateTime().substring(0, item.getCreateTime().lastIndexOf(" ")));
        ApprovalStatusHelper.getInstance().setStatus(context, applyState, item.getApprovalStatus(),
                activity.getString(R.string.market));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getItemAtPosition goes through the ListView, so any header rows are counted in
        // position.
        MarketActivityBean item = (MarketActivityBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, MarketActivityDetilsActivity.class);
        intent.putExtra("taskId", item.getTaskId());
        activity.startActivity(intent);
    }
}
