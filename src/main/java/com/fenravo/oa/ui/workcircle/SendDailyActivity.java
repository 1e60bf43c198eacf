/*
 * Builds a daily, weekly or monthly report form and submits it to the report/save endpoint.
 * initViews reads the report type, builds a four-row form (title, report, plan, suggestion) and
 * preselects a stored default reviewer. init then refills the rows from a reopened draft. The
 * on*Selected callbacks store mentions, contacts, customers, topics, cc users, location and
 * attachments in fields, and supportsAt checks the required rows and caches their trimmed text.
 * The title-bar button copies the form into dailyEntity and calls submitDaily, which turns those
 * fields into request parameters and file entries and hands them to FileUploader.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendDailyActivity extends SendMsgBaseActivity implements
		View.OnFocusChangeListener {
	/**
	 * Root of the four-row form returned by addContentItems; it stays null unless dailyType is 1,
	 * 2 or 3.
	 */
	private View formView;
	private TextAndEditView titleInput;
	private TextAndEditView summaryInput;// 日志 摘要
	private TextAndEditView planInput;
	private TextAndEditView contentInput;
	/**
	 * submitDaily only appends to this list and never clears it.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();// 提交参数

	private List<SDUserEntity> ccUsers = new ArrayList<SDUserEntity>(); // 抄送人
	/**
	 * Set only in onMentionedUsersSelected; supportsAt will not pass while it is null, and
	 * submitDaily reads its user id.
	 */
	SDUserEntity approver;// 审批人
	private String place;// 位置
	private List<SDCustomerContactsEntity> contacts;
	private List<SDCustomerCompanyEntity> customers; // 客户
	private List<SDTopicEntity> topics = new ArrayList<SDTopicEntity>();
	List<AtEntity> atUsers = new ArrayList<AtEntity>();
	private List<File> files;
	private List<String> imagePaths;
	private File voiceFile; // 语音

	private List<Integer> ccUserIds;
	/**
	 * Trimmed texts of the report, plan and suggestion rows. supportsAt fills them and submitDaily
	 * reads them, so supportsAt must run first or they are still null.
	 */
	private String summaryText;
	private String planText;
	private String realizeText;

	@Override
	public int getAttachCount() {
		return 102;
	}

	@Override
	protected void handleBack() {
		// Saves the current form into dailyEntity before the base class handles going back, so the
		// base class sees the latest text.
		fillDailyEntity();
		super.handleBack();
	}

	@Override
	public void onAtSelected(List<AtEntity> users) {
		// Replaces the whole mention list; submitDaily later drops any mention it cannot find in
		// the body fields.
		atUsers = users;
	}

	@Override
	public void onCirclesSelected(List<SDWorkCircleListEntity> list) {
	}

	@Override
	public void onCompaniesSelected(List<SDCustomerCompanyEntity> list) {
		customers = list;
	}

	@Override
	public void onContactsSelected(List<SDCustomerContactsEntity> list) {
		contacts = list;
	}

	@Override
	public void onFilesSelected(List<File> list) {
		files = list;
	}

	@Override
	public void onImagesSelected(List<String> list) {
		imagePaths = list;
	}

	@Override
	public void onLocationSelected(double latitude, double longitude,
			String address) {
		// Stored as address, then longitude, then latitude: address A at longitude 116.4 and
		// latitude 39.9 gives "A,116.4,39.9".
		place = address + "," + longitude + "," + latitude;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_send_daily;
	}

	@Override
	protected void initViews() {
		super.initViews();
		isSelectedOne = true;
		isCommentPeople = true;
		Intent intent = getIntent();
		// A reopened draft skips the daily_type extra and keeps dailyType as it is.
		if (intent != null && !isDraftEdit) {
			dailyType = intent.getExtras().getInt("daily_type");
		}
		// buildAtList must run first, because it creates the four inputs that restoreReport later
		// fills.
		buildAtList();
		loadDefaultApprover();
	}

	/** A reopened draft: the base class has read its report once initViews built the form. */
	@Override
	protected void init() {
		super.init();
		restoreReport();
	}

	private void restoreReport() {
		// Acts only for a reopened draft with a loaded entity. The three body rows are set as
		// spannables built by SmileUtils.getSmiledText, while the title is set as a plain value.
		if(isDraftEdit && dailyEntity != null){
			titleInput.setValue(dailyEntity.getTitle());
			summaryInput.setSpannable(SmileUtils.getSmiledText(this, dailyEntity.getSumarize()));
			planInput.setSpannable(SmileUtils.getSmiledText(this, dailyEntity.getPlan()));
			contentInput.setSpannable(SmileUtils.getSmiledText(this, dailyEntity.getContent()));

		}
	}

	private void buildAtList() {
		// Only the title text and the first label change with the type. Any value other than 1, 2
		// or 3 leaves formView null, and the lookups below then throw a NullPointerException.
		switch (dailyType) {
		case 1:
			titleText.setText("日报告");
			summaryEdit.setHint("工作报告");// 日志 摘要
			planEdit.setHint("工作计划");
			contentEdit.setHint("工作建议");
			formView = addContentItems(new String[] { "日报标题", "工作报告", "工作计划",
					"工作建议" });

			break;

		case 2:
			titleText.setText("周报告");
			summaryEdit.setHint("工作报告");
			planEdit.setHint("工作计划");
			contentEdit.setHint("工作建议");
			formView = addContentItems(new String[] { "周报标题", "工作报告", "工作计划",
					"工作建议" });

			break;

		case 3:
			titleText.setText("月报告");
			summaryEdit.setHint("工作报告");
			planEdit.setHint("工作计划");
			contentEdit.setHint("工作建议");
			formView = addContentItems(new String[] { "月报标题", "工作报告", "工作计划",
					"工作建议" });
			break;
		}

		// Each of the four rows under ll_center_content is a LinearLayout whose first child is the
		// TextAndEditView. They follow the label order passed to addContentItems: row 0 title, 1
		// report, 2 plan, 3 suggestion.
		titleInput = (TextAndEditView) ((LinearLayout) ((LinearLayout) formView
				.findViewById(R.id.ll_center_content)).getChildAt(0))
				.getChildAt(0);
		titleInput.getEtInputContent().setOnTouchListener(this);

		summaryInput = (TextAndEditView) ((LinearLayout) ((LinearLayout) formView
				.findViewById(R.id.ll_center_content)).getChildAt(1))
				.getChildAt(0);

		planInput = (TextAndEditView) ((LinearLayout) ((LinearLayout) formView
				.findViewById(R.id.ll_center_content)).getChildAt(2))
				.getChildAt(0);

		contentInput = (TextAndEditView) ((LinearLayout) ((LinearLayout) formView
				.findViewById(R.id.ll_center_content)).getChildAt(3))
				.getChildAt(0);

		// Only the three body EditTexts go to the base class; the title input just gets the touch
		// listener above.
		bindEditTexts(summaryInput.getEtInputContent(),
				planInput.getEtInputContent(), contentInput.getEtInputContent());

		// 限制输入字数
		summaryInput.setLenthFilter(200);
		planInput.setLenthFilter(200);
		contentInput.setLenthFilter(200);
	}

	private void fillDailyEntity(){
		// Created lazily so a new report gets an entity; a draft's existing entity is overwritten
		// field by field.
		if(dailyEntity == null){
			dailyEntity = new SDDailyEntity();
		}

		dailyEntity.setTitle(titleInput.getContent());// 新日志 标题
		dailyEntity.setSumarize(summaryInput.getContent());// 日志 摘要
		dailyEntity.setPlan(planInput.getContent());
		dailyEntity.setContent(contentInput.getContent());

	}

	/**
	 * 提交报告
	 */
	private void submitDaily(){
		String departmentName = ((TextView) formView
				.findViewById(R.id.ed_department)).getText().toString();
		// The department view must carry an Integer tag, or the unboxing cast throws a
		// NullPointerException.
		int departmentId = (Integer) formView.findViewById(R.id.ed_department)
				.getTag();
		params.add(new BasicNameValuePair("departmentId", String
				.valueOf(departmentId)));

		params.add(new BasicNameValuePair("departmentName", departmentName));
		params.add(new BasicNameValuePair("title", titleInput.getContent()));// 新日志
		// 标题
		params.add(new BasicNameValuePair("commentid", String
				.valueOf(approver.getUserId())));
		// These texts come from supportsAt. The approver read just above must be non-null, which
		// supportsAt also enforces.
		params.add(new BasicNameValuePair("sumarize", summaryText));// 日志 摘要
		params.add(new BasicNameValuePair("plan", planText));
		params.add(new BasicNameValuePair("realize", realizeText));
		params.add(new BasicNameValuePair("type", String.valueOf(dailyType)));
		params.add(new BasicNameValuePair("lz", "Android"));
		// User and company ids come from preferences and fall back to "" when absent.
		params.add(new BasicNameValuePair("uid", (String) PrefsUtil.get(this,
				"user_id", "")));
		params.add(new BasicNameValuePair("companyid", (String) PrefsUtil.get(
				this, "company_id", "")));

		// 解析@集合
		if (atUsers != null && !atUsers.isEmpty()) {
			params.add(new BasicNameValuePair("isAt", "1"));
			List<AtEntity> errors = new ArrayList<AtEntity>();
			for (AtEntity at : atUsers) {
				int[] position = findAtPosition(at, summaryEdit, planEdit,
						contentEdit);
				if (position[0] != -1) {
					at.setPos(jsonUtils.toJson(position));
				} else {
					errors.add(at);
				}
			}
			atUsers.removeAll(errors);
			params.add(new BasicNameValuePair("atuids", jsonUtils.toJson(getAtUserIds(atUsers))));
		} else {
			params.add(new BasicNameValuePair("isAt", "0"));
		}
		if (contacts != null && !contacts.isEmpty()) {
			params.add(new BasicNameValuePair("contactids", jsonUtils.toJson(getContactIds(contacts))));// 联系人id集合，逗号分隔
		}
		if (customers != null && !customers.isEmpty()) {
			params.add(new BasicNameValuePair("customerids", jsonUtils.toJson(getCompanyIds(customers))));// 客户id集合，逗号分隔
		}
		if (topics != null && !topics.isEmpty()) {
			params.add(new BasicNameValuePair("topic", jsonUtils.toJson(getTopicIds(topics))));// 话题id集合，逗号分隔
		}
		if (ccUsers != null && !ccUsers.isEmpty()) {
			// The cc ids are also kept in ccUserIds.
			ccUserIds = toUserIds(ccUsers);
			params.add(new BasicNameValuePair("cc", jsonUtils.toJson(ccUserIds)));// 抄送人id集合，逗号分隔
		}
		// A location cleared by onDelAttachItem is "", so it is left out here like null.
		if (place != null && !place.equals("")) {
			params.add(new BasicNameValuePair("place", place));
		}

		// Attachments are gathered into one list: chosen files, then images (each also carrying
		// isOriginalImg), then the voice recording. Each kind passes its own type code after
		// "share".
		List<SDFileListEntity> fileListEntities = new ArrayList<SDFileListEntity>();
		if (files != null && !files.isEmpty()) {
			for (File file : files) {
				SDFileListEntity entity = new SDFileListEntity();
				entity.setEntity(this, file, "share", 2);
				fileListEntities.add(entity);
			}
		}
		if (imagePaths != null) {
			for (String element : imagePaths) {
				SDFileListEntity imgfile = new SDFileListEntity();
				// 向服务器写图片文件
				SDLogUtil.debug("uploadImg===" + element);
				imgfile.setEntity(this, new File(element), "share",
						0);
				imgfile.setIsOriginalImg(isOriginalImg);
				fileListEntities.add(imgfile);

			}
		}
		if (voiceFile != null) {
			SDFileListEntity voiceFileListEntity = new SDFileListEntity();
			voiceFileListEntity.setEntity(this, voiceFile, "share",
					1);
			fileListEntities.add(voiceFileListEntity);
		}
		// The activity sets RESULT_OK and finishes right after handing the request to
		// FileUploader.upload, so the outcome is left to SendDailyCallback.
		String url = UrlBuilder.create().append("report").append("save")
				.toString();
		com.lidroid.xutils.http.d requestParams = new com.lidroid.xutils.http.d();
		requestParams.b(params);
		FileUploader.upload(getApplication(), fileListEntities, "", null, url,
				requestParams, new SendDailyCallback(SendDailyActivity.this));
		this.setResult(RESULT_OK);
		finish();

	}

	private void loadDefaultApprover() {
		// 获取 审批人
		if (isDraftEdit != true) {
			String approvalStr = (String) PrefsUtil.get(SendDailyActivity.this,
					"reportApprovals", "");
			SDUserEntity approval = userDao.getUserById(approvalStr);
			if (approval != null) {
				this.commOrExcPeople.add(approval);
				this.setSendUsers(commOrExcPeople);
			}

		}
		// With nobody chosen, the person label falls back to the comment_people string.
		if (commOrExcPeople == null || commOrExcPeople.isEmpty()) {
			this.personText
					.setText(getString(R.string.comment_people));
		}
	}

	/**
	 * 校验必填项
	 *
	 * @return
	 */
	@Override
	protected boolean supportsAt() {
		// Checks title, report, plan, suggestion and reviewer in that order; the first empty one
		// shows its toast and false is returned. The body texts are trimmed, but the title content
		// is compared as is. Example: with title and report filled but a plan of three spaces,
		// planText becomes "" and the plan toast shows.
		boolean flag = false;
		summaryText = summaryEdit.getText().toString().trim();
		planText = planEdit.getText().toString().trim();
		realizeText = contentEdit.getText().toString().trim();
		if ("".equals(titleInput.getContent())) {
			// A type outside 1 to 3 shows no toast but still returns false.
			switch (dailyType) {
			case 1:
				ToastUtil.showToast("日报标题不能为空");
				break;

			case 2:
				ToastUtil.showToast("周报标题不能为空");
				break;

			case 3:
				ToastUtil.showToast("月报标题不能为空");
				break;

			}

		} else if (summaryText.equals("")) {
			ToastUtil.showToast("工作报告不能为空");
		} else if (planText.equals("")) {
			ToastUtil.showToast("工作计划不能为空");
		} else if (realizeText.equals("")) {
			ToastUtil.showToast("工作建议不能为空");
		} else if (approver == null) {
			ToastUtil.showToast("批阅人不能为空");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClickTitleRightBtn(View mView) {
		// Stores the form in dailyEntity first, then builds and sends the request.
		fillDailyEntity();
		submitDaily();

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus in the report or plan field closes the emoji and plus panels if they are
		// open. Other views, and losing focus, change nothing.
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.et_summary:
				if (faceContainer.getVisibility() == View.VISIBLE) {
					hideEmojiPanel();
				}
				if (functionContainer.getVisibility() == View.VISIBLE) {
					hidePlusPanel();
				}
				break;
			case R.id.et_plan:
				if (faceContainer.getVisibility() == View.VISIBLE) {
					hideEmojiPanel();
				}
				if (functionContainer.getVisibility() == View.VISIBLE) {
					hidePlusPanel();
				}
				break;
			}
		}
	}

	@Override
	public void onMentionedUsersSelected(List<SDUserEntity> list) {
		// Only the first chosen user becomes the reviewer. An empty or null list clears it, which
		// makes supportsAt fail.
		if (list != null && !list.isEmpty()) {
			approver = list.get(0);
		} else {
			approver = null;
		}
	}

	@Override
	public void onDelAttachItem(View mView) {
		// The removed item's tag picks what to drop: 1 location, 2 contacts, 3 files, 4 voice, 7
		// customers; other tags change nothing. The location becomes "" rather than null, and
		// submitDaily skips that too.
		switch ((Integer) mView.getTag()) {
		case 1:
			place = "";
			break;
		case 2:
			contacts = null;
			break;
		case 3:
			files = null;
			break;
		case 4:
			voiceFile = null;
			break;
		case 7:
			customers = null;
			break;
		}
	}

	@Override
	public void onVoiceRecorded(VoiceEntity voice) {
		// A null recording is ignored and any earlier one is kept.
		if (voice != null) {
			voiceFile = new File(voice.getFilePath());
		}
	}

	@Override
	public void onUsersSelected(List<SDUserEntity> list) {
		// Replaces the cc list; a null list is allowed because submitDaily checks for it.
		ccUsers = list;
	}

	@Override
	public void onTopicsSelected(List<SDTopicEntity> topics) {
		this.topics = topics;

	}
}
