/*
 * Opens the shared bottom picker menu for the first order-type field, records pickerType 1 and
 * hides the keyboard.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.Gravity;
import android.view.View;

/**
 * 工单类型
 *
 */
class OrderTypeOneClickListener implements View.OnClickListener 
{

    final SendOrderActivity activity;
    
    OrderTypeOneClickListener(SendOrderActivity activity)
    {
		this.activity=activity;
		
	}
    
	@Override
	public void onClick(View v) 
	{
		// The type-two button opens this same plusMenu with pickerType 2, so this value is what
		// tells the two apart.
		activity.pickerType = 1;
		activity.plusMenu.showAtLocation(activity.containerLayout, Gravity.BOTTOM, 0, -activity.plusMenu.getHeight());
		activity.hideKeyboard();
	}

}
