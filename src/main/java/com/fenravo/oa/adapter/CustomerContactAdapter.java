/*
 * Shows customer contacts with name, position, mobile and company, and handles taps in one of two
 * modes fixed at construction. In select mode the tapped contact goes back to the calling activity
 * as its result and that activity finishes. Otherwise SDCustomerContactsAddActivity opens with the
 * contact's linker and company ids.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.ui.crm.customer.SDCustomerContactsAddActivity;

import java.util.ArrayList;

/**
 * Customer contacts (name, position, mobile, company). A tap opens the contact; in select mode it
 * returns the contact to the caller instead (RESULT_OK, extra contact_detail).
 */
public class CustomerContactAdapter extends BaseListAdapter<SDCustomerContactsEntity> implements AdapterView.OnItemClickListener {

    final Activity activity;
    /**
     * Fixed for the adapter's life; the one-argument constructor passes false.
     */
    final boolean selectMode;

    public CustomerContactAdapter(Activity activity) {
        this(activity, false);
    }

    public CustomerContactAdapter(Activity activity, boolean selectMode) {
        super(activity, new ArrayList<SDCustomerContactsEntity>());
        this.activity = activity;
        this.selectMode = selectMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.sd_customer_contacts_item3, position);
        SDCustomerContactsEntity contact = getItem(position);
        holder.setText(R.id.contacts_name, contact.getrealName());
        holder.setText(R.id.contacts_position, contact.getposition());
        holder.setText(R.id.contacts_phone, contact.getcel());
        holder.setText(R.id.contacts_comp, contact.getcompName());
        return holder.getConvertView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Header, footer or null items fail the instanceof check and are ignored.
        if (!(item instanceof SDCustomerContactsEntity)) {
            return;
        }
        SDCustomerContactsEntity contact = (SDCustomerContactsEntity) item;
        if (selectMode) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            // The whole entity travels as a Serializable under contact_detail, so the caller reads
            // it back with getSerializableExtra and a cast.
            bundle.putSerializable("contact_detail", contact);
            data.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            // Returning here keeps a selection from also starting the contact screen after finish.
            return;
        }
        Intent intent = new Intent(activity, SDCustomerContactsAddActivity.class);
        // Outside select mode, only the two ids cross to the screen, as linkerId and cusComId.
        intent.putExtra("linkerId", contact.getlinkerId());
        intent.putExtra("cusComId", contact.getcusCompId());
        activity.startActivity(intent);
    }
}
