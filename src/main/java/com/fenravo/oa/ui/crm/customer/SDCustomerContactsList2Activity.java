/*
 * Paged list of customer contacts with two modes, chosen by the "select_type" extra. When
 * select_type is 1 it acts as a picker: the adapter runs in select mode, no add/search menu is
 * built, and loadData pages through the contacts of the company in "cusComId". Otherwise it lists
 * the user's contacts filtered by the "type" extra and offers an add icon and a popup menu.
 * Responses go to ContactsList2Callback, and a successful result for request code 1 reloads the
 * list.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CustomerContactAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SDCustomerContactsList2Activity extends BaseLoadMoreDataActivity {
    
    private boolean selectMode;
    CustomerContactAdapter adapter;
    int contactType;
    List<SDCustomerContactsEntity> contacts = new ArrayList<SDCustomerContactsEntity>();
    PopupMenu popupMenu;
    private int companyId;
    private int selectType;

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    private void initPopupMenu() {
        // In picker mode neither the popup nor the right icon is created, so popupMenu stays null
        // there.
        if(selectType != 1){
            List<MyMenuItem> list = new ArrayList<MyMenuItem>();
            list.add(new MyMenuItem("添加", R.drawable.topmenu_addcontact));
            list.add(new MyMenuItem("查找", R.drawable.topmenu_search));
            popupMenu = new PopupMenu(this, list);
            popupMenu.setOnItemClickListener(new ContactListItemClickListener(this));
            setRightIcon(R.drawable.add,
                    new ContactListAddClickListener(this));
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == 1){
                // Only request code 1 with RESULT_OK reloads through the base class; other codes
                // and cancelled results leave the list as it is.
                refreshData(2);
            }
        }
    }

    @Override
    protected void initViews() {
        companyId = getIntent().getIntExtra("cusComId", 0);
        // select_type has to be read before initPopupMenu, which checks it.
        selectType = getIntent().getIntExtra("select_type", 0);
        if(selectType == 1){
            selectMode = true;
        }
        initPopupMenu();
        
        setLeftIcon(R.drawable.folder_back);
        setTitleText("联系人");
        // Read before any loadData call, whose non-picker URL uses it as a path segment.
        contactType = getIntent().getIntExtra("type", 0);
        adapter = new CustomerContactAdapter(this, selectMode);
        listView.setAdapter(adapter);
        // The same adapter object also handles item clicks, and it got selectMode when it was
        // built.
        listView.setOnItemClickListener(adapter);
    }

    @Override
    protected void loadData() {
      String url = "";
      RequestParams params = new RequestParams();
      if(selectType == 1){
          url = UrlBuilder.create().append("cusCompany").append("cusLinkerList").toString();
          params.c("cusCompId",
                  String.valueOf(companyId));
          params.c("pageNumber",
                  String.valueOf(getPageNumber()));
      }else{
        // The user id and then the contact type are appended as the last two path segments, so
        // each type gets its own server list.
        url = UrlBuilder.create().append("linker")
                .append("listAllByCusType").append(userId)
                .append(String.valueOf(contactType)).toString();
        params.c("pageNumber",
                String.valueOf(getPageNumber()));
      }
    // Both modes post with the same false flag and the same callback, which receives the parsed
    // SDCustomerContacts response.
    httpHelper.postWithToken(url,
    params, false, new ContactsList2Callback(this,
          SDCustomerContacts.class));
    }

}
