/*
 * Leave-request form built on SendNormalApprovalActivity. initViews binds the type, start and end
 * time, title and reason views, and init copies a reopened draft's leaveEntity back into them.
 * supportsAt checks the required fields and on success copies them into leaveEntity, as handleBack
 * also does. The title-bar button calls submitLeave, which builds the holiday/save request from
 * the form and from the attachments chosen through the base class, then uploads it when
 * calcUploadSize allows.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 发请假
 */
public class SendLeaveActivity extends SendNormalApprovalActivity implements DatePickerListener {
	private TextView typeView;
	TextView startTimeView, endTimeView, timeText;
	private EditText reasonEdit, titleEdit;
	private View startTimeLayout, endTimeLayout;
	DatePickerPopup timePicker;
	View contentView;

	/**
	 * 提交审批单
	 */
	private void submitLeave() {
		String url = UrlBuilder.create().append("holiday").append("save")
				.toString();
		// requestParams is replaced on each call, so nothing carries over from an earlier attempt.
		requestParams = new com.lidroid.xutils.http.d();
		String remark = contentEdit.getText().toString().trim();
		if(topicEntities != null && !topicEntities.isEmpty()) {
			requestParams.a(new BasicNameValuePair("topic", jsonUtils.toJson(getTopicIds(topicEntities))));// 话题
		}
		requestParams.a(new BasicNameValuePair("departmentId", departmentId + ""));
		requestParams.c("userId", PrefsUtil.get(SendLeaveActivity.this,
				"user_id", "").toString());
		requestParams.c("companyId", PrefsUtil.get(SendLeaveActivity.this,
				"company_id", "").toString());
		requestParams.c("fromWhere", "Android");
		requestParams.c("content", remark);
		addContentParams(requestParams, contentEdit);// 解析@集合

		requestParams.c("startTime", startTimeView.getText().toString());

		requestParams.c("endTime", endTimeView.getText().toString());
		// hours is always sent as "0", and cause is the text of the chosen leave type.
		requestParams.c("hours", "0");
		requestParams.c("title", titleEdit.getText().toString().trim());
		requestParams.c("cause", typeView.getText().toString());
		// Only the first approver is sent; with none, approvalUserId is left out.
		if (approvers != null && !approvers.isEmpty()) {
			requestParams.c("approvalUserId", approvers.get(0).getUserId() + "");
		}
		if (ccUsers != null && !ccUsers.isEmpty() && ccUsers != null && !ccUsers.isEmpty()) {
			requestParams.c("cc", jsonUtils.toJson(toUserIds(ccUsers)));
		}
		if (positions != null && !positions.equals("")) {
			requestParams.c("positions", positions);
		}
		if (customers != null && !customers.isEmpty()) {
			requestParams.c("customIds", jsonUtils.toJson(getCompanyIds(customers)));
		}
		if (contacts != null && !contacts.isEmpty()) {
			requestParams.c("contactIds", jsonUtils.toJson(getContactIds(contacts)));
		}

		ArrayList<SDFileListEntity> fileEntities = new ArrayList<SDFileListEntity>();
		// fileEntities starts empty and goes to calcUploadSize with "leave" before the same list
		// reaches uploadFiles. A result of 2147483648 or more shows the upload_max toast and
		// nothing is sent.
		if(this.calcUploadSize(fileEntities, "leave") >= 2147483648L){
			ToastUtil.showLongToast(getString(R.string.upload_max));
		}else{
			uploadFiles(url, fileEntities, "holiday");
		}

	}

	/**
	 * 组装审批单实体
	 */
	private void fillEntity() {
		// Created lazily. The reason is saved from contentEdit, not from reasonEdit.
		if(leaveEntity == null){
			leaveEntity = new SDLeaveEntity();
		}
		leaveEntity.setContent(contentEdit.getText().toString());// contentPanel
		leaveEntity.setCause(typeView.getText().toString());
		leaveEntity.setStartTime(startTimeView.getText().toString());
		leaveEntity.setEndTime(endTimeView.getText().toString());
		leaveEntity.setTitle(titleEdit.getText().toString());// 标题

	}

