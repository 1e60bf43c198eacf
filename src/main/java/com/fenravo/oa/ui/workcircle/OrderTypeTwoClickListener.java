/*
 * Opens the shared bottom picker menu for the second order-type field, records pickerType 2 and
 * hides the keyboard.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.Gravity;
import android.view.View;

class OrderTypeTwoClickListener implements View.OnClickListener {

    final SendOrderActivity activity;
    OrderTypeTwoClickListener(SendOrderActivity activity)
    {
		this.activity=activity;
	}
    
	@Override
	public void onClick(View v) {
		// This must be set before the menu shows, because the menu is shared with the type-one
		// button, which sets 1.
		activity.pickerType = 2;
		activity.plusMenu.showAtLocation(activity.containerLayout, Gravity.BOTTOM, 0, -activity.plusMenu.getHeight());
		activity.hideKeyboard();
	}

}
