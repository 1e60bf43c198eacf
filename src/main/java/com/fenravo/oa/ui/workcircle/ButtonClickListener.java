/*
 * Shows the options popup menu anchored at the clicked view, so the menu appears beside the button
 * that was pressed.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class ButtonClickListener implements View.OnClickListener {

	final ApprovalSpecialWorkReportActivity activity;
	final PopupMenu optionsMenu;

	ButtonClickListener(ApprovalSpecialWorkReportActivity activity, PopupMenu optionsMenu) {
		this.activity = activity;
		this.optionsMenu = optionsMenu;
	}

	@Override
	public void onClick(View v) {
		optionsMenu.show(v);
	}

}
