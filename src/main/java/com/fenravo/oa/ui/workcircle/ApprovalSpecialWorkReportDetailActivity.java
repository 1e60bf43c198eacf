/*
 * Shows one special work report for approval. initHeaderViews posts the show request for the id
 * extra, and showFileSpace fills the header from reportEntity and reportInfo using the inherited
 * helpers for the approval row, record chart, cc list, attachments and related items. updateReport
 * merges approval fields from a refreshed response and redraws only when the task ids match. The
 * reply and push hooks read reportEntity, and onPause closes the screen for the applicant once the
 * status is 2.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.widget.FrameLayout;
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
 * 审批: 特殊工作汇报详情
 */
public class ApprovalSpecialWorkReportDetailActivity extends BaseDetailAcitivity {
    /**
     * Full detail response. showFileSpace reads its getAt() value and getApplyUserId2 reads its
     * applicant id, and updateReport changes neither of them.
     */
    SDWorkReportInfo reportInfo;
    SDWorkReportEntity reportEntity;

    private TextView reasonView;// 事由
    /**
     * 主题
     */
    private TextView titleView;
    FrameLayout contentFrame;
    TextView statusView2;
    /**
     * Cc users with the applicant removed. It is null until a report with cc ids is rendered, and
     * a later render that has no cc ids leaves it as it was.
     */
    private List<SDUserEntity> ccUsers;

    int pageSize = 10;
    private long reportId;

    Handler handler = new CountdownHandler(this);

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }

    @Override
    public String getPushType() {
        return "workrepotspecial";
    }

    /**
     * parseInt throws NumberFormatException if the applicant id is not numeric.
     */
    @Override
    public int getTargetUserId() {
        return Integer.parseInt(reportEntity.getApplyUserId());
    }

    @Override
    public List<SDUserEntity> getCcUsers() {
        return ccUsers;
    }



    /**
     * The id extra defaults to 0 and is copied into bizId. The request also sends the current
     * userId as applyUserId, needReply true and a fixed pageNumber of 1.
     */
    private void initHeaderViews() {
        reportId = getIntent().getLongExtra("id", 0);
        bizId = reportId;
        String url = UrlBuilder.create().append("specialworkreport").append("show").toString();
        com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
        params.c("reportId",""+reportId);
        params.c("applyUserId",userId);
        params.c("needReply","true");
        params.c("pageNumber","1");
        httpHelper.post(url, params, false, new SpecialWorkReportDetailRequestCallback(this, SDWorkReportInfo.class));
    }


    @Override
    public int getDetailType() {
        return 4;
    }

    @Override
    public int getPostReplyType() {
        return 23;
    }

    @Override
    public void loadDetail() {
        initHeaderViews();
    }

    @Override
    public int getApplyUserId2() {
        return Integer.parseInt(reportInfo.getData().getApplyUserId());
    }

    /**
     * Only the approver name and id, applicant id, status and record are copied, so the title, cc
     * and other fields keep their old values. A result for a different task id is ignored.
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
        userNameText.setText(reportEntity.getUserName());
        String subject = reportEntity.getTitle() == null ? "" : reportEntity.getTitle();
        titleView.setText(subject);
        String date = reportEntity.getRepotingTime();
        formText.setText(DateUtil.formatTime(date));
        sendRangeText.setText("");
        if (reportEntity.getCc() != null && !reportEntity.getCc().isEmpty()) {
            ccUsers = userDao.findUsers(reportEntity.getCc().toArray(new String[reportEntity.getCc().size()]));
        }
        // One lookup serves both the cc filtering and the avatar, and contains and remove match it
        // through the entity's equals.
        SDUserEntity user = userDao.getUserById(reportEntity.getApplyUserId());
        if (ccUsers != null && ccUsers.contains(user)) {
            ccUsers.remove(user);
        }
        showSendRange(ccUsers);
        showUserHead(user);
        // 初始化审批信息
        setApprovalInfo(reportEntity.getApprovalStatus(),
                reportEntity.getApprovalUserId(),
                "事务",
                reportEntity.getApprovalUserName());
        // 显示审批流程图
        showRecords(reportEntity.getRecord(),
                reportEntity.getApprovalUserName(), reportEntity.getApprovalStatus());
        // 显示岗位信息
        showPosition(reportEntity.getPositions());
        // 显示关联客户
        showRelCustoms(reportEntity.getCustoms());
        // 显示关联联系人
        showRelContacts(reportEntity.getContacts());
        // 显示附件信息
        showFiles(reportEntity.getAnnex());
        // 显示部门
        showDepartment(reportEntity.getDepartmentId());
        titleView.setTextColor(Color.RED);
        // The reason text comes from the entity's lecture and topics, but the getAt() argument
        // comes from reportInfo, so both must be loaded before this runs.
        showContent(reasonView, reportEntity.getLecture(),reportEntity.getTopics(), reportInfo.getAt(),0);
    }

    /**
     * approval_types is 0 here, 1 on the travel screen and 2 on the work report screen, and taskId
     * is taken from the entity.
     */
    @Override
    protected void prepareReplyIntent(Intent intent) {
        intent.putExtra("approval_types", 0);
        intent.putExtra("taskId", reportEntity.getTaskId());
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
        return R.layout.specialworkreport_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check skips a screen paused before its report arrived. When the signed-in user
        // is the applicant and the status is 2, leaving the screen finishes it.
        if (reportEntity != null && reportEntity.getApplyUserId().equals(userId) && reportEntity.getApprovalStatus() == 2) {
            finish();
        }
    }

    @Override
    protected void loadData() {
        uploadReceiver = FileUploader.create(this, "0", new SpecialWorkReportDetailCallback(this));
    }

    /**
     * The show request is posted before reasonView and titleView are looked up. showFileSpace
     * writes to both, so they must be bound before its response is handled.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText(getString(R.string.specialworkreport_approval));// 标题
        setLeftIcon(R.drawable.folder_back);// 左侧按钮
        initHeaderViews();
        listView.reset();
        reasonView = (TextView) headerView.findViewById(R.id.tv_reason);
        contentFrame = (FrameLayout) findViewById(R.id.lv_mainFl);
        titleView = (TextView) headerView.findViewById(R.id.te_title);
    }
}
