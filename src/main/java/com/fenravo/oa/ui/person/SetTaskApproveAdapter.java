/*
 * Draws each approver row with an avatar, real name and delete icon. The icon shows only while the
 * activity's pendingDelete flag is set. Every bind attaches a delete listener that holds that
 * row's position.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;

import java.util.List;

/**
 * 功能描述: 用于审核人列表显示。
 */
class SetTaskApproveAdapter extends BaseListAdapter2<SDUserEntity> {
	final SetTaskApproveActivity activity;

	SetTaskApproveAdapter(SetTaskApproveActivity activity, Context context, List<SDUserEntity> list, int layoutId) {
		super(context, list, layoutId);

		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SDUserEntity item, int position) {

		//获取原图还是缩略图
		SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.sdv_user_icon);
		// The annexWay preference defaults to 0 when unset and is read on every bind. ImageUrlUtil
		// combines it with the icon to build the avatar URL, and temp_user_head is the
		// placeholder.
		int annexWay = (int) PrefsUtil.get(activity, "annexWay", 0);
		String imageUrl = ImageUrlUtil.getUrl(annexWay, item.getIcon());
		ImageLoader.getInstance(activity).displayImage(imageUrl, R.drawable
				.temp_user_head, simpleDraweeView);

		holder.setText(R.id.tv_name, item.getRealName());//显示名字

		if (activity.pendingDelete) {
			holder.setVisibility(R.id.iv_delete_icon, View.VISIBLE);
		} else {
			holder.setVisibility(R.id.iv_delete_icon, View.GONE);
		}
		// A new listener is attached on every bind, even when the icon is hidden, so a recycled
		// view always carries its current position.
		holder.setOnClickListener(R.id.iv_delete_icon, new ApproveDeleteClickListener(this, position));
	}
}
