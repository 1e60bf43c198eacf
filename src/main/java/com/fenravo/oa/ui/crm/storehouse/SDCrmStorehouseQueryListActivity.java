/*
 * Paged list of storehouse queries with a popup menu for adding and searching. initViews builds
 * the two-item menu, wires the add icon and creates the adapter, which also handles item clicks.
 * loadData posts the user id and page number to the store-inquiry list URL, and the reply goes to
 * StorehouseQueryListCallback with this activity. buildList attaches local user records to rows.
 * When a screen started with request code 1 returns RESULT_OK, the list is refreshed.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CrmStoreHouseQueryAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;
import com.fenravo.oa.bean.receiver.SDWorkHouseReportInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SDCrmStorehouseQueryListActivity extends BaseLoadMoreDataActivity
{
    CrmStoreHouseQueryAdapter adapter;
    /**
     * Replaced on each loadData call, so it holds the most recent page request.
     */
    RequestParams params;
    
    /** 弹出菜单 */
    PopupMenu menuPopup;
    
    private List<SDWorkHouseReportEntity> queryList = new ArrayList<SDWorkHouseReportEntity>();
    
    @Override
    public int getListViewId()
    {
        return R.id.lvXList;
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_xlist_hastitle;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {
                // 添加查询成功后刷新列表
                refreshData(2);
            }
        }
        
    }
    
    @Override
    protected void initViews()
    {
        // Item positions follow insertion order: 0 is add and 1 is search.
        List<MyMenuItem> items = new ArrayList<MyMenuItem>();
        // 添加、查找
        items.add(new MyMenuItem("添加", R.drawable.topmenu_storehouse_query));
        items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
        menuPopup = new PopupMenu(this, items);
        menuPopup.setOnItemClickListener(new StorehouseQueryListMenuListener(this));
        
        setTitleText("仓库查询");
        setLeftIcon(R.drawable.folder_back);
        
        listView.setDividerHeight(2);
        
        // menuPopup is created above, before this listener is attached, so it exists by the first
        // click.
        setRightIcon(R.drawable.add, new StorehouseQueryListClickListener(this));
        
        initAdapter();
    }
    
    List<SDWorkHouseReportEntity> buildList(
            List<SDWorkHouseReportEntity> queryInfos)
    {
        // Rows are changed in place and the same list is returned. A row whose user id has no
        // local user keeps its current entity. For example, with ids [5, 9] and only user 5 known,
        // row 0 gets user 5 and row 1 is left alone.
        for (int i = 0; i < queryInfos.size(); i++) {
            SDUserEntity userEntity = userDao.getUserById(String.valueOf(queryInfos.get(i)
                .getUserId()));
            if (userEntity != null) {
                queryInfos.get(i).setUserEntity(userEntity);
            }
        }
        return queryInfos;
    }
    
    /** 初始化adapter */
    private void initAdapter()
    {
        adapter = new CrmStoreHouseQueryAdapter(this);
        listView.setAdapter(adapter);
        // The adapter also serves as the list's item-click listener.
        listView.setOnItemClickListener(adapter);
        
    }
    
    @Override
    protected void loadData()
    {
        String requestUrl = UrlBuilder.create()
            .append("storeInquiry")
            .append("list")
            .toString();
        
        params = new RequestParams();
        params.a(new BasicNameValuePair("userId", userId));
        params.a(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
        httpHelper.postWithToken(requestUrl,
                params,
                false,
                new StorehouseQueryListCallback(this,
                        SDWorkHouseReportInfo.class));
    }
    
}
