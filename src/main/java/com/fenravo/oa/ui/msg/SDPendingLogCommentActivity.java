/*
 * Reuses the SendMsgBaseActivity composing screen to comment on a pending work log, supplying only
 * its own layout and title. Every selection callback from the base is left empty, so contacts,
 * topics, files, images, voice, location and mentions picked here are dropped. getAttachCount
 * always reports zero.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.ui.workcircle.SendMsgBaseActivity;

import java.io.File;
import java.util.List;

public class SDPendingLogCommentActivity extends SendMsgBaseActivity{

	@Override
	protected void initViews() {
		// The base setup runs first, and only then is the inherited titleText changed to the
		// log-comment title.
		super.initViews();
		titleText.setText(getString(R.string.work_commentlog));
	}
	@Override
	protected int getLayoutId() {
		return R.layout.sd_workreminder_logcomments;
	}
	@Override
	public void onContactsSelected(List<SDCustomerContactsEntity> contacts) {
		
		
	}
	@Override
	public void onTopicsSelected(List<SDTopicEntity> topics) {
		
	}
	@Override
	public void onCompaniesSelected(List<SDCustomerCompanyEntity> companies) {
		
	}
	@Override
	public void onUsersSelected(List<SDUserEntity> users) {
		
	}
	@Override
	public void onCirclesSelected(List<SDWorkCircleListEntity> circles) {
		
	}
	@Override
	public void onLocationSelected(double latitude, double longitude,
			String address) {
		
	}
	@Override
	public void onVoiceRecorded(VoiceEntity voice) {
		
	}
	@Override
	public void onFilesSelected(List<File> files) {
		
	}
	@Override
	public void onImagesSelected(List<String> imgs) {
		
	}

	@Override
	public int getAttachCount() {
		// Reports zero attachments because the selection callbacks above store nothing.
		return 0;
	}

	/**
	 * Tapping the title's right button has no effect on this screen.
	 */
	@Override
	public void onClickTitleRightBtn(View vIew) {
		
	}
	@Override
	public void onMentionedUsersSelected(List<SDUserEntity> mentionedUserEntities) {
		
	}
	@Override
	public void onAtSelected(List<AtEntity> at) {
		
	}
	@Override
	public void onDelAttachItem(View toDelView) {
		
	}

}