	@Override
	public void onDateSelected(int year, int month, int day, String time) {
		// Writes into whatever view timeText refers to. Month and day are not zero-padded, and the
		// seconds are always :00.
		timeText.setText(year + "-" + month + "-" + day + " " + time + ":00");

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_send_leave;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("请假申请");
		typeView = (TextView) findViewById(R.id.tv_type);
		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		startTimeLayout = findViewById(R.id.pl_start_time);
		endTimeLayout = findViewById(R.id.pl_end_time);
		titleEdit = (EditText) findViewById(R.id.tv_leave_title);// 标题
		contentView = findViewById(R.id.sv_content);// 内容
		timePicker = new DatePickerPopup(SendLeaveActivity.this,
				SendLeaveActivity.this);// 时间选择器
		startTimeLayout.setOnClickListener(new SendLeaveStartTimeListener(
				SendLeaveActivity.this));
		endTimeLayout.setOnClickListener(new SendLeaveEndTimeListener(
				SendLeaveActivity.this));
		reasonEdit = (EditText) findViewById(R.id.ed_reason);
		// Touches on every field go to the activity's own touch handler, and bindContentView is
		// given the reason field.
		typeView.setOnTouchListener(this);
		startTimeView.setOnTouchListener(this);
		endTimeView.setOnTouchListener(this);
		startTimeLayout.setOnTouchListener(this);
		endTimeLayout.setOnTouchListener(this);
		reasonEdit.setOnTouchListener(this);
		titleEdit.setOnTouchListener(this);
		bindContentView(reasonEdit);


	}

	/** A reopened draft: the base class has read its leave once initViews built the form. */
	@Override
	protected void init() {
		super.init();
		// The reason field gets contentEdit's text, because fillEntity saved the reason from
		// contentEdit.
		if(isDraftEdit && leaveEntity != null) {
			typeView.setText(leaveEntity.getCause());
			startTimeView.setText(leaveEntity.getStartTime());
			endTimeView.setText(leaveEntity.getEndTime());
			titleEdit.setText(leaveEntity.getTitle());
			reasonEdit.setText(contentEdit.getText().toString());
		}
	}

	@Override
 	public int getAttachCount() {
		return 108;
	}

	@Override
 	public void onCancel() {
	}

	@Override
	protected boolean supportsAt() {
		boolean flag = false;

		// Checks title, type, reason, start, end, start before end and approver in that order; the
		// first failure shows a toast and returns false. The reason text is not trimmed, so a
		// reason of only spaces passes. On success the form is copied into leaveEntity.
		String type = typeView.getText().toString().trim();
		String stime = startTimeView.getText().toString().trim();
		String etime = endTimeView.getText().toString().trim();
		if (titleEdit.getText().toString().trim().equals(""))
			ToastUtil.showLongToast("请假标题不能为空");
		else if (type.equals(""))
			ToastUtil.showLongToast(getString(R.string.p_leave));
		else if (contentEdit.getText().toString().equals(""))
			ToastUtil.showLongToast("请假理由不能为空");
		else if (stime.equals(""))
			ToastUtil.showLongToast(getString(R.string.p_stime));
		else if (etime.equals(""))
			ToastUtil.showLongToast(getString(R.string.p_etime));
		else if (!DateUtil.isBefore(stime, etime))// 结束时间大于开始时间
			ToastUtil.showToast("结束时间必须大于开始时间");
		else if (approvers == null || approvers.isEmpty())
			ToastUtil.showLongToast(getString(R.string.approval_notnull));// 审批人不能为空
		else {
			fillEntity();
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClickTitleRightBtn(View mView) {
		submitLeave();

	}

	@Override
	protected void handleBack() {
		// Copies the form into leaveEntity before the base class handles going back.
		fillEntity();
		super.handleBack();
	}

}
