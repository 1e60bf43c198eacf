/*
 * Lists the selected entries as plain strings, one per row, in the row layout passed to the
 * constructor.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

/**
 * 适配器--显示选择的WC
 *
 */
class SelectedWcAdapter extends BaseListAdapter2<String> 
{

    final ShowSelectedWCActivity activity;
    SelectedWcAdapter(ShowSelectedWCActivity activity, Context context, List<String> datas,
			int res)
    {
		super(context, datas, res);
		this.activity=activity;
		
		
	}

	/**
	 * Only tv_name is filled, so the layout id given to the constructor must contain that view.
	 */
	@Override
	public void convert(ViewHolder holder, String mItem, int position) {
    	TextView nameText = (TextView) holder.getView(R.id.tv_name);
    	nameText.setText(mItem);
	}
}
