/*
 * Binds purchase plans into the shared approval row, and opens PurchasePlanDetailActivity with the
 * plan's task id when a row is tapped.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.Purchase;
import com.fenravo.oa.ui.crm.purchase.PurchasePlanDetailActivity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the purchase plans (title, time, applicant, approval badge); a tap opens the plan.
 */
public class PurchasePlanAdapter extends BaseListAdapter2<Purchase> implements AdapterView.OnItemClickListener {

    public PurchasePlanAdapter(Activity activity, List<Purchase> list) {
        super(activity, list, R.layout.activity_sale_apply);
    }

    public PurchasePlanAdapter(Activity activity) {
        // Shorter form that starts from an empty list.
        this(activity, new ArrayList<Purchase>());
    }

    @Override
    public void convert(ViewHolder holder, Purchase item, int position) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.time, item.getCreateTime());
        holder.setText(R.id.user_name, item.getUserEntity() == null ? "" : item.getUserEntity().getRealName());
        ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        // ApprovalStatusHelper sets the badge from the approval status, with the purchase-plan
        // title string as the subject.
        ApprovalStatusHelper.getInstance().setStatus(context, statusView, item.getApprovalStatus(),
                context.getString(R.string.crm_purchase_plan_title));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, PurchasePlanDetailActivity.class);
        // Only the task id crosses to the detail screen, under the key extr_task_id.
        intent.putExtra("extr_task_id", ((Purchase) parent.getItemAtPosition(position)).getTaskId());
        context.startActivity(intent);
    }
}
