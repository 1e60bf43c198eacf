/*
 * Read-only list of the companies passed in the "datalist" extra, with pull-to-refresh and
 * load-more both switched off because nothing is fetched.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SDSelectedCustomerListActivity extends BaseActivity{
    private XListView listView;
    private BaseListAdapter2<SDCustomerCompanyEntity> adapter;
    private List<SDCustomerCompanyEntity> companies = new ArrayList<SDCustomerCompanyEntity>();

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.hasrelatedcustomer) + getString(R.string.crm_customer));
        setLeftIcon(R.drawable.folder_back);
        listView = (XListView) findViewById(R.id.lvXList);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        companies = new ArrayList<SDCustomerCompanyEntity>();
        // The new list from the line above is replaced at once by the extra, which may be null. In
        // that case no adapter is set and the list stays empty.
        companies = (List<SDCustomerCompanyEntity>)getIntent().getSerializableExtra("datalist");
        if(companies != null){
        adapter = new SelectedCustomerAdapter(this, this, companies, R.layout.sd_crm_customer_list_item);
        listView.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

}
