/*
 * Binds one company per row of the company picker list. It fills the row's name and phone from the
 * entity. The check box is shown only when the owning SDCustomerListAllActivity has fromWhere
 * equal to 1. The box's checked state comes from the entity's own flag.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;

import java.util.List;

/**
 * Rows of the company picker: name, phone and a check box (shown only in multi-select mode).
 */
class CompanySelectAdapter extends BaseListAdapter2<SDCustomerCompanyEntity> {
    /**
     * Owning screen; each bind reads its fromWhere to decide whether the check box is shown.
     */
    final SDCustomerListAllActivity activity;

    CompanySelectAdapter(SDCustomerListAllActivity activity, Context context, List<SDCustomerCompanyEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SDCustomerCompanyEntity company, int position) {
        holder.setText(R.id.tv_name, company.getcompName());
        holder.setText(R.id.tv_type, company.getTel());
        // Any fromWhere other than 1, for example 0, hides the box with GONE, so it takes no space
        // in the row.
        holder.setVisibility(R.id.cb, activity.fromWhere == 1 ? View.VISIBLE : View.GONE);
        // The checked state is set even while the box is hidden, so each recycled row matches its
        // company's flag.
        holder.setChecked(R.id.cb, company.getischeck());
    }
}
