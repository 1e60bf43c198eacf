/*
 * Lists SDTrackEntity rows and acts as its own item click listener, opening TrackDetilsMapActivity
 * for the tapped entity. It starts with an empty list.
 */
package com.fenravo.oa.ui.person.track;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDTrackEntity;
import com.fenravo.oa.util.DateUtil;

import java.util.ArrayList;

/**
 * 工作轨迹的适配器
 * 
 */
public class TrackListAdapter extends BaseListAdapter2<SDTrackEntity> implements AdapterView.OnItemClickListener
{
	private Activity activity;

	public TrackListAdapter(Activity activity)
	{
		super(activity, new ArrayList<SDTrackEntity>(), R.layout.sd_track_list_item_layout);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SDTrackEntity entity, int position)
	{
		// The formatted creation time goes into tv_address, and the address with its prefix goes
		// into tv_time.
		holder.setText(R.id.tv_address,
						 DateUtil.formatTime(entity.getCreateTime()));
		holder.setText(R.id.tv_time,
						 "最近位置：" + entity.getAddress());
	}

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view,
            int position,
            long id)
    {
        // parent.getItemAtPosition goes through the list view's own adapter, so header rows are
        // already accounted for and the tapped entity is the right one.
        SDTrackEntity trackEntity = (SDTrackEntity)parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, TrackDetilsMapActivity.class);
        // Passed under the key trackEntity, which TrackDetilsMapActivity reads back with
        // getSerializableExtra.
        intent.putExtra("trackEntity", trackEntity);
        activity.startActivity(intent);
    }
}
