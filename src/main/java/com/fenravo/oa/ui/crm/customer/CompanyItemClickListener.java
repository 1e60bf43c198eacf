package com.fenravo.oa.ui.crm.customer;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;

/**
 * A tap in the company picker: in multi-select mode (fromwhere 1) it toggles the row; in any other
 * mode the tapped company alone is the pick.
 */
class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final SDCustomerListAllActivity activity;

    CompanyItemClickListener(SDCustomerListAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof SDCustomerCompanyEntity)) {
            return;
        }
        SDCustomerCompanyEntity company = (SDCustomerCompanyEntity) item;
        if (activity.fromWhere == 1) {
            company.setischeck(!company.getischeck());
            activity.adapter.notifyDataSetChanged();
            return;
        }
        for (SDCustomerCompanyEntity each : activity.companies) {
            each.setischeck(each == company);
        }
        new CompanySelectDoneClickListener(activity).onClick(view);
    }
}
