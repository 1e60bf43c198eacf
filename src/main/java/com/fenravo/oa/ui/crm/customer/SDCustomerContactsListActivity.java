/*
 * Paged contact list used both to view a company's contacts and to pick contacts to return to the
 * caller. When the "cusComId" extra is non-zero, it loads that company's contacts and may show an
 * add icon. When the extra is 0, it loads all contacts of the user stored in preferences and may
 * show an OK button. submitSelection returns the checked entries of contactList as "SelectedData"
 * with RESULT_OK. loadData also reads the caller's earlier selection, and markSelected uses it to
 * pre-check contacts with matching linker ids.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDCustomerContactsListActivity extends BaseLoadMoreDataActivity{
    public static String dataListKey = "datalist"; //对上一个Activity的选中联系人集合对象的key
    public static String companyIdKey = "cusComId"; //公司id key
    public static String fromWhereKey = "fromwhere"; //跳转的起点 
    BaseListAdapter2<SDCustomerContactsEntity> adapter;
    String[] keys = new String[1];
    int companyId;
    int fromWhere;
    private String userId = "";
    
    /**
     * Reset on each loadData and checked against preselected by markSelected.
     */
    List<SDCustomerContactsEntity> contacts = new ArrayList<SDCustomerContactsEntity>();
    /**
     * Backing list of the adapter; submitSelection scans it for checked entries.
     */
    List<SDCustomerContactsEntity> contactList = new ArrayList<SDCustomerContactsEntity>();
    /**
     * Filled by submitSelection and sent back as the "SelectedData" extra just before the activity
     * finishes.
     */
    List<SDCustomerContactsEntity> selectedContacts = new ArrayList<SDCustomerContactsEntity>();
    List<SDCustomerContactsEntity> preselected = new ArrayList<SDCustomerContactsEntity>(); //由上一个activity传来的对象集合,有需要调为选中状态的
    int pageIndex = 0;
    String compShortName;
    private Context context;
    
    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    final void initList() {
        // The adapter is built over contactList, the same list submitSelection later scans for
        // checks.
        adapter = new SelectableContactAdapter(this, this, contactList, R.layout.sd_customer_contacts_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectItemClickListener(this));
    }

    final void submitSelection() {
        for(int i = 0; i < contactList.size(); i++){
            // Only entities whose check flag is set are returned. With none checked, an empty list
            // is still sent with RESULT_OK.
            if(contactList.get(i).getischeck()){
                selectedContacts.add(contactList.get(i));
            }
        }
        
        SDLogUtil.debug("选中条数：" + selectedContacts.size());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The ArrayList is cast to Serializable so that the whole list fits in the bundle.
        bundle.putSerializable("SelectedData", (Serializable) selectedContacts);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void markSelected() {
        // Returns without changes when the caller passed no earlier selection (null or empty) or
        // when no contacts have been loaded.
        if(null == preselected || null == contacts ){
            return;
        }else if(preselected.size() <= 0 || contacts.size() <= 0){
            return;
        }else{
            for(int i = 0; i < contacts.size(); i++){
                for(int j = 0 ; j < preselected.size(); j++){
                    // Linker ids are compared with ==. For example, if preselected holds id 7,
                    // every loaded contact with id 7 gets checked. The nested scan does contacts ×
                    // preselected comparisons and never clears a check that is already set.
                    if(contacts.get(i).getlinkerId() == preselected.get(j).getlinkerId()){
                        contacts.get(i).setischeck(true);
                    }
                }
            }
        }
    }

    private int addContacts(List<SDCustomerContactsEntity> list){
        // A null or empty page adds nothing and reports 0 rows added; otherwise the page's size is
        // returned.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        return list.size();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        companyId = intent.getIntExtra(companyIdKey, 0);
        // fromWhere defaults to 1. Values 2 and 3 hide the add icon in viewing mode, and 2 also
        // hides the OK button in picking mode.
        fromWhere = intent.getIntExtra(fromWhereKey, 1);
        compShortName = intent.getStringExtra("compShrotName");
        setTitleText(getString(R.string.customer_contacts));
        setLeftIcon(R.drawable.folder_back);
        context = this;
        if (companyId != 0) { //查看联系人
            if(fromWhere != 3 && fromWhere != 2){
                setRightIcon(R.drawable.add, new ContactAddClickListener(SDCustomerContactsListActivity.this));
            }
        } else {  //选择联系人
            if(fromWhere != 2){
                setRightText(getString(R.string.ok), new SelectDoneClickListener(SDCustomerContactsListActivity.this));
            }
        }
        
    }

    @Override
    protected void loadData() {
        // A fresh list on each load means entries from earlier loads are not matched by
        // markSelected.
        contacts = new ArrayList<SDCustomerContactsEntity>();
        // The caller's selection is read from the intent again on every load. It may be null when
        // none was passed, and markSelected allows for that.
        preselected = (List<SDCustomerContactsEntity>)getIntent().getSerializableExtra(dataListKey);
        String url = "";
        RequestParams params = new RequestParams();
        if (companyId != 0) { //查看公司下的所有联系人的方法
            url = UrlBuilder.create().append("cusCompany")
                    .append("cusLinkerList").toString();
            params.c("cusCompId",
                    String.valueOf(companyId));
            params.c("pageNumber",
                    String.valueOf(getPageNumber()));
        }else{ //查找所有的联系人的方法
            // userId comes from the stored "user_id" preference and is refreshed only in this
            // branch.
            userId = (String) PrefsUtil
                    .get(this, "user_id", "");
            url = UrlBuilder.create().append("linker")
                    .append("list").toString();
            params.c("userId",
                    String.valueOf(userId));
            params.c("pageNumber",
                    String.valueOf(getPageNumber()));
        }
        httpHelper.postWithToken(url, params, false, new ContactsListCallback(this,
                SDCustomerContacts.class));
    }

}
