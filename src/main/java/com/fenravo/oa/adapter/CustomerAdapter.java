/*
 * Lists customer companies by name and phone with the row's checkbox hidden. As the item-click
 * listener, it opens the company detail screen and passes the company's fields as extras.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;

import java.util.ArrayList;

/**
 * Customer companies (name, phone); a tap opens the company's detail screen.
 */
public class CustomerAdapter extends BaseListAdapter<SDCustomerCompanyEntity> implements AdapterView.OnItemClickListener {

    final Activity activity;

    public CustomerAdapter(Activity activity) {
        super(activity, new ArrayList<SDCustomerCompanyEntity>());
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.sd_crm_customer_list_item, position);
        SDCustomerCompanyEntity company = getItem(position);
        holder.setText(R.id.tv_name, company.getcompName());
        holder.setText(R.id.tv_type, company.getTel());
        // The row layout has a checkbox that this list never uses, so it is hidden on every bind,
        // whether the row is new or recycled.
        holder.setVisibility(R.id.cb, View.GONE);
        return holder.getConvertView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition already counts any header views the ListView adds, unlike getItem.
        Object item = parent.getItemAtPosition(position);
        // Header or footer rows give no company, and instanceof is false for null, so taps on them
        // do nothing.
        if (!(item instanceof SDCustomerCompanyEntity)) {
            return;
        }
        SDCustomerCompanyEntity company = (SDCustomerCompanyEntity) item;
        Intent intent = new Intent();
        // by name: the tabbed detail screen builds on the order module
        intent.setClassName(activity, "com.fenravo.oa.ui.crm.customer.SDCustomerDetail2Activity");
        intent.putExtra("tel", company.getTel());
        intent.putExtra("compName", company.getcompName());
        intent.putExtra("type", company.gettype());
        intent.putExtra("cusComId", company.getcusCompId());
        intent.putExtra("headId", company.getHeadId());
        activity.startActivity(intent);
    }
}
