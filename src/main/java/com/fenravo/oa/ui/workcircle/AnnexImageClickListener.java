/*
 * Opens the full-screen image pager on the tapped attachment. A click builds parallel arrays of
 * large and thumbnail URLs for every file in the adapter, resolving each path through ImageUrlUtil
 * with this entity's annex way. It then starts SDBigImagePagerActivity at the stored position with
 * deletion turned off.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.ui.SDBigImagePagerActivity;
import com.fenravo.oa.util.ImageUrlUtil;

class AnnexImageClickListener implements OnClickListener {
	final AttachmentAdapter adapter;

	private final SDFileListEntity entity;
	private final int position;

	AnnexImageClickListener(AttachmentAdapter adapter,
			SDFileListEntity fileListEntity, int position) {
		this.adapter = adapter;
		this.entity = fileListEntity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Both arrays share indexes with adapter.files, so entry i of each describes the same
		// file; position must be a valid index into that list.
		String[] bigImageUris = new String[adapter.files.size()];
		String[] smallImageUris = new String[adapter.files.size()];
		for (int i = 0; i < adapter.files.size(); i++) {
			bigImageUris[i] = ImageUrlUtil.getUrl(
					this.entity.getAnnexWay(),
					adapter.files.get(i).getPath());
		}
		for (int i = 0; i < adapter.files.size(); i++) {
			smallImageUris[i] = ImageUrlUtil.getUrl(
					this.entity.getAnnexWay(),
					adapter.files.get(i).getPathSmall());
		}
		Intent intent = new Intent(adapter.activity, SDBigImagePagerActivity.class);
		intent.putExtra("is_need_del", false);
		intent.putExtra("small_img_uris", smallImageUris);
		intent.putExtra("big_img_uris", bigImageUris);
		intent.putExtra("image_index", position);
		adapter.activity.startActivity(intent);
	}

}
