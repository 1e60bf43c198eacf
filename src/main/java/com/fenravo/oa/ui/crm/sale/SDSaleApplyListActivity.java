/*
 * Lists the company's sale applications page by page: loadData posts companyId, userId and the
 * base class's page number to tsaleApproval/list, and SaleApplyListCallback handles the reply.
 * CrmSaleApplyAdapter both shows the rows and handles taps on them. The top menu holds add and
 * search, and the right icon gets SaleApplyAddClickListener. attachUserEntities fills each item's
 * applicant from the local user table.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CrmSaleApplyAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SaleApply;
import com.fenravo.oa.bean.receiver.SaleApplyInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the company's sale applications (tsaleApproval/list); the menu adds one or
 * searches by title, a tap opens the application.
 */
public class SDSaleApplyListActivity extends BaseLoadMoreDataActivity {

    PopupMenu menuPopup;

    CrmSaleApplyAdapter adapter3;

    RequestParams requestParams;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_sale_apply_list;
    }

    @Override
    public int getListViewId() {
        return R.id.apply_listview;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.sale_apply_list));
        setLeftIcon(R.drawable.folder_back);
        // The menu rows appear in this order, 添加 first and 查找 second, and
        // SaleApplyListItemClickListener receives the taps.
        List<MyMenuItem> items = new ArrayList<MyMenuItem>();
        items.add(new MyMenuItem("添加", R.drawable.topmenu_add));
        items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
        menuPopup = new PopupMenu(this, items);
        menuPopup.setOnItemClickListener(new SaleApplyListItemClickListener(this));
        setRightIcon(R.drawable.add, new SaleApplyAddClickListener(this));
        adapter3 = new CrmSaleApplyAdapter(this);
        listView.setAdapter(adapter3);
        listView.setOnItemClickListener(adapter3);
    }

    /** Sets each application's applicant (its userId) from the local users. */
    List<SaleApply> attachUserEntities(List<SaleApply> list) {
        for (SaleApply apply : list) {
            // The numeric userId is turned into a string for the lookup; the list is changed in
            // place, and the same list is returned.
            apply.setUserEntity(userDao.getUserById(String.valueOf(apply.getUserId())));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the list through refreshData(LOAD_REFRESH);
        // any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshData(LOAD_REFRESH);
        }
    }

    @Override
    protected void loadData() {
        // Each call builds a fresh RequestParams, so the page number of one request never lingers
        // into the next.
        requestParams = new RequestParams();
        requestParams.c("companyId", companyId);
        requestParams.c("userId", userId);
        requestParams.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(UrlBuilder.create().append("tsaleApproval").append("list").toString(),
                requestParams, false, new SaleApplyListCallback(this, SaleApplyInfo.class));
    }
}
