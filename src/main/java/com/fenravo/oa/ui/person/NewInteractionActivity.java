/*
 * Placeholder activity: getLayoutId returns 0 and initViews does nothing.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.ui.base.BaseActivity;

/**
 * 客户
 */
public class NewInteractionActivity extends BaseActivity {
    
	@Override
	protected int getLayoutId() {
		return 0;
	}
	
    @Override
    protected void initViews() {
    }
    
    
   
}
