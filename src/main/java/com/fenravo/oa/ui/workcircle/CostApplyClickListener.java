/*
 * Handles the confirm tap on the cost screen and decides where a non-empty cost list goes, based
 * on how the screen was started.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.Serializable;

/**
 * 成本点击事件的监听类
 *
 */
class CostApplyClickListener implements View.OnClickListener 
{
	final ApplyCost2Actitivty activity;
    CostApplyClickListener(ApplyCost2Actitivty activity)
    {
    	this.activity=activity;
    	
    }
	
	@Override
	public void onClick(View v)
	{
		// A null or empty list never leaves the screen; the user gets a toast asking them to add
		// costs instead.
		if (activity.costList != null && !activity.costList.isEmpty()) 
		{
			// A cost_list extra means the screen was opened for a result, so the edited list goes
			// back to the caller; without it a new send screen is opened. Both paths finish this
			// screen.
			Serializable m = activity.getIntent().getSerializableExtra("cost_list");
			if (m != null) 
			{
				Intent intent = new Intent();
				intent.putExtra("cost_list", (Serializable)activity.costList);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} 
			else 
			{
				Intent intent = new Intent(activity, SendCostActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} 
		else 
		{
			ToastUtil.showLongToast(activity.getString(R.string.p_addcost));
		}

	}

}
