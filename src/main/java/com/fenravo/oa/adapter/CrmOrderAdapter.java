/*
 * Adapter for CRM orders, built from a supplied list or an empty one. Each row shows the title,
 * the creation time as stored, the creator's name and an approval status labelled with the
 * crm_order string, and a tap opens the order detail for the row's task id.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCrmOrderEntity;
import com.fenravo.oa.ui.crm.order.OrderDetailActivity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM订单适配器
 */
public class CrmOrderAdapter extends BaseListAdapter2<SDCrmOrderEntity> implements AdapterView.OnItemClickListener{

    /**
     * 构造
     *
     * @param list
     */
    public CrmOrderAdapter(Activity activity, List<SDCrmOrderEntity> list) {
        super(activity, list, R.layout.activity_sale_apply);
    }

    public CrmOrderAdapter(Activity activity){
        super(activity,new ArrayList<SDCrmOrderEntity>(),R.layout.activity_sale_apply);
    }

    @Override
    public void convert(ViewHolder holder, SDCrmOrderEntity item,int position) {

        holder.setText(R.id.title, item.getTitle());
        // The creation time is shown exactly as stored, without the DateUtil formatting the other
        // adapters here apply.
        holder.setText(R.id.time, item.getCreatetime());
        // When the user entity is null the row gets an empty name, so the entity is only
        // dereferenced when present.
        if(item.getUserEntity()!=null){
            holder.setText(R.id.user_name, item.getUserEntity().getRealName());
        }else{
            holder.setText(R.id.user_name, "");
        }

        ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        // ApprovalStatusHelper fills the status view from the order's approval status, using the
        // localized crm_order string as its label.
        ApprovalStatusHelper.getInstance().setStatus(context,statusView,item.getApprovalStatus(),context.getString(R.string.crm_order));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long taskId=((SDCrmOrderEntity)parent.getItemAtPosition(position)).getTaskId();
        Intent intent=new Intent(context, OrderDetailActivity.class);
        // The task id is passed as a long under the extr_task_id key.
        intent.putExtra("extr_task_id",taskId);
        context.startActivity(intent);
    }

}
