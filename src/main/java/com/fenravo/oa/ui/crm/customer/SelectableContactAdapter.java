/*
 * Binds one contact per row of the contact list. Each row shows the name, position, mobile number
 * and company name. A check box appears only while the activity's companyId is 0, and its state
 * mirrors the contact's check flag.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;

import java.util.List;

/**
 * Rows of the contact picker: name, position, mobile, company, and a check box while picking
 * (no company given).
 */
class SelectableContactAdapter extends BaseListAdapter2<SDCustomerContactsEntity> {
    /**
     * The owning list screen; each bind reads its companyId.
     */
    final SDCustomerContactsListActivity activity;

    SelectableContactAdapter(SDCustomerContactsListActivity activity, Context context, List<SDCustomerContactsEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SDCustomerContactsEntity contact, int position) {
        holder.setText(R.id.contacts_name, contact.getrealName());
        holder.setText(R.id.contacts_position, contact.getposition());
        holder.setText(R.id.contacts_phone, contact.getcel());
        holder.setText(R.id.contacts_comp, contact.getcompName());
        // The same companyId == 0 test as the tap handler, so the box is visible exactly when taps
        // toggle it; any non-zero companyId hides it with GONE.
        holder.setVisibility(R.id.cb, activity.companyId == 0 ? View.VISIBLE : View.GONE);
        // The check is set even when hidden, so rows that are reused never show a stale state.
        holder.setChecked(R.id.cb, contact.getischeck());
    }
}
