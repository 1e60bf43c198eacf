/*
 * Detail view of one storehouse query on top of BaseCrmDetailActivity, supplying the detail id,
 * approval type 2 and reply type 39 that the base asks for. The id comes from the "queryId" extra.
 * loadData posts the user id, query id and status to the store-inquiry show URL, with the id also
 * in the path, and StorehouseQueryDetailCallback receives the reply as SDWHReportInfo.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Intent;
import android.view.KeyEvent;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDWHReportInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;
import com.lidroid.xutils.http.RequestParams;

import org.apache.http.message.BasicNameValuePair;

public class SDCrmStorehouseQueryDetailActivity extends BaseCrmDetailActivity
{
    
    @Override
    protected long getDetailId()
    {
        Intent t_intent = getIntent();
        return t_intent.getLongExtra("queryId", 0);
    }
    
    @Override
    protected int getApprovalType()
    {
        return 2;
    }
    
    @Override
    protected int getReplyType()
    {
        return 39;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The result is set before super runs, so it is already in place if super finishes the
        // activity. The toolbar back icon is handled separately by QueryDetailBackClickListener.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void initViews()
    {
        super.initViews();
        setLeftIcon(R.drawable.folder_back,
                new QueryDetailBackClickListener(this));
        setTitleText("仓库查询");
    }
    
    /**
     * 加载数据
     */
    @Override
    protected void loadData()
    {
        
        Intent t_intent = getIntent();
        
        long queryId = t_intent.getLongExtra("queryId", 0);
        int status = t_intent.getIntExtra("status", 0);
        
        // A missing or non-positive id sends no request.
        if (queryId > 0) {
            String requestUrl = UrlBuilder.create()
                .append("storeInquiry")
                .append("show")
                .append(queryId + "")
                .toString();
            
            RequestParams params = new RequestParams();
            params.a(new BasicNameValuePair("userId", userId));
            params.a(new BasicNameValuePair("queryId", String.valueOf(queryId)));
            params.a(new BasicNameValuePair("status", String.valueOf(status)));
            httpHelper.postWithToken(requestUrl,
                    params,
                    false,
                    new StorehouseQueryDetailCallback(this,
                            SDWHReportInfo.class));
        }
    }
    
}
