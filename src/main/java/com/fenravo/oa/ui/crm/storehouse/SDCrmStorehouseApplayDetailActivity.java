/*
 * Detail screen for a storehouse in/out application, opened with a "marketid" extra that falls
 * back to 0 when it is missing. Views are set up once in initViews. onStart runs updateDetail,
 * which calls refreshDetail, each time the screen starts.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Context;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class SDCrmStorehouseApplayDetailActivity extends BaseActivity
{
    private LinearLayout contentLayout;
    private int marketId = 0;
    private int statusFlag = 0;
    private Context context;
    
    @Override
    protected void initViews()
    {
        setTitleText("进出仓申请详情");
        setLeftIcon(R.drawable.folder_back);
        
        // 获取传过来的市场ID
        marketId = getIntent().getIntExtra("marketid", 0);
        
        initDetail();
        
        context = this;
        
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // Clicks on the content area go to StorehouseApplyDetailClickListener, which receives this
        // activity.
        contentLayout.setOnClickListener(new StorehouseApplyDetailClickListener(this));
    }
    
    private void initDetail()
    {
        
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_market_approval_detail;
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        updateDetail();
    }
    
    private void updateDetail()
    {
        refreshDetail();
    }
    
    private void refreshDetail()
    {
        
    }
    
}
