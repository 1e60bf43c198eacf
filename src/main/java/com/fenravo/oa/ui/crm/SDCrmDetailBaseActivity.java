/*
 * Detail base with a bottom action bar. onClick lets the parent handle the view first. The type
 * and more buttons open their popups, and the chance, contract and contacts buttons call the
 * subclass hooks openMap, onContractSelected and onContactsSelected.
 */
package com.fenravo.oa.ui.crm;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.crm.popup.CrmDetailMorePopup;
import com.fenravo.oa.ui.crm.popup.CrmDetailTypePopup;
import com.fenravo.oa.ui.crm.popup.OnItemSelectedListener;
import com.fenravo.oa.ui.crm.popup.TypeChangeListener;

public abstract class SDCrmDetailBaseActivity extends SDCrmDetailTopBaseActivity
		implements View.OnClickListener, TypeChangeListener, OnItemSelectedListener {

	protected LinearLayout bottomBar;

	CrmDetailMorePopup moreMenu;

	CrmDetailTypePopup typeMenu;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layType:
			// The y offset is the title height plus the bottom bar height. The more popup uses the
			// same y and bottomLayout's width as x.
			typeMenu.showAtLocation(bottomLayout, Gravity.NO_GRAVITY, 0,
					titleView.getHeight() + bottomBar.getHeight());
			break;
		case R.id.layChance:
			openMap();
			break;
		case R.id.layContract:
			onContractSelected();
			break;
		case R.id.layContacts:
			onContactsSelected();
			break;
		case R.id.layMore:

			moreMenu.showAtLocation(bottomLayout, Gravity.NO_GRAVITY,
					bottomLayout.getWidth(),
					titleView.getHeight() + bottomBar.getHeight());
			break;
		}
	}

	public abstract void  openMap();

	public abstract void onContractSelected();
	public abstract void onContactsSelected();



}
