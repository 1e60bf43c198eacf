/*
 * Builds the work circle reply screen and, depending on the intent extras, sends a post reply, a
 * daily comment, an order report or an approval decision. initViews reads reply_type and TYPE to
 * set the title, messageType and the visible tools. onClickTitleRightBtn uses the same two values
 * to pick the sending method. The selection callbacks only store attachments, images, a voice
 * file, mentioned users and approval users in fields, and the senders later turn these into
 * SDFileListEntity lists. Replies and approvals go through FileUploader with those files, while
 * comments and reports post text alone through httpHelper.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.net.UploadTask;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SendReplyActivity extends SendMsgBaseActivity {

	/**
	 * Read from the TYPE extra. It matters only when replyType is 2, where 2 sends a comment, 3 an
	 * order report and 4 an approval.
	 */
	public int commentType;
	public int replyType;
	/**
	 * Sent as the type of a post reply, and checked in onCancel to decide whether the text watcher
	 * is detached.
	 */
	public int postReplyType;
	List<AtEntity> atUsers = new ArrayList<AtEntity>();
	/**
	 * Text sent as content. It starts empty, may be preset to the agree or disagree label, and is
	 * overwritten by any typed text.
	 */
	String replyContent = "";
	int approvalTypes;
	private List<String> imagePaths;
	private List<File> attachFiles;
	private File voiceFile;
	/**
	 * 0 means agree and 1 means disagree. It is -1 when the extra is missing.
	 */
	private int approvalStatus;
	String hxAccount2;
	String pushType;
	/**
	 * Filled by onMentionedUsersSelected. Only the first entry is sent as the approver.
	 */
	private List<SDUserEntity> approvalUsers;
	/**
	 * Set in initViews per mode (109 to 112) and returned by getAttachCount.
	 */
	private int messageType;
	ProgressDialog progressDialog;
	/**
	 * Kept so that cancelling the progress dialog can stop the upload that is running.
	 */
	UploadTask uploadTask;
	private LinearLayout bottomToolLayout;


	/**
	 * Runs only for approvals (commentType 4). It shows the contact picker and hides the send
	 * range. For status 0 or 1 it presets replyContent and the title to the matching label, so an
	 * empty box still sends a decision text. Any other status leaves replyContent empty.
	 */
	private void buildAtList() {
		if (approvalUsers == null) {
			personText.setText(ResourceUtil.getString(this, R.string.approval_people));
		}
		isSelectedOne = true;
		sendRangeLayout.setVisibility(View.GONE);
		selectContactLayout.setVisibility(View.VISIBLE);
		approvalStatus = getIntent().getIntExtra("approval_status", -1);
		approvalTypes = getIntent().getIntExtra("approval_types", -1);
		hxAccount2 = getIntent().getStringExtra("hxaccount");
		pushType = getIntent().getStringExtra("push_type");
		if (approvalStatus == 0) {
			replyContent = ResourceUtil.getString(this, R.string.agree);
			setTitleText(ResourceUtil.getString(this, R.string.agree));
		} else if (approvalStatus == 1) {
			replyContent = ResourceUtil.getString(this, R.string.disagress);
			setTitleText(ResourceUtil.getString(this, R.string.disagress));
		}
	}

	/**
	 * Collects the approval fields and files, then hands them to uploadAndSend. agreeStatus is "1"
	 * only when approvalStatus is 0, so any other value, including -1, sends "2". Typed text
	 * replaces the preset agree or disagree label.
	 */
	private void sendApproval() {
		String url = UrlBuilder.create().append("reply").append("reply").toString();
		RequestParams params = new RequestParams();
		params.c("taskId", "" + getIntent().getLongExtra("taskId", 0));
		params.c("userId", userId);
		if (approvalUsers != null && !approvalUsers.isEmpty()) {
			params.c("approvalId", approvalUsers.get(0).getUserId() + "");
		}
		if (!contentEdit.getText().toString().equals("")) {
			replyContent = contentEdit.getText().toString().trim();
		}
		params.c("content", replyContent);
		if (approvalStatus == 0) {
			params.c("agreeStatus", "1");
		} else {
			params.c("agreeStatus", "2");
		}
		params.c("from", "Android");
		params.c("companyId", companyId);
		// maps the approval workflow type to the server's type code
		switch (approvalTypes) {
			// Example: approvalTypes 3 sends type "1", and 7 sends type "7" and also sets pushType
			// to "sale". Type 5 and any unlisted value add no type and keep pushType as read from
			// the intent.
			case 0:
				params.c("type", "5");
				break;
			case 1:
				params.c("type", "3");
				break;
			case 2:
				params.c("type", "4");
				break;
			case 3:
				params.c("type", "1");
				break;
			case 4:
				params.c("type", "2");
				break;
			case 6:
				params.c("type", "6");
				pushType = "procurement";
				break;
			case 7:
				params.c("type", "7");
				pushType = "sale";
				break;
			case 8:
				params.c("type", "8");
				pushType = "market";
				break;
			case 9:
				params.c("type", "9");
				pushType = "visit";
				break;
			case 10:
				params.c("type", "10");
				pushType = "performance";
				break;
			case 11:
				params.c("type", "11");
				pushType = "saleproduct";
				break;
			case 12:
				params.c("type", "12");
				pushType = "marketing";
				break;
			default:
				break;
		}

		// Extra data for the uploader, holding only the task id as a string.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("taskId", getIntent().getLongExtra("taskId", 0) + "");
		/**
		 * 判断是否有图片，附件
		 */
		List<SDFileListEntity> files = new ArrayList<>();
		List<SDFileListEntity> fileEntities = new ArrayList<>();
		List<SDFileListEntity> imageEntities = new ArrayList<>();
		List<SDFileListEntity> voiceEntities = new ArrayList<>();
		SDFileListEntity fileEntity = null;
		if (attachFiles != null && !attachFiles.isEmpty()) {
			for (File file : attachFiles) {
				SDLogUtil.debug("files========" + file.getAbsolutePath());
				fileEntity = new SDFileListEntity();
				// The last setEntity argument differs by kind: 2 for attachments, 0 for images and
				// 1 for voice.
				fileEntity.setEntity(this, file, "share", 2);
				fileEntity.setShowType(1);
				fileEntity.setSrcName(file.getName());
				fileEntity.setPath(file.getAbsolutePath());
				fileEntity.setAndroidFilePath(file.getAbsolutePath());
				fileEntities.add(fileEntity);
			}

		}
		if (imagePaths != null) {
			for (String path : imagePaths) {
				fileEntity = new SDFileListEntity();
				SDLogUtil.debug("uploadImg===" + path);
				fileEntity.setEntity(this, new File(path), "share", 0);
				fileEntity.setShowType(2);
				fileEntity.setPath(path);
				fileEntity.setAndroidFilePath(path);
				fileEntity.setIsOriginalImg(isOriginalImg);
				imageEntities.add(fileEntity);
			}
		}
		if (voiceFile != null) {
			fileEntity = new SDFileListEntity();
			fileEntity.setEntity(this, voiceFile, "share", 1);
			fileEntity.setShowType(2);
			fileEntity.setPath(voiceFile.getAbsolutePath());
			voiceEntities.add(fileEntity);
		}
		// The combined list holds attachments first, then images, then the voice file.
		files.addAll(fileEntities);
		files.addAll(imageEntities);
		files.addAll(voiceEntities);
		uploadAndSend(url, files, map, params, approvalTypes);
	}

	/**
	 * Creates the progress dialog once and reuses it on later sends. Cancelling the dialog cancels
	 * the stored upload task and shows the failure toast. The activity stays open, so closing it
	 * is left to SendApprovalReplyCallback.
	 */
	private void uploadAndSend(String url, List<SDFileListEntity> files, HashMap<String, Object> map, RequestParams params,
			int workFlowType) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage("请求中" + "," + "请稍后" + "...");
			progressDialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (uploadTask != null) {
						uploadTask.cancel();
						ToastUtil.showToast(ResourceUtil.getString(SendReplyActivity.this, R.string.list_item_send_fail));
					}
				}
			});
		}
		progressDialog.show();
		// workFlowType is passed as a string to the uploader and as an int to the callback.
		uploadTask = FileUploader.upload(getApplication(), files, workFlowType + "", map, url, params,
				new SendApprovalReplyCallback(SendReplyActivity.this, workFlowType));
	}

	/**
	 * Posts an order report using bid as the id. Empty content is replaced by a fixed placeholder,
	 * so the text sent is never empty. position and the order_overtime extra go to
	 * OrderCommentCallback. No files are sent.
	 */
	private void getTypeName(int position) {
		hxAccount2 = getIntent().getStringExtra("hxaccount");
		String order_overtime = getIntent().getStringExtra("order_overtime");

		String url = UrlBuilder.create().append("order").append("report").toString();
		if (!contentEdit.getText().toString().equals("")) {
			replyContent = contentEdit.getText().toString().trim();
		}
		if (replyContent.equals("")) {
			replyContent = "无";
		}
		RequestParams params = new RequestParams();
		params.c("id", String.valueOf(bid));
		params.c("reportcontent", replyContent);
		params.c("reportlz", "Android");
		httpHelper.post(url, params, true, new OrderCommentCallback(SendReplyActivity.this, position, order_overtime));
	}

	/**
	 * Same shape as getTypeName, but uses the report comment endpoint. The daily_comment_name
	 * extra and position go to DailyCommentCallback.
	 */
	private void sendComment(final int position) {
		hxAccount2 = getIntent().getStringExtra("hxaccount");
		String url = UrlBuilder.create().append("report").append("comment").toString();

		String daily_comment_name = getIntent().getStringExtra("daily_comment_name");
		if (!contentEdit.getText().toString().equals("")) {
			replyContent = contentEdit.getText().toString().trim();
		}
		if (replyContent.equals("")) {
			replyContent = "无";
		}
		RequestParams params = new RequestParams();
		params.c("id", String.valueOf(bid));
		params.c("content", replyContent);
		params.c("contentlz", "Android");
		httpHelper.post(url, params, true, new DailyCommentCallback(SendReplyActivity.this, daily_comment_name, position));
	}

	/**
	 * Sends a post reply with mentions and files through FileUploader, then closes the screen at
	 * once. ReplySendCallback receives the three file lists separately, plus position.
	 */
	private void sendReply(int position) {
		hxAccount2 = getIntent().getStringExtra("hxaccount");
		String url = UrlBuilder.create().append("reply").append("save").toString();
		RequestParams params = new RequestParams();
		params.c("uid", userId);
		params.c("bid", String.valueOf(bid));
		params.c("fromWhere", "Android");
		params.c("type", String.valueOf(postReplyType));
		params.c("companyId", companyId);

		/**
		 * 判断是否有评论
		 */

		if (!contentEdit.getText().toString().equals("")) {
			replyContent = contentEdit.getText().toString().trim();
		}

		// Each mentioned user whose position findAtPosition reports as -1 is removed from atUsers
		// itself. Only names still present in the text end up in atuids, and each kept entry gets
		// its positions as JSON.
		if (atUsers == null || atUsers.isEmpty()) {
			params.a(new BasicNameValuePair("isAt", "0"));
		} else {
			params.a(new BasicNameValuePair("isAt", "1"));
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
			params.a(new BasicNameValuePair("atuids", jsonUtils.toJson(getAtUserIds(atUsers))));
		}
		/**
		 * 判断是否有图片，附件
		 */
		List<SDFileListEntity> files = new ArrayList<>();
		List<SDFileListEntity> fileEntities = new ArrayList<>();
		List<SDFileListEntity> imageEntities = new ArrayList<>();
		List<SDFileListEntity> voiceEntities = new ArrayList<>();
		SDFileListEntity fileEntity = null;
		if (attachFiles != null && !attachFiles.isEmpty()) {
			for (File file : attachFiles) {
				SDLogUtil.debug("files========" + file.getAbsolutePath());
				fileEntity = new SDFileListEntity();
				fileEntity.setEntity(this, file, "share", 2);
				fileEntity.setShowType(1);
				fileEntity.setSrcName(file.getName());
				fileEntity.setPath(file.getAbsolutePath());
				fileEntity.setAndroidFilePath(file.getAbsolutePath());
				fileEntities.add(fileEntity);
			}

		}
		if (imagePaths != null) {
			for (String path : imagePaths) {
				fileEntity = new SDFileListEntity();
				SDLogUtil.debug("uploadImg===" + path);
				fileEntity.setEntity(this, new File(path), "share", 0);
				fileEntity.setShowType(2);
				fileEntity.setPath(path);
				fileEntity.setAndroidFilePath(path);
				fileEntity.setIsOriginalImg(isOriginalImg);
				imageEntities.add(fileEntity);
			}
		}
		if (voiceFile != null) {
			fileEntity = new SDFileListEntity();
			fileEntity.setEntity(this, voiceFile, "share", 1);
			fileEntity.setShowType(2);
			fileEntity.setPath(voiceFile.getAbsolutePath());
			voiceEntities.add(fileEntity);
		}
		files.addAll(fileEntities);
		files.addAll(imageEntities);
		files.addAll(voiceEntities);
		// Example: no files and no text shows a toast and returns without finishing. Files with no
		// text send the placeholder instead.
		if (files.size() <= 0) {
			if (replyContent.equals("")) {
				ToastUtil.showLongToast("请输入内容");
				return;
			}
		} else {
			if (replyContent.equals("")) {
				replyContent = "无";
			}
		}
		params.c("content", replyContent);
		FileUploader.upload(getApplication(), files, "", null, url, params, new ReplySendCallback(
				SendReplyActivity.this, imageEntities, fileEntities, voiceEntities, position));
		// Called right after the upload starts, so the result is handled only by the callback.
		finish();
	}

	/**
	 * Hides the send range container. For post reply types 37, 38, 39, 32 and 18 it also detaches
	 * textWatcher from the edit box.
	 */
	private void onCancel() {
		sendRangeContainer.setVisibility(View.GONE);
		if (postReplyType == 37 || postReplyType == 38
				|| postReplyType == 39 || postReplyType == 32
				|| postReplyType == 18) {
			contentEdit.removeTextChangedListener(textWatcher);
		}
	}

	@Override
	protected void initViews() {
		// super.initViews runs first, so the views used below already exist.
		super.initViews();
		inlineFirstTopLine = true;
		isDirty = false;
		findViewById(R.id.ll_old_content).setVisibility(View.VISIBLE);
		findViewById(R.id.sv_content).setBackgroundColor(Color.WHITE);
		bottomToolLayout = (LinearLayout) findViewById(R.id.ll_bottom_tool);
		lockPlus();
		commentType = getIntent().getIntExtra("TYPE", -1);
		replyType = getIntent().getIntExtra("reply_type", -1);
		// -1 is the default when no bid extra is present. The other senders use this value as the
		// id.
		bid = getIntent().getLongExtra("bid", -1L);
		postReplyType = getIntent().getIntExtra("post_reply_type", -1);
		emojiLayout.setVisibility(View.GONE);
		atLayout.setVisibility(View.GONE);
		SDLogUtil.debug("type===" + commentType);
		SDLogUtil.debug("replyType===" + replyType);
		SDLogUtil.debug("bid===" + bid);
		SDLogUtil.debug("post_reply_type===" + postReplyType);
		// replyType 1: reply, 2: comment / report / approval
		if (replyType == 1) {
			setTitleText(ResourceUtil.getString(this, R.string.reply));
			onCancel();
			messageType = 109;
		} else if (replyType == 2) {
			isWatcherBound = false;
			switch (commentType) {
				case 2:
					messageType = 110;
					setTitleText(ResourceUtil.getString(this, R.string.comment));
					onCancel();
					bottomToolLayout.setVisibility(View.GONE);
					break;
				case 3:
					bottomToolLayout.setVisibility(View.GONE);
					messageType = 111;
					setTitleText(ResourceUtil.getString(this, R.string.report_results));
					onCancel();
					break;
				case 4:
					messageType = 112;
					// Holds the applicant's id, or -1 when the extra is missing.
					removeIds = new int[] { getIntent().getIntExtra("APPLY_USER_ID", -1) };
					buildAtList();
					break;
				default:
					break;
			}
			// For every comment type, the watcher is detached after the switch.
			contentEdit.removeTextChangedListener(textWatcher);
		}
		// The 50-character limit applies in every mode.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		contentEdit.setHint("内容（50字内）");
		// Runs last, so a non-empty TITLE extra overrides any title set above.
		String str = getIntent().getStringExtra("TITLE");
		if (str != null && !str.equals("")) {
			setTitleText(str);
		}

	}

	@Override
	public int getAttachCount() {
		return messageType;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_send_nomal_appr;
	}

	@Override
	public void onClickTitleRightBtn(View btn) {
		// Passed to every sender except sendApproval. It is -1 when absent.
		int daily_comment_position = getIntent().getIntExtra("daily_comment_position", -1);
		if (replyType == 1) {
			sendReply(daily_comment_position);
		} else if (replyType == 2) {
			switch (commentType) {
				case 2:
					sendComment(daily_comment_position);
					break;
				case 3:
					getTypeName(daily_comment_position);
					break;
				case 4:
					sendApproval();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCirclesSelected(List<SDWorkCircleListEntity> workCirclesEntity) {
	}

	@Override
	public void onContactsSelected(List<SDCustomerContactsEntity> entities) {
	}

	@Override
	public void onCompaniesSelected(List<SDCustomerCompanyEntity> entities) {
	}

	@Override
	public void onDelAttachItem(View view) {
		// Throws if the view has no Integer tag. Tags other than 3 and 4 change nothing, so images
		// are not cleared here.
		int type = (Integer) view.getTag();
		// tag 3: attached files, 4: voice
		switch (type) {
			case 3:
				attachFiles = null;
				break;
			case 4:
				voiceFile = null;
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
		// Mentioned users double as approval users for sendApproval.
		approvalUsers = userEntities;
	}

	@Override
	public void onTopicsSelected(List<SDTopicEntity> topicEntities) {
	}

	@Override
	public void onFilesSelected(List<File> files) {
		attachFiles = files;
	}

	@Override
	public void onLocationSelected(double lat, double lng, String address) {
	}

	@Override
	public void onVoiceRecorded(VoiceEntity voiceEntity2) {
		if (voiceEntity2 != null) {
			// A later recording replaces the stored file.
			File file = new File(voiceEntity2.getFilePath());
			SDLogUtil.debug("voice====" + file.getAbsolutePath());
			voiceFile = file;
		}
	}

	@Override
	public void onAtSelected(List<AtEntity> atEntities) {
		atUsers = atEntities;
	}

}
