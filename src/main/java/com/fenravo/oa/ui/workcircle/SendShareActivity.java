/*
 * Composes a work circle share. The callbacks collect circles, contacts, customer companies,
 * topics, files, images, a voice clip, a location and mentioned users into fields.
 * onClickTitleRightBtn turns these into one request to the share save endpoint through
 * FileUploader. supportsAt checks that a circle was chosen and the text is not blank, and it is
 * also the only place shareContent is read from the edit box. After starting the upload the
 * activity sets RESULT_OK and finishes, leaving the outcome to SendShareCallback.
 */
package com.fenravo.oa.ui.workcircle;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendShareActivity extends SendMsgBaseActivity {

	private List<SDWorkCircleListEntity> circles = new ArrayList<SDWorkCircleListEntity>();
	private List<SDCustomerCompanyEntity> companies = new ArrayList<SDCustomerCompanyEntity>();
	private List<SDCustomerContactsEntity> contacts = new ArrayList<SDCustomerContactsEntity>();
	private List<SDTopicEntity> topics = new ArrayList<SDTopicEntity>();
	private List<File> shareFiles;
	private File voiceFile;
	private List<String> imagePaths;
	private String shareLocation;
	List<AtEntity> atUsers = new ArrayList<AtEntity>();
	private ImageView personIcon;
	/**
	 * True only after a non-empty circle selection. An empty selection clears it but keeps the
	 * previous circles list.
	 */
	private boolean hasWorkCircles = false;
	/**
	 * Returns the workspace ids in the same order as circles. An empty list gives an empty array.
	 */
	private int[] onCancel() {
		int[] ids = new int[circles.size()];
		for (int i = 0; i < circles.size(); i++) {
			ids[i] = circles.get(i).getWorkspaceId();
		}
		return ids;
	}

	/**
	 * Returns false with a toast when no circle is chosen or the trimmed text is empty. The
	 * trimmed text it stores in shareContent is the content later sent.
	 */
	@Override
	protected boolean supportsAt() {
		shareContent = contentEdit.getText().toString().trim();
		if (!hasWorkCircles) {
			ToastUtil.showToast("选择工作圈");
			return false;
		}
		if (shareContent == null || shareContent.equals("")) {
			ToastUtil.showToast(ResourceUtil.getString(this, R.string.content_not_null));
			return false;
		}
		return true;
	}
	/**
	 * Rebuilt from scratch on each send.
	 */
	private List<NameValuePair> requestParams;
	private int[] workspaceIds;
	private String shareContent;

	@Override
	protected void initViews() {
		// Both flags are set before super.initViews, so they are already in place while the base
		// setup runs.
		isWorkCircleMode = true;
		inlineFirstTopLine = true;
		super.initViews();
		String name = getShareName(true);
		findViewById(R.id.ll_old_content).setVisibility(View.VISIBLE);
		findViewById(R.id.sv_content).setBackgroundColor(Color.WHITE);
		setTitleText(name);
		selectContactLayout.setVisibility(View.GONE);
		selectContactLayout.setVisibility(View.VISIBLE);
		sendRangeLayout.setVisibility(View.GONE);
		personIcon = (ImageView) findViewById(R.id.iv_person);
		personIcon.setImageResource(R.drawable.choice_workcircle_icon);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_send_share;
	}

	@Override
	public int getAttachCount() {
		return 101;
	}

	/**
	 * companyId, userId, content, fromWhere, shareType, bid, workspace and isAt are always added.
	 * Contacts, location, customers, topics and atuids are added only when present.
	 */
	@Override
	public void onClickTitleRightBtn(View btn) {
		requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("companyId", companyId));
		requestParams.add(new BasicNameValuePair("userId", userId));
		requestParams.add(new BasicNameValuePair("content", shareContent));
		requestParams.add(new BasicNameValuePair("fromWhere", "Android"));
		requestParams.add(new BasicNameValuePair("shareType", String.valueOf(shareType)));
		requestParams.add(new BasicNameValuePair("bid", String.valueOf(bid)));

		if (contacts != null && !contacts.isEmpty()) {
			requestParams.add(new BasicNameValuePair("contactIds", jsonUtils.toJson(getContactIds(contacts))));
		}
		if (shareLocation != null && !shareLocation.equals("")) {
			requestParams.add(new BasicNameValuePair("positions", shareLocation));
		}
		if (companies != null && !companies.isEmpty()) {
			requestParams.add(new BasicNameValuePair("customIds", jsonUtils.toJson(getCompanyIds(companies))));
		}
		if (topics != null && !topics.isEmpty()) {
			requestParams.add(new BasicNameValuePair("topic", jsonUtils.toJson(getTopicIds(topics))));
		}
		workspaceIds = onCancel();
		requestParams.add(new BasicNameValuePair("workspace", jsonUtils.toJson(workspaceIds)));

		// Mentions whose position findAtPosition reports as -1 are removed from atUsers, so atuids
		// lists only names still in the text.
		if (atUsers == null || atUsers.isEmpty()) {
			requestParams.add(new BasicNameValuePair("isAt", "0"));
		} else {
			requestParams.add(new BasicNameValuePair("isAt", "1"));
			Iterator<AtEntity> iterator = atUsers.iterator();
			while (iterator.hasNext()) {
				AtEntity at = iterator.next();
				int[] ats = findAtPosition(at, contentEdit);
				if (ats[0] != -1) {
					at.setPos(jsonUtils.toJson(ats));
				} else {
					iterator.remove();
				}
			}
			requestParams.add(new BasicNameValuePair("atuids", jsonUtils.toJson(getAtUserIds(atUsers))));
		}
		RequestParams params = new RequestParams();
		params.b(requestParams);
		String url = UrlBuilder.create().append("share").append("save").toString();
		/**
		 * 判断是否有图片，附件
		 */
		List<SDFileListEntity> files = new ArrayList<SDFileListEntity>();
		SDFileListEntity fileEntity = null;
		// Entities here get only setEntity (2 for files, 0 for images, 1 for voice) plus the
		// original-image flag.
		if (shareFiles != null && !shareFiles.isEmpty()) {
			for (File file : shareFiles) {
				fileEntity = new SDFileListEntity();
				fileEntity.setEntity(this, file, "share", 2);
				files.add(fileEntity);
			}

		}
		if (imagePaths != null) {
			for (String path : imagePaths) {
				fileEntity = new SDFileListEntity();
				SDLogUtil.debug("uploadImg===" + path);
				fileEntity.setEntity(this, new File(path), "share", 0);
				fileEntity.setIsOriginalImg(isOriginalImg);
				files.add(fileEntity);
			}
		}
		if (voiceFile != null) {
			fileEntity = new SDFileListEntity();
			fileEntity.setEntity(this, voiceFile, "share", 1);
			files.add(fileEntity);
		}
		FileUploader.upload(getApplication(), files, "", null, url, params, new SendShareCallback(SendShareActivity.this));
		// Finishes right after the upload starts, without waiting for its result.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onCirclesSelected(List<SDWorkCircleListEntity> workCirclesEntity) {
		if (workCirclesEntity != null && !workCirclesEntity.isEmpty()) {
			hasWorkCircles= true;
			circles = workCirclesEntity;
		}else{
			hasWorkCircles = false;
		}
	}

	@Override
	public void onContactsSelected(List<SDCustomerContactsEntity> entities) {
		// A null or empty selection keeps the previous contacts. The same rule holds for companies
		// and files.
		if (entities != null && !entities.isEmpty()) {
			contacts = entities;
		}
	}

	@Override
	public void onCompaniesSelected(List<SDCustomerCompanyEntity> entities) {
		if (entities != null && !entities.isEmpty()) {
			companies = entities;
		}

	}

	@Override
	public void onDelAttachItem(View view) {
		int type = (Integer) view.getTag();
		// tag 1: location, 2: contacts, 3: files, 4: voice, 7: customers
		switch (type) {
			case 1:
				// An empty string makes the location check in onClickTitleRightBtn skip positions.
				shareLocation = "";
				break;
			case 2:
				// Null makes the send skip contactIds. Tag 7 does the same for customIds.
				contacts = null;
				break;
			case 3:
				shareFiles = null;
				break;
			case 4:
				voiceFile = null;
				break;

			case 7:
				companies = null;
				break;
			default:
				break;
		}

	}

	@Override
	public void onImagesSelected(List<String> imagePaths) {
		this.imagePaths = imagePaths;
	}

	@Override
	public void onUsersSelected(List<SDUserEntity> userEntities) {
	}

	@Override
	public void onMentionedUsersSelected(List<SDUserEntity> userEntities) {
	}

	@Override
	public void onTopicsSelected(List<SDTopicEntity> topicEntities) {
		// The list is wrapped in Arrays.asList only for logging.
		SDLogUtil.debug("topicEntities===" + Arrays.asList(topicEntities).toString());
		topics = topicEntities;
	}

	@Override
	public void onFilesSelected(List<File> files) {
		if (files != null && !files.isEmpty()) {
			shareFiles = files;
		}
	}

	@Override
	public void onLocationSelected(double lat, double lng, String address) {
		// Example: address A, lng 120.5 and lat 30.2 give "A,120.5,30.2", which is sent as
		// positions.
		shareLocation = address + "," + lng + "," + lat;
	}

	@Override
	public void onVoiceRecorded(VoiceEntity voiceEntity2) {
		if (voiceEntity2 != null) {
			File file = new File(voiceEntity2.getFilePath());
			SDLogUtil.debug("voice====" + file.getAbsolutePath());
			voiceFile = file;
		}
	}

	@Override
	public void onAtSelected(List<AtEntity> atEntities) {
		SDLogUtil.debug("atUser===" + Arrays.asList(atEntities).toString());
		atUsers = atEntities;
	}
}
