/*
 * Composer for replying to an announcement, built on the shared send-message screen with most
 * attachment tools hidden. The title bar's right button reads the text, and when an announcement
 * id above 0 was passed in, onCancel builds and sends the reply. Mentions set through onAtSelected
 * are checked against the text. Those still found get their positions stored, and the rest are
 * dropped before the remaining ids are sent. Most selection callbacks from the base class have
 * empty bodies.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.workcircle.SendMsgBaseActivity;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SDAnnouncementReplyActivity extends SendMsgBaseActivity {
	String[] tempArray = new String[1];
	private int annId;
	private String content;
	/**
	 * Set only by onAtSelected; null means no one was mentioned.
	 */
	private List<AtEntity> atList2;

	private void onCancel() {
		// Posts to reply/save as type 13, with the announcement id sent as bid.
		String url = UrlBuilder.create().append("reply").append("save").toString();
		List<NameValuePair> replyParams = new ArrayList<NameValuePair>();
		replyParams.add(new BasicNameValuePair("uid", (String) PrefsUtil.get(this, "user_id", "")));
		replyParams.add(new BasicNameValuePair("bid", String.valueOf(annId)));
		replyParams.add(new BasicNameValuePair("fromWhere", "Android"));
		replyParams.add(new BasicNameValuePair("type", String.valueOf(13)));
		replyParams.add(new BasicNameValuePair("content", content));
		// When mentions exist, isAt is "1" and each mention is located in the edit text.
		if (atList2 != null && !atList2.isEmpty()) {
			replyParams.add(new BasicNameValuePair("isAt", "1"));
			Iterator<AtEntity> iterator = atList2.iterator();
			while (iterator.hasNext()) {
				AtEntity atEntity = iterator.next();
				int[] positions = findAtPosition(atEntity, contentEdit);
				// A first position of -1 means the name is no longer in the text, so the mention
				// is removed through the iterator. Found mentions keep their positions as JSON.
				if (positions[0] != -1)
					atEntity.setPos(jsonUtils.toJson(positions));
				else
					iterator.remove();
			}
			// atuids is built from the filtered list, so removed mentions are not sent.
			replyParams.add(new BasicNameValuePair("atuids", jsonUtils.toJson(getAtUserIds(atList2))));
		} else {
			replyParams.add(new BasicNameValuePair("isAt", "0"));
		}
		com.lidroid.xutils.http.d requestParams = new com.lidroid.xutils.http.d();
		requestParams.b(replyParams);
		// ReplyResultCallback handles the outcome of the upload.
		FileUploader.upload(getApplication(), null, "?!", null, url, requestParams, new ReplyResultCallback(this));
	}

	@Override
	public void onDelAttachItem(View view) {

	}

	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = getIntent();
		intent.getStringExtra("rusername");
		// Defaults to -1 when the intent has no annId extra.
		annId = intent.getIntExtra("annId", -1);
		intent.getIntExtra("ruserId", -1);
		titleText.setText(getString(R.string.reply));
		selectContactLayout.setVisibility(View.GONE);
		sendRangeLayout.setVisibility(View.GONE);
		cameraIcon.setVisibility(View.INVISIBLE);
		micIcon.setVisibility(View.INVISIBLE);
		plusIcon.setVisibility(View.INVISIBLE);
		emojiIcon.setOnClickListener(new ReplyCancelListener(this));
		emojiKeyboardIcon.setOnClickListener(new ReplyDismissListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_send_nomal_appr;
	}

	@Override
	public void onClickTitleRightBtn(View v) {
		content = contentEdit.getText().toString();
		// An id of 0 or below skips sending without telling the user.
		if (annId > 0) {
			onCancel();
		}
	}

	@Override
	public void onLocationSelected(double latitude, double longitude, String addressStr) {

	}

	@Override
	public void onUsersSelected(List<SDUserEntity> list) {

	}

	@Override
	public void onContactsSelected(List<SDCustomerContactsEntity> list) {

	}

	@Override
	public void onCompaniesSelected(List<SDCustomerCompanyEntity> list) {

	}

	@Override
	public void onTopicsSelected(List<SDTopicEntity> list) {

	}

	@Override
	public int getAttachCount() {
		return 109;
	}

	@Override
	public void onVoiceRecorded(VoiceEntity voiceEntity) {

	}

	@Override
	public void onFilesSelected(List<File> filesList) {

	}

	@Override
	public void onCirclesSelected(List<SDWorkCircleListEntity> list) {

	}

	@Override
	public void onImagesSelected(List<String> list) {

	}

	@Override
	public void onAtSelected(List<AtEntity> atEntityList) {
		// The list is kept by reference and later filtered in place by onCancel, so removals also
		// show in the caller's list.
		this.atList2 = atEntityList;
	}

	@Override
	public void onMentionedUsersSelected(List<SDUserEntity> list) {

	}

}
