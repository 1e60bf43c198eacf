/*
 * Reacts to item taps in the menu opened by AddMenuClickListener. Position 0 starts AdviceActivity
 * from that listener's activity, and any other position does nothing.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.view.ItemClickListener;

class AdviceMenuItemListener implements ItemClickListener {

	final AddMenuClickListener host;

	AdviceMenuItemListener(AddMenuClickListener host) {
		this.host = host;
	}

	@Override
	public void onItemClick(View parent, int position) {
		switch (position) {
			case 0:
				Intent intent = new Intent(host.activity, AdviceActivity.class);
				host.activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
