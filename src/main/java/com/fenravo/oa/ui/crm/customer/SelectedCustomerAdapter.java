package com.fenravo.oa.ui.crm.customer;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;

import java.util.List;

/**
 * Adapter for the selected-customer list: each row shows the company's name and phone. The owning
 * activity is held next to the data.
 */
class SelectedCustomerAdapter extends BaseListAdapter2<SDCustomerCompanyEntity> {
    final SDSelectedCustomerListActivity activity;

    SelectedCustomerAdapter(SDSelectedCustomerListActivity activity, Context context, List<SDCustomerCompanyEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDCustomerCompanyEntity entity, int position) {
        holder.setText(R.id.tv_name, entity.getcompName());
        holder.setText(R.id.tv_type, entity.getTel());
    }
}
