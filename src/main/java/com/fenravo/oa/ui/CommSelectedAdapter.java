/*
 * Binds each string into a row with a name label and a checkbox, and checks the box when the
 * activity's selectedList contains the row's entry from dataList.
 */
package com.fenravo.oa.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.Iterator;
import java.util.List;

class CommSelectedAdapter extends BaseListAdapter2<String> {
	private final SDCommSelectedActivity activity;

	CommSelectedAdapter(SDCommSelectedActivity activity, Context cxt,
                        List<String> list, int layoutId) {
		super(cxt, list, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		((TextView) holder.getView(R.id.tv_name)).setText(item);
		CheckBox cbx = (CheckBox) holder.getView(R.id.cb);
		// When selectedList is empty, the checkbox is left in whatever state it already had.
		if (!activity.selectedList.isEmpty()) {
			// Each non-matching entry before a match unchecks the box, and a match checks it and
			// stops the loop. The box therefore ends up checked only when some selected entry
			// equals the row's entry.
			for (Iterator iterator = activity.selectedList.iterator(); iterator.hasNext();) {
				String property = (String) iterator.next();
				// The comparison uses activity.dataList at this position rather than the item
				// argument, so both lists must share the same positions.
				if (property.equals(activity.dataList.get(position))) {
					cbx.setChecked(true);
					break;
				} else {
					cbx.setChecked(false);
				}
			}
		}
	}
}
