/*
 * Paged list of storehouse in/out applications built on BaseLoadMoreDataActivity. initViews sets
 * the header, the add icon and the item-click handler. Each loadData call posts the company id
 * from preferences, together with the current page number, to the market-survey list URL. The
 * reply is handed to StorehouseListResponseHandler.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDMarketResearchEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SDCrmStorehouseInAndOutApplayListActiviity extends
        BaseLoadMoreDataActivity
{
    
    /**
     * 列表adapter
     */
    private BaseListAdapter2<SDMarketResearchEntity> adapter;
    /**
     * 进出仓列表数据源集合
     */
    List<SDMarketResearchEntity> dataList = new ArrayList<SDMarketResearchEntity>();
    
    @Override
    protected void initViews()
    {
        setTitleText("进出仓申请");
        setLeftIcon(R.drawable.folder_back);
        
        listView.setDividerHeight(2);
        
        setRightIcon(R.drawable.add, new StorehouseListNewReportClickListener(this));
        
        listView.setOnItemClickListener(new StorehouseListItemClickListener(this));
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_xlist_hastitle;
    }
    
    @Override
    public int getListViewId()
    {
        return R.id.lvXList;
    }
    
    @Override
    protected void loadData()
    {
        
        // Missing preferences fall back to empty strings, so an empty companyId can be sent.
        String userId = (String)PrefsUtil.get(this,
                "user_id",
                "");
        
        String companyId = (String)PrefsUtil.get(this,
                "company_id",
                "");
        
        String requestUrl = UrlBuilder.create()
            .append("marketSurvey")
            .append("list")
            .toString();
        
        RequestParams params = new RequestParams();
        params.a(new BasicNameValuePair("companyId", companyId));
        params.a(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
        // The response handler receives this activity. The adapter is set on the list after this
        // call returns.
        httpHelper.postWithToken(requestUrl,
                params,
                false,
                new StorehouseListResponseHandler(this));
        
        initAdapter();
    }
    
    private void initAdapter()
    {
        // A new adapter is built on every loadData call, and the same dataList instance is handed
        // to each one.
        adapter = new StorehouseListAdapter(this,
                this,
                dataList,
                R.layout.sd_crm_competior_item);
        listView.setAdapter(adapter);
    }
    
    final void hookEmpty()
    {
        
    }
    
}
