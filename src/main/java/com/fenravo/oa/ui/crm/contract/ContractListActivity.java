/*
 * Lists sales contracts page by page: loadData attaches ContractListAdapter on first use and posts
 * the list type, user id and page number, handing the response to ContractListCallback. Taps go to
 * the adapter, which opens the detail screen for a result, and any RESULT_OK coming back triggers
 * refreshData(2) so the list reloads.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.ContractBean;
import com.fenravo.oa.bean.dao.ContractBeanListReceiver;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 合同列表界面
 */
public class ContractListActivity extends BaseLoadMoreDataActivity {
    BaseListAdapter2<ContractBean> adapter;
    /**
     * Sent as the type pair; this class never changes it from 0.
     */
    int listType = 0;

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            refreshData(2);
        }
    }

    @Override
    protected void initViews() {
        titleText.setText("销售合同");
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new MenuClickListener(this));
    }

    RequestParams requestParams;

    @Override
    protected void loadData() {
        // The adapter is made once and kept across page loads, so later pages reuse it.
        if (adapter == null) {
            adapter = new ContractListAdapter(this);
            listView.setAdapter(adapter);
        }
        // The adapter doubles as the item click listener; the cast holds because
        // ContractListAdapter implements OnItemClickListener.
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);

        String listUrl = UrlBuilder.create().append("contract").
                append("list").toString();
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("type", String.valueOf(listType)));
        pairs.add(new BasicNameValuePair("userId", userId));
        // The page number is read from the load-more base class on every call, so the same request
        // code path serves each page.
        pairs.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
        requestParams = new RequestParams();
        requestParams.b(pairs);
        httpHelper.postWithToken(listUrl,
                requestParams, false, new ContractListCallback(this,
                        ContractBeanListReceiver.class)
        );
    }
}
