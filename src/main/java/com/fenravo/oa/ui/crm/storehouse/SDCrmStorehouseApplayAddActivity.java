/*
 * Screen for creating a storehouse in/out application. It sets the title, back icon and layout,
 * and wires the save text to StorehouseApplyAddClickListener, which receives this activity.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class SDCrmStorehouseApplayAddActivity extends BaseActivity
{
    
    @Override
    protected void initViews()
    {
        setTitleText("新建申请");
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.save), new StorehouseApplyAddClickListener(this));
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_crm_storehouse_applay_add;
    }
}
