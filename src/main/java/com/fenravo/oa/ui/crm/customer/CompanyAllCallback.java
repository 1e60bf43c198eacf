/*
 * Puts one page of companies into the picker's lists and returns the server's total for the paging
 * hooks.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerCompany;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.dao.DictionaryDao;

/**
 * One page of the company picker: the rows the caller passed as selected come checked.
 */
class CompanyAllCallback extends CustomerPageCallback {
    final SDCustomerListAllActivity activity;
    final DictionaryDao dictionaryDao;

    CompanyAllCallback(SDCustomerListAllActivity activity, Class clazz, DictionaryDao dictionaryDao) {
        super(activity, clazz);
        this.activity = activity;
        this.dictionaryDao = dictionaryDao;
    }

    @Override
    int show(SDResponseInfo info, boolean clear) {
        SDCustomerCompany page = (SDCustomerCompany) info.getResult();
        // The adapter is only made once the first page has arrived.
        if (activity.adapter == null) {
            activity.initList();
        }
        // With clear set, both lists are emptied so the page replaces the old rows instead of
        // adding to them.
        if (clear) {
            activity.allCompanies.clear();
            activity.companies.clear();
        }
        // A page without data still refreshes the list and returns the total.
        if (page.getData() != null) {
            activity.allCompanies.addAll(page.getData());
            // markSelected runs after the page's rows are in allCompanies and before they are
            // added to companies.
            activity.markSelected();
            activity.companies.addAll(page.getData());
        }
        activity.adapter.notifyDataSetChanged();
        return page.getTotal();
    }
}
