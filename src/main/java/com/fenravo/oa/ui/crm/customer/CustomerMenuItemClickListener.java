/*
 * Handles the three entries of the customer list's popup menu. Each entry carries the activity's
 * current customer type forward. Entry 0 opens the contact list. Entry 1 opens the add screen for
 * a result under request code 2. Entry 2 starts a search view over the company list endpoint. Any
 * other position does nothing.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.adapter.CustomerAdapter;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * The customer list's menu: 0 the contacts of this customer type, 1 a new customer of this type,
 * 2 search the list by company name.
 */
class CustomerMenuItemClickListener implements ItemClickListener {
    final SDCustomerListActivity activity;

    /**
     * Keeps the list activity for its type, its userId and for starting screens from it.
     */
    CustomerMenuItemClickListener(SDCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A single Intent is prepared up front; only cases 0 and 1 give it a target class.
        Intent intent = new Intent();
        switch (position) {
            case 0:
                intent.setClass(activity, SDCustomerContactsList2Activity.class);
                intent.putExtra("type", activity.type);
                activity.startActivity(intent);
                break;
            case 1:
                intent.setClass(activity, SDCustomerAdd2Activity.class);
                intent.putExtra("type", activity.type);
                // hideMenu true goes to the add screen together with the type.
                intent.putExtra("hideMenu", true);
                // Request code 2 lets the list activity tell this result apart in its
                // onActivityResult.
                activity.startActivityForResult(intent, 2);
                break;
            case 2:
                RequestParams params = new RequestParams();
                // The search posts the same userId and type, turned into strings, as the list's
                // own request, so results stay within this customer type.
                params.c("userId", activity.userId);
                params.c("type", String.valueOf(activity.type));
                // The TypeToken's anonymous subclass keeps the generic
                // List<SDCustomerCompanyEntity> at runtime, which Gson needs to parse the search
                // results. The condition names compName as the field that is searched.
                new SearchUtils().setUrl(UrlBuilder.create().append("cusCompany").append("list").toString())
                        .setAdapter(CustomerAdapter.class)
                        .setListType(new TypeToken<List<SDCustomerCompanyEntity>>() {
                        }.getType())
                        .setCondition(new String[]{"compName"})
                        .setParams(params)
                        .startSearchView(activity);
                break;
            default:
                break;
        }
    }
}
