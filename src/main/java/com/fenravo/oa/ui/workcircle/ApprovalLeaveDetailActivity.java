/*
 * Shows one leave request in detail and lets the user act on it as an approval. initHeaderViews
 * fetches the record from holiday/show/<approvalId>. ApprovalLeaveDetailHandler then receives the
 * SDLeaveEntity. showFileSpace fills the header from leaveEntity: applicant, title, creation time,
 * CC list, approval state and records, reason, position, linked customers and contacts, files,
 * leave type, start and end dates, and department. onApprovalUpdate merges new approval fields
 * into the loaded entity and redraws. Each getter and the reply setup read leaveEntity, so the
 * load must finish first.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.FileUploader;

import java.util.List;

public class ApprovalLeaveDetailActivity extends BaseDetailAcitivity {
	SDLeaveEntity leaveEntity;
	private TextView causeText;
	private TextView startTimeText, endTimeText, reasonText,titleText;
	private List<SDUserEntity> ccUsers;

	private void initHeaderViews() {

		// The record id comes from the inherited approvalId and is also stored in bizId.
		String url = UrlBuilder.create().append("holiday").append("show").append(String.valueOf(approvalId)).toString();
		bizId = approvalId;

		// The request is sent with no parameters; the id travels only in the URL path.
		httpHelper.postWithToken(url, null, false, new ApprovalLeaveDetailHandler(
				this, SDLeaveEntity.class));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_detail_xlistview;
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.leave_detail;
	}

	@Override
	public int getListViewId() {
		return R.id.lv_list;
	}

	@Override
	protected void loadData() {
		// The upload receiver is registered under type "3" with ApprovalLeaveDetailCallback and
		// kept in uploadReceiver.
		uploadReceiver = FileUploader.create(this, "3",
				new ApprovalLeaveDetailCallback(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText(getString(R.string.leave_approval));
		setLeftIcon(R.drawable.folder_back);

		initHeaderViews();

		listView.startRefresh();

		causeText = (TextView) headerView.findViewById(R.id.tv_cost_type);
		startTimeText = (TextView) headerView.findViewById(R.id.tv_start_time);
		endTimeText = (TextView) headerView.findViewById(R.id.tv_end_time);
		reasonText = (TextView) headerView.findViewById(R.id.tv_reason);
		// titleText here is the header's tv_title view; the screen title is set through
		// setTitleText.
		titleText = (TextView) headerView.findViewById(R.id.tv_title);
	}

	@Override
	public String getPushType() {
		return "holiday";
	}

	@Override
	public int getTargetUserId() {
		return leaveEntity.getapplyUserId();
	}

	@Override
	public List<SDUserEntity> getCcUsers() {
		return ccUsers;
	}

	@Override
	public int getDetailType() {
		return 4;
	}

	@Override
	public int getPostReplyType() {
		return 17;
	}

	@Override
	public void loadDetail() {
		initHeaderViews();

	}

	@Override
	public int getApplyUserId2() {
		return leaveEntity.getapplyUserId();
	}

	public void onApprovalUpdate(SDLeaveEntity entity) {
		// The match uses the loaded entity's own task id, so leaveEntity must already be set when
		// an update arrives.
		if (leaveEntity.getTaskId() == entity.getTaskId()) {
			this.leaveEntity.setApprovalUserName(entity.getApprovalUserName());
			this.leaveEntity.setapplyUserId(entity.getapplyUserId());
			this.leaveEntity.setApprovalStatus(entity.getApprovalStatus());
			this.leaveEntity.setApprovalUserId(entity.getApprovalUserId());
			this.leaveEntity.setRecord(entity.getRecord());
			showFileSpace();
		}

	};

	@Override
	protected void prepareReplyIntent(Intent intent) {
		intent.putExtra("approval_types", 3);
		// The reply intent is tagged with approval type 3 and the loaded record's task id.
		intent.putExtra("taskId", leaveEntity.getTaskId());
	}

	// 展示请假信息
	final void showFileSpace() {

		userNameText.setText(leaveEntity.getUserName());
		titleText.setText(leaveEntity.getTitle());
		long millisStart = leaveEntity.getCreateTime();
		// The creation time goes through formatTime, while the leave start and end below go
		// through formatDate.
		formText.setText(DateUtil.formatTime(millisStart));

		// CC ids are converted to an array for the lookup, and the applicant is then removed from
		// the result so they are not listed as their own recipient.
		ccUsers = userDao.findUsers(leaveEntity.getCc().toArray(
				new String[leaveEntity.getCc().size()]));

		SDUserEntity applyUser = userDao.getUserById(leaveEntity
				.getapplyUserId()
				+ "");

		if (ccUsers != null && ccUsers.contains(applyUser)) {
			ccUsers.remove(applyUser);
		}

		showSendRange(ccUsers);

		showUserHead(applyUser);

		// Long.parseLong throws NumberFormatException if the approver id is not a numeric string.
		setApprovalInfo(leaveEntity.getApprovalStatus(),
				Long.parseLong(leaveEntity.getApprovalUserId()),
				getString(R.string.leave),
				leaveEntity.getApprovalUserName());

		showRecords(leaveEntity.getRecord(),
				leaveEntity.getApprovalUserName(), leaveEntity.getApprovalStatus());

		// 请假理由
		showContent(reasonText, leaveEntity.getContent(),
				leaveEntity.getTopics(), leaveEntity.getAt(), 0);

		showPosition(leaveEntity.getPositions());
		showRelCustoms(leaveEntity.getCustoms());
		showRelContacts(leaveEntity.getContacts());
		showFiles(leaveEntity.getAnnex());
		// 请假类型
		causeText.setText(leaveEntity.getCause());
		startTimeText.setText(DateUtil.formatDate(leaveEntity.getStartTime()));
		endTimeText.setText(DateUtil.formatDate(leaveEntity.getEndTime()));

		showDepartment(leaveEntity.getDepartmentId());

	}


	@Override
	public void clickCancelListener(View view) {

	}

	@Override
	protected void bindDetailType(int mType) {

	}
}
