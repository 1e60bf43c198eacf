/*
 * Binds each SDWorkCircleListEntity to a row of the given layout by writing its workspace title
 * into tv_name; no selection state is shown.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;

import java.util.List;

/**
 * 普通状态下显示标题的Adapter
 * */
class WorkcircleListAdapter extends BaseListAdapter2<SDWorkCircleListEntity>{
    final WorkcircleListActivity activity;
	/**
	 * dataList is a raw List, so its elements must be SDWorkCircleListEntity or convert fails with
	 * a ClassCastException.
	 */
	WorkcircleListAdapter(WorkcircleListActivity activity,Context context, List dataList,
			int layoutRes) {
		super(context, dataList, layoutRes);
        this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SDWorkCircleListEntity t, int position) {
		TextView tv = (TextView)holder.getView(R.id.tv_name);
		tv.setText(t.getWorkspaceTitle());
	}
	
}
