/*
 * Pick list of the current user's customer companies. initViews reads the caller's earlier
 * selection from the "selecteddata" extra and shows an OK button when fromWhere is 1, which is
 * also the default. loadData posts the stored user id and page number to the "myCuscom" endpoint
 * and passes a DictionaryDao to CompanyAllCallback. markSelected checks entries in allCompanies
 * whose company id matches the earlier selection. collectSelected rebuilds selectedCompanies from
 * the checked entries of companies, the list behind the adapter.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDCustomerCompany;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SDCustomerListAllActivity extends BaseLoadMoreDataActivity{
    public static String fromWhereKey = "fromwhere"; //跳转的起点
    BaseListAdapter2<SDCustomerCompanyEntity> adapter;
    List<SDCustomerCompanyEntity> allCompanies = new ArrayList<SDCustomerCompanyEntity>();
    List<SDCustomerCompanyEntity> companies = new ArrayList<SDCustomerCompanyEntity>();
    List<SDCustomerCompanyEntity> selectedCompanies = new ArrayList<SDCustomerCompanyEntity>();
    int pageNo = 0;
    int fromWhere = 1;
    public SDDictionaryEntity dictionary = new SDDictionaryEntity();
    
    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    final void collectSelected() {
        // A new list replaces both the caller's earlier selection and any earlier collection, so
        // companies that are no longer checked are dropped.
        selectedCompanies = new ArrayList<SDCustomerCompanyEntity>();
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getischeck()) {
                selectedCompanies.add(companies.get(i));
            }
        }

    }

    final void markSelected() {
        // Nothing is marked when the caller passed no selection (null or empty) or allCompanies is
        // empty.
        if (null == selectedCompanies || null == allCompanies) {
            return;
        } else if (selectedCompanies.size() <= 0 || allCompanies.size() <= 0) {
            return;
        } else {
            for (int i = 0; i < allCompanies.size(); i++) {
                for (int j = 0; j < selectedCompanies.size(); j++) {
                    // Matching is by company id with ==. For example, an earlier selection with id
                    // 12 checks every entry in allCompanies with id 12. Checks that are already
                    // set are never cleared.
                    if (allCompanies.get(i).getcusCompId() == selectedCompanies
                                    .get(j).getcusCompId()) {
                        allCompanies.get(i).setischeck(true);
                    }
                }
            }
        }
    }

    final void initList() {
        // companies is the adapter's list, so addCompanies appending to it and then calling
        // notifyDataSetChanged shows each new page.
        adapter = new CompanySelectAdapter(this, this, companies, R.layout.sd_crm_customer_list_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CompanyItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.crm_customer));
        listView.setDividerHeight(2);
        fromWhere = getIntent().getIntExtra(fromWhereKey, 1);
        if(fromWhere == 1){
            setRightText(getString(R.string.ok), new CompanySelectDoneClickListener(SDCustomerListAllActivity.this));
        }
        
        // May be null when the caller passes no selection; markSelected returns early in that
        // case.
        selectedCompanies = (List<SDCustomerCompanyEntity>)getIntent().getSerializableExtra("selecteddata");
    }
    
    private int addCompanies(List<SDCustomerCompanyEntity> list){
        int count = 0;
        // A null or empty page leaves the list untouched and returns 0. Otherwise the page size is
        // returned; for example, a page of 20 returns 20.
        if (list == null || list.isEmpty()) {
            return count;
        }
        companies.addAll(list);
        adapter.notifyDataSetChanged();
        return list.size();
    }
    
    @Override
    protected void loadData(){
        DictionaryDao dictionaryDao = new DictionaryDao(this);
        // The user id is read from the stored "user_id" preference on every load rather than kept
        // in a field.
        String user = (String) PrefsUtil.get(this, "user_id", "");
        String url = UrlBuilder.create().append("cusCompany").append("myCuscom").toString();
        RequestParams params = new RequestParams();
        params.c("userId", user);
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(url, params, false, new CompanyAllCallback(this, SDCustomerCompany.class, dictionaryDao));
    }
}
