/*
 * Binds each contact row's name, position, phone and company name text from one contact entity.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;

import java.util.List;

class ContactsAdapter extends BaseListAdapter2<SDCustomerContactsEntity> {
    final CustomerContactsFragment fragment;

    /**
     * layoutId goes to the base adapter; the fragment passes the contacts item layout here.
     */
    ContactsAdapter(CustomerContactsFragment fragment, Context context, List<SDCustomerContactsEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.fragment = fragment;
    }

    /**
     * Called once per shown row; each setText writes one entity field into the view with that id
     * in the row layout.
     */
    @Override
    public void convert(ViewHolder holder, SDCustomerContactsEntity entity, int position) {
        holder.setText(R.id.contacts_name, entity.getrealName());
        holder.setText(R.id.contacts_position, entity.getposition());
        holder.setText(R.id.contacts_phone, entity.getcel());
        holder.setText(R.id.contacts_comp, entity.getcompName());
    }
}
