/*
 * Shows one work report for approval. initHeaderViews posts the show request for the id extra.
 * showFileSpace renders reportEntity and reportInfo into the header: title, date, approval row,
 * record chart, customers, attachments, contacts, positions, cc list, applicant avatar, department
 * and reason. updateReport merges approval fields from a refreshed response and redraws when the
 * task ids match.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.receiver.SDWorkReportInfo;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.FileUploader;

import java.util.List;

/**
 * 审批: 工作汇报详情
 */
public class ApprovalWorkReportDetailActivity extends BaseDetailAcitivity {
	/**
	 * 事由
	 */
	private TextView reasonView;
	/**
	 * 主题
	 */
	private TextView titleView;
	/**
	 * Full detail response. Rendering reads its getAt() value and getApplyUserId2 reads its
	 * applicant id, and updateReport changes neither of them.
	 */
	SDWorkReportInfo reportInfo;
	private List<SDUserEntity> ccUsers;

    SDWorkReportEntity reportEntity;
	private long reportId;

	@Override
	public int getListViewId() {
		return R.id.lv_list;
	}

	@Override
	public String getPushType() {
		return "workrepot";
	}

	@Override
	public int getTargetUserId() {
		return Integer.parseInt(reportEntity.getApplyUserId());
	}

	@Override
	public List<SDUserEntity> getCcUsers() {
		return ccUsers;
	}


	/**
	 * The id extra defaults to 0 and is copied into bizId. Unlike the special report screen, no
	 * applyUserId is sent, and pageNumber is fixed at 1.
	 */
	private void initHeaderViews() {
		reportId = getIntent().getLongExtra("id", 0);
		bizId  = reportId;
		String url = UrlBuilder.create().append("workreport").append("show").toString();
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.c("reportId", reportId + "");
		params.c("needReply", "true");
		params.c("pageNumber", "1");
		httpHelper.post(url, params, false, new WorkReportDetailRequestCallback(this, SDWorkReportInfo.class));
	}
	
	@Override
	public int getDetailType() {
		return 4;
	}
	
	@Override
	public int getPostReplyType() {
		return 22;
	}
	
	@Override
	public void loadDetail() {
		initHeaderViews();
	}

	/**
	 * Reads reportInfo, not reportEntity, so it reflects the last full response rather than merged
	 * updates.
	 */
	@Override
	public int getApplyUserId2() {
		return Integer.parseInt(reportInfo.getData().getApplyUserId());
	}

    /**
     * Copies only the approver name and id, applicant id, status and record, then redraws. A
     * result for another task id is ignored.
     */
    public void updateReport(SDWorkReportInfo result) {
        if (reportEntity.getTaskId() == result.getData().getTaskId()) {
            reportEntity.setApprovalUserName(result.getData().getApprovalUserName());
            reportEntity.setApplyUserId(result.getData().getApplyUserId());
            reportEntity.setApprovalStatus(result.getData().getApprovalStatus());
            reportEntity.setApprovalUserId(result.getData().getApprovalUserId());
            reportEntity.setRecord(result.getData().getRecord());
            showFileSpace();
        }
    }

	final void showFileSpace(){
		// setFiles runs first on every render, before any other field is read.
		reportEntity.setFiles();
		userNameText.setText(reportEntity.getUserName());
		String subject = reportEntity.getTitle() == null ? "" : reportEntity.getTitle();
		titleView.setText(subject);
		String date = reportEntity.getRepotingTime();
		formText.setText(DateUtil.formatTime(date));
		// 设置审批行
		setApprovalInfo(reportEntity.getApprovalStatus(), reportEntity.getApprovalUserId(), "事务", reportEntity.getApprovalUserName());
		/**
		 * 显示审批图
		 */
		showRecords(reportEntity.getRecord(),
				reportEntity.getApprovalUserName(), reportEntity.getApprovalStatus());
		/**
		 * 显示关联客户
		 */
		showRelCustoms(reportEntity.getCustoms());
		/**
		 * 显示来往附件
		 */
		showFiles(reportEntity.getAnnex());
		/**
		 * 显示来往联系人
		 */
		showRelContacts(reportEntity.getContacts());
		/**
		 * 显示岗位信息
		 */
		showPosition(reportEntity.getPositions());
		// ccUsers is rebuilt from the cc ids on every render, replacing any earlier list.
		ccUsers = userDao.findUsers(reportEntity.getCc().toArray(new String[reportEntity.getCc().size()]));
		// String.valueOf takes the applicant id as the entity returns it. The user found here is
		// removed from the cc list and shown as the avatar.
		SDUserEntity user = userDao.getUserById(String.valueOf(reportEntity.getApplyUserId()));
		if (ccUsers!=null&&ccUsers.contains(user))
			ccUsers.remove(user);
		showUserHead(user);
		showSendRange(ccUsers);
		showDepartment(reportEntity.getDepartmentId());
		showContent(reasonView, reportEntity.getLecture(),reportEntity.getTopics(), reportInfo.getAt(),0);
		
	}

	/**
	 * approval_types is 2 here, and taskId comes from the entity.
	 */
	@Override
	protected void prepareReplyIntent(Intent data) {
		data.putExtra("approval_types", 2);
		data.putExtra("taskId", reportEntity.getTaskId());
	}

	@Override
	protected void bindDetailType(int how) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_detail_xlistview;
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.workreport_detail;
	}

	@Override
	protected void loadData() {
		uploadReceiver = FileUploader.create(this, "2", new WorkReportDetailCallback(this));
	}

	/**
	 * The show request is posted before reasonView and titleView are looked up. showFileSpace
	 * writes to both, so they must be bound before its response is handled.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(getString(R.string.workreport_approval));// 标题
		setLeftIcon(R.drawable.folder_back);// 左侧按钮
		initHeaderViews();
		listView.reset();
		reasonView = (TextView) headerView.findViewById(R.id.tv_reason);
		titleView = (TextView) headerView.findViewById(R.id.te_title);
	}
}
