/*
 * Binds one new-colleague row: the avatar, name, job and formatted creation time of an
 * SDUserEntity. A tap on the avatar opens that user's profile.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;

import java.util.List;

class NewColleagueAdapter extends BaseListAdapter2<SDUserEntity> {
	/**
	 * Package-private so UserClickListener can open the profile from this activity.
	 */
	final SDNewColleagueActivity activity;

	NewColleagueAdapter(SDNewColleagueActivity sdNewColleagueActivity,
			Context context, List<SDUserEntity> dataList, int resId) {
		super(context, dataList, resId);
		activity = sdNewColleagueActivity;
	}

	@Override
	public void convert(ViewHolder holder, final SDUserEntity item, int position) {
		SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.img);
		img.setOnClickListener(new UserClickListener(this, item));

		// The image URL depends on the stored annexWay setting, which is 0 when unset.
		// temp_user_head is passed as the placeholder resource.
		ImageLoader.getInstance(context).displayImage(ImageUrlUtil.getUrl((int) PrefsUtil.get(context, "annexWay", 0),item.getIcon()),R.drawable.temp_user_head, img);
		holder.setText(R.id.name, item.getRealName());
		holder.setText(R.id.department, item.getJob());
		String strTime = DateUtil.formatTime(item.getCreateTime());
		holder.setText(R.id.time, strTime);
	}

}
