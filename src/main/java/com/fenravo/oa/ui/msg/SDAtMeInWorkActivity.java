/*
 * Pages through work items in which the current user is @-mentioned. loadData posts the stored
 * user id and the current page number to the atWork/list endpoint with the login token, and an
 * AtMeDataCallback typed to SDAtMeInWork handles the reply. initAdapter binds an AtMeInWorkAdapter
 * over workList. A tapped row is opened through the adapter, and an OK result for request code 0
 * refreshes the clicked item in place.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.AtMeInWorkAdapter;
import com.fenravo.oa.bean.dao.SDAtMeInWorkEntity;
import com.fenravo.oa.bean.receiver.SDAtMeInWork;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SDAtMeInWorkActivity extends BaseLoadMoreDataActivity implements
        AdapterView.OnItemClickListener
{

    AtMeInWorkAdapter adapter;

    /**
     * Starts as an empty list, so the adapter never receives null.
     */
    List<SDAtMeInWorkEntity> workList = new ArrayList<SDAtMeInWorkEntity>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    protected void initViews()
    {
        setTitleText("@" + getString(R.string.work_mywork));
        setLeftIcon(R.drawable.folder_back);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
    }

    final void initAdapter()
    {
        adapter = new AtMeInWorkAdapter(this, workList,
                R.layout.sd_mysendwork_list_item);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData()
    {
        String url = UrlBuilder.create().append("atWork").append("list").toString();
        RequestParams params = new RequestParams();
        // If no user id is stored, an empty string is sent as atuid.
        params.c("atuid", (String) PrefsUtil.get(this, "user_id", ""));
        // The page number comes from the base class and is sent as text, for example page 2
        // becomes "2".
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(url, params, false, new AtMeDataCallback(this,
                SDAtMeInWork.class));
    }

    /**
     * If the list has one header view, tapping position 3 opens data item 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 减去列表头部的数量得到数据位置
        adapter.openItem(position - listView.getHeaderViewsCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            // Request code 0 updates the item the adapter recorded as clicked and then redraws the
            // list.
            case 0:
                adapter.updateItem(adapter.clickedItem);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public int getListViewId()
    {
        return R.id.lvXList;
    }

}
