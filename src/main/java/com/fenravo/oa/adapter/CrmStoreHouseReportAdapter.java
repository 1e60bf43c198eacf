/*
 * Adapter for warehouse reports. It uses the same entity type as the query adapter but shows an
 * approval status labelled 仓库 via ApprovalStatusHelper, the report name as the title, the
 * formatted time and the author, and it opens the report detail for the row's task id on tap.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;
import com.fenravo.oa.ui.crm.storehouse.SDCrmStorehouseReportListDetailActivity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

public class CrmStoreHouseReportAdapter extends BaseListAdapter2<SDWorkHouseReportEntity> implements AdapterView.OnItemClickListener {
    private Activity activity;

    /**
     * 构造
     */
    public CrmStoreHouseReportAdapter(Activity activity) {
        super(activity, new ArrayList<SDWorkHouseReportEntity>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDWorkHouseReportEntity item, int position) {
        ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        // Unlike the query adapter, the badge here comes from the approval status through
        // ApprovalStatusHelper, and the badge's visibility is not changed.
        ApprovalStatusHelper.getInstance().setStatus(context, statusView, item.getApprovalStatus(), "仓库");

        holder.setText(R.id.time, DateUtil.formatTime(item.getCreateTime()));
        // The title comes from getName here, whereas the query adapter on the same entity uses
        // getTitle.
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.user_name, item.getUserEntity().getRealName());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Passes the task id under taskId and starts the detail without requesting a result,
        // unlike the query adapter, which passes queryId and status.
        context.startActivity(new Intent(context, SDCrmStorehouseReportListDetailActivity.class)
                .putExtra("taskId", ((SDWorkHouseReportEntity) parent.getItemAtPosition(position)).getTaskId()));
    }
}
