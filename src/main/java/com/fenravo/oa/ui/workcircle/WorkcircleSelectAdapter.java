/*
 * Binds each workcircle row to a title and a checkbox whose state comes from the activity's
 * cachedList, and attaches a SelectItemClickListener so ticking the box updates that list.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;

import java.util.List;

class  WorkcircleSelectAdapter extends BaseListAdapter2<SDWorkCircleListEntity>{
	final WorkcircleListActivity activity;
	WorkcircleSelectAdapter(WorkcircleListActivity activity,Context context, List dataList,
			int layoutRes) {
		super(context, dataList, layoutRes);
        this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SDWorkCircleListEntity t, int position) {
		TextView tv = (TextView) holder.getView(R.id.tv_name);
		final CheckBox cb = (CheckBox) holder.getView(R.id.cb);
		// The checked state is set both ways on every bind because row views may be reused, so a
		// reused view cannot keep another item's tick.
		if(activity.cachedList.contains(t)){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		tv.setText(t.getWorkspaceTitle());
		// A new listener is created on each bind, so the box always acts on the entity currently
		// shown in that row.
		cb.setOnClickListener(new SelectItemClickListener(this,cb,t));
	}
	
}
