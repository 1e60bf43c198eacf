/*
 * Lists the user's purchase requests page by page and links them to the create, search and detail
 * screens. loadData posts buildParams to procurement/list. PurchaseListCallback answers through
 * replaceData, appendData and initAdapter, which all work on purchaseList. A row tap opens
 * PurchasePlanDetailActivity with the task id. Any RESULT_OK coming back triggers refreshData(2).
 */
package com.fenravo.oa.ui.crm.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.PurchasePlanAdapter;
import com.fenravo.oa.bean.dao.Purchase;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.PurchaseInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmListActivity;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * <p/>
 * Description:采购列表界面
 */
public class PurchasePlanActivity extends BaseCrmListActivity<Purchase> implements ItemClickListener {

    /**
     * Rows in display order. The adapter reads this list and onListItemClick indexes into it, so
     * it must stay aligned with what the adapter shows.
     */
    private List<Purchase> purchaseList = new ArrayList<Purchase>();
    /**
     * Created lazily by PurchaseMenuClickListener and reused for later clicks.
     */
    PopupMenu menuPopup;
    private SearchUtils searchHelper = new SearchUtils();

    @Override
    public int getListViewId() {
        return R.id.purchase_order_listview;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.crm_purchase_plan_title));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new PurchaseMenuClickListener(this));
    }

    /**
     * Replaces any earlier adapter with a new PurchasePlanAdapter over purchaseList and binds it
     * to the list view.
     */
    final void initAdapter() {
        adapter = new PurchasePlanAdapter(this, purchaseList);
        listView.setAdapter(adapter);
    }

    /**
     * Hands companyId, userId and the current page to param.c. The result serves both the list
     * load and the search's base params, so the page number is the one current at call time.
     */
    private RequestParams buildParams() {
        RequestParams param = new RequestParams();
        param.c("companyId", companyId);
        param.c("userId", userId);
        param.c("pageNumber", String.valueOf(getPageNumber()));
        return param;
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create().append("procurement").append("list").toString();
        httpHelper.postWithToken(url, buildParams(), false, new PurchaseListCallback(this, PurchaseInfo.class));
    }

    @Override
    public void onItemClick(View v, int pos) {
        Intent intent;
        // Positions follow the popup's item order: 0 starts the create form for a result under
        // request code 1.
        switch (pos) {
            case 0:
                intent = new Intent(this, PurchasePlanCreateActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Search reuses the list URL and buildParams, and matches on the title field. It
            // passes applyUserId to setUserParams and reads results with PurchaseListTypeToken.
            case 1:
                //0 : 添加，1:查找
                searchHelper.setUrl(UrlBuilder.create().append("procurement").append("list").toString())
                        .setAdapter(PurchasePlanAdapter.class)
                        .setCondition(new String[]{"title"}) //查询条件
                        .setListType(new PurchaseListTypeToken(this).getType())
                        .setUserParams("applyUserId")
                        .setParams(buildParams())
                        .startSearchView(this);


                break;
        }
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int pos, long id) {
        //位置需要减去头数据的个数
        int position = pos - listView.getHeaderViewsCount();

        // For example, with one header view, a tap at pos 1 becomes index 0 in purchaseList.
        Purchase purchase = purchaseList.get(position);
        Intent intent = new Intent(this, PurchasePlanDetailActivity.class);

        intent.putExtra("extr_task_id", purchase.getTaskId());
        startActivity(intent);

    }

    /**
     * Clears before appending, so a first load or refresh leaves only the new page.
     */
    protected void replaceData(PurchaseInfo result) {
        purchaseList.clear();
        appendData(result);
    }

    protected void appendData(PurchaseInfo result) {

        if (result != null && result.getData() != null) {
            for (int i = 0; i < result.getData().size(); i++) {
                // Looks up each row's applicant by applyUserId with SearchType.ALL. When no user
                // is found, the row keeps whatever userEntity it already had.
                SDUserEntity userEntity = userDao.getUserById(String.valueOf(result.getData().get(i).getApplyUserId()), SDUserDao.SearchType.ALL);
                if (userEntity != null) {
                    result.getData().get(i).setUserEntity(userEntity);
                }
            }
            purchaseList.addAll(result.getData());
        }

        // adapter is still null during the first load, because replaceData runs before
        // initAdapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_purchase_order_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK reloads the list; requestCode is not checked.
        if (resultCode == RESULT_OK) {
            refreshData(2);
        }
    }
}
