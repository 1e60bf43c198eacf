/*
 * Lists the current user's advice entries. initViews wires AddMenuClickListener to the add icon
 * and binds an AdviceListAdapter over adviceList, with AdviceItemClickListener for taps. loadData
 * posts the user id to the advise/list path and hands the reply, typed as AdviceInfo, to
 * AdviceListCallback.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.AdviceEntity;
import com.fenravo.oa.bean.receiver.AdviceInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AdviceListActivity extends BaseLoadMoreDataActivity {

    /**
     * Created with the activity and passed to the adapter as its data list.
     */
    private List<AdviceEntity> adviceList = new ArrayList<>();
    BaseListAdapter2<AdviceEntity> adapter;

    @Override
    public int getListViewId() {
        return R.id.list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chance_list_activity_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("我的建议");
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add,new AddMenuClickListener(this));
        // The null check keeps a single adapter for the activity's life if initViews runs again.
        if(adapter ==null){
            adapter = new AdviceListAdapter(this,this,adviceList,R.layout.activity_sale_apply);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdviceItemClickListener(this));
    }

    @Override
    protected void loadData() {
        String urlBuilder = UrlBuilder.create().append("advise").append("list").toString();
        // Only userId is sent; no page number is added, unlike the attendance list request.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId",userId));
        RequestParams requestParams = new RequestParams();
        requestParams.b(params);
        httpHelper.postWithToken(urlBuilder,requestParams,true,new AdviceListCallback(this, AdviceInfo.class));
    }
}
