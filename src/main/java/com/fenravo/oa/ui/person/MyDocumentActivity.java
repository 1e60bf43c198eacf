/*
 * Shows the signed-in user's document folders. loadData posts a catalog-list request to the
 * "mydoc/catalogList" endpoint, using the user and company ids stored in prefs, and hands the
 * reply to CatalogLoadCallback. setupListView then wraps the current folders in a FolderAdapter,
 * attaches a FolderItemClickListener and makes the list visible. folders, typeNames and
 * setupListView are package-visible, so helper classes in this package can read and set them.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.receiver.CatalogInfo;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的文档
 */
public class MyDocumentActivity extends BaseLoadMoreDataActivity {

    private BaseListAdapter2 listAdapter;
    List<CatalogInfo.AFolder> folders;
    Map<Integer, String> typeNames;
    
    /**
     * Maps numeric type codes to localized labels, for example 14 to the order label and 0 to the
     * customer label. It is rebuilt on every initViews call.
     */
    private void initTypeNames() {
        typeNames = new HashMap<Integer, String>();
        typeNames.put(18, getString(R.string.im_notice));//IM通知
        typeNames.put(13, getString(R.string.accouncement));//公告
        typeNames.put(14, getString(R.string.order));//指令
        typeNames.put(15, getString(R.string.share));//文档分享
        typeNames.put(16, getString(R.string.work_report));//日报
        typeNames.put(17, getString(R.string.leave));//请假
        typeNames.put(21, getString(R.string.travel));//出差
        typeNames.put(20, getString(R.string.cost));//费用
        typeNames.put(22, getString(R.string.workreport));//工作报告
        typeNames.put(23, getString(R.string.specialworkreport));//特殊日报
        
        typeNames.put(0, getString(R.string.customer_type));//客户
    }

    @Override
    protected void initViews() {
        titleText.setText(getString(R.string.my_document));
        setLeftIcon(R.drawable.folder_back, new BackClickListener(this));
        initTypeNames();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_mydocument;
    }

    @Override
    protected void loadData() {
        loadCatalogs();
    }
    
    private void loadCatalogs() {
        RequestParams params = new RequestParams();
        // PrefsUtil.get returns an Object, so the value is turned into a String here. An empty
        // string is sent when the id was never stored.
        params.c("uid", PrefsUtil.get(this, "user_id", "").toString());
        params.c("companyid", PrefsUtil.get(this, "company_id", "").toString());
        // Only the first page is ever requested here. The page number is fixed at 0 and no other
        // value is passed from this class.
        params.c("pageNumber", "0");
        String url = UrlBuilder.create().append("mydoc").append("catalogList").toString();

        httpHelper.post(url, params, false, new CatalogLoadCallback(this, CatalogInfo.class));
    }
    
    final void setupListView() {
        // Each call builds a new adapter over the current folders list, replacing any adapter set
        // before.
        listAdapter = new FolderAdapter(this, this, folders, R.layout.list_single);
        this.listView.setAdapter(listAdapter);
        this.listView.setOnItemClickListener(new FolderItemClickListener(this));
        this.listView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }
}
