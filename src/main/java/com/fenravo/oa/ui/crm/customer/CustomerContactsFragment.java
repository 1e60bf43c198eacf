/*
 * Lists a customer company's contacts in a paged list. initViews reads the customer and head ids
 * from the arguments and wires the adapter and row clicks. loadData posts a page request, and
 * CustomerContactsCallback writes the response into the adapter.
 */
package com.fenravo.oa.ui.crm.customer;

import android.os.Bundle;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.d;

import java.util.ArrayList;
import java.util.List;

public class CustomerContactsFragment extends BaseListFragment {
    int customerId;
    int headId;

    /**
     * Backing list handed to the adapter; the callback changes the rows through the adapter.
     */
    List<SDCustomerContactsEntity> contacts = new ArrayList<SDCustomerContactsEntity>();
    BaseListAdapter2 contactsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.customer_contact_fragment;
    }

    private void loadContacts() {
        String url = UrlBuilder.create().append("cusCompany").append("cusLinkerList")
                .toString();
        d params = new d();
        // cusCompId comes from the arguments and pageNumber from the base fragment, so each call
        // fetches whatever page number the base reports.
        params.c("cusCompId", String.valueOf(customerId));
        params.c("pageNumber", String.valueOf(getPageNumber()));

        httpHelper.postWithToken(url, params, false,
                new CustomerContactsCallback(this, SDCustomerContacts.class));
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        // The arguments must carry cusComId and headId; with no arguments bundle is null and this
        // line throws.
        customerId = bundle.getInt("cusComId");
        headId = bundle.getInt("headId");

        contactsAdapter = new ContactsAdapter(this, getActivity(), contacts,
                R.layout.sd_customer_contacts_item3);
        listView.setAdapter(contactsAdapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    @Override
    protected void loadData() {
        loadContacts();
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }
}
