/*
 * Binds each ContractBean to a list row showing owner, title, sign time and a status badge, and
 * opens ContractDetilsActivity for the tapped contract. The detail screen is started through the
 * hosting activity with request code 1, so its result lands in that activity's onActivityResult.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.ContractBean;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

public class ContractListAdapter extends BaseListAdapter2<ContractBean> implements AdapterView.OnItemClickListener {
    private Activity activity;

    public ContractListAdapter(Activity activity) {
        super(activity, new ArrayList<ContractBean>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder h, ContractBean item, int position) {
        h.setText(R.id.user_name, item.getOwner());
        h.setText(R.id.title, item.getTitle());
        h.setText(R.id.time, item.getSignTime());
        ChangeStatusView csview = (ChangeStatusView) h.getView(R.id.apply_stauts);
        // The badge appears only for contracts whose approver id is above 0.
        if (item.getApprovalUserId() <= 0) {
            csview.setVisibility(View.GONE);
        } else
            csview.setVisibility(View.VISIBLE);
        csview.setLeftName(context.getString(R.string.contract));
        // conStatus 0 maps to the unread label with status 0; any other value maps to the read
        // label with status 2.
        if (item.getConStatus() == 0) {
            csview.setRightName(context.getString(R.string.unread));
            csview.setStatus(0);
        } else {
            csview.setRightName(context.getString(R.string.read));
            csview.setStatus(2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bean is looked up through the parent, so the position is resolved by the list view
        // itself.
        ContractBean bean = (ContractBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, ContractDetilsActivity.class);
        intent.putExtra("contractId", bean.getContractId());
        // conStatus is passed along because the detail request sends it back to the server.
        intent.putExtra("conStatus", bean.getConStatus());
        activity.startActivityForResult(intent, 1);
    }
}
