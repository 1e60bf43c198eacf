/*
 * Adapter for warehouse query records. Each row shows a read or unread badge labelled 仓库, the
 * creation time, title and author, and a tap opens the query detail for a result, passing the
 * query id and status. The badge is hidden when the record has no positive approver id.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;
import com.fenravo.oa.ui.crm.storehouse.SDCrmStorehouseQueryDetailActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

public class CrmStoreHouseQueryAdapter extends BaseListAdapter2<SDWorkHouseReportEntity> implements AdapterView.OnItemClickListener {

    private Activity activity;

    /**
     * 构造
     */
    public CrmStoreHouseQueryAdapter(Activity activity) {
        super(activity, new ArrayList<SDWorkHouseReportEntity>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDWorkHouseReportEntity item, int position) {

        ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);

        // An approver id of zero or below hides the badge (-1 or 0 hides it, 3 shows it). The
        // label and state are set regardless.
        if (item.getApproveUserId() <= 0) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
        }

        statusView.setLeftName("仓库");
        // Only status 1 reads as 已阅 with badge state 2. Every other value, 0 included, shows 未阅
        // with state 0, so the badge is always overwritten.
        if (item.getStatus() == 1) {
            statusView.setRightName("已阅");
            statusView.setStatus(2);
        } else {
            statusView.setRightName("未阅");
            statusView.setStatus(0);
        }

        holder.setText(R.id.time, DateUtil.formatTime(item.getCreateTime()));
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.user_name, item.getUserEntity().getRealName());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Request code 1 marks this launch for the activity's onActivityResult, and both extras
        // are read from the same tapped item.
        activity.startActivityForResult(new Intent(context, SDCrmStorehouseQueryDetailActivity.class)
                .putExtra("queryId", ((SDWorkHouseReportEntity) parent.getItemAtPosition(position)).getQueryId())
                .putExtra("status", ((SDWorkHouseReportEntity) parent.getItemAtPosition(position)).getStatus()), 1);
    }
}
