/*
 * Shows one travel request for approval. initHeaderViews posts the show request for the travel_id
 * extra. showFileSpace then renders travelEntity and detailInfo into the header views bound in
 * initViews: applicant, date, approval row, cc list, times, vehicle, advance, trip, reason, and
 * the inherited record, position, customer, contact and attachment sections. updateTravel merges
 * approval fields from a refreshed entity and redraws when the task ids match. getTargetUserId
 * returns the applicant id cached during rendering.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDTravelDetailInfo;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.FileUploader;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 审批 : 差旅
 *
 */
public class ApprovalTravelDetailActivity extends BaseDetailAcitivity {
	SDTravelEntity travelEntity;
	private TextView reasonView;//事由
	private LinearLayout trafficLayout;//交通工具
	private LinearLayout wayLayout;
	private TextView trafficView;//交通工具
	private TextView borrowView;//借款
	private TextView returnTimeView;//预计返回时间
	private TextView setOutTimeView;//预计出发时间
	private TextView travelTitleView;
	private TextView wayView;
	private long travelId;
	/**
	 * Full detail response. Only its getAt() value is read, when the reason is rendered.
	 */
	SDTravelDetailInfo detailInfo;
	private List<SDUserEntity> ccUsers;
	
	
	/**
	 * Cached from travelEntity in showFileSpace, so getTargetUserId returns 0 before the first
	 * render.
	 */
	private int applyUserId;


	@Override
	public int getListViewId() {
		return R.id.lv_list;
	}

	@Override
	public String getPushType() {
		return "travel";
	}

	@Override
	public int getTargetUserId() {
		return applyUserId;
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
		return 21;
	}

	private void initHeaderViews() {
		// 获取请求参数
		travelId = getIntent().getLongExtra("travel_id", -1);
		String url = UrlBuilder.create().append("traveltable").append("show").toString();
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.c("travelId", String.valueOf(travelId));
		params.c("needReply", "true");
		// Unlike the work report screens, the page number here comes from getPageNumber instead of
		// a fixed 1.
		params.a(new BasicNameValuePair("pageNumber", getPageNumber()+""));
		httpHelper.post(url, params, false, new TravelDetailRequestCallback(this, SDTravelDetailInfo.class));
	}

	@Override
	public void loadDetail() {
		initHeaderViews();
	}

	/**
	 * Parses the entity's applicant id each time, while getTargetUserId returns the cached field.
	 * The two agree after a render.
	 */
	@Override
	public int getApplyUserId2() {
		return Integer.parseInt(travelEntity.getApplyUserId());
	}

	/**
	 * Copies only the approver name and id, applicant id, status and record before redrawing. A
	 * result for another task id is ignored.
	 */
	public void updateTravel(SDTravelEntity result) {
		if (travelEntity.getTaskId() == result.getTaskId()) {
			travelEntity.setApprovalUserName(result.getApprovalUserName());
			travelEntity.setApplyUserId(result.getApplyUserId());
			travelEntity.setApprovalStatus(result.getApprovalStatus());
			travelEntity.setApprovalUserId(result.getApprovalUserId());
			travelEntity.setRecord(result.getRecord());
			showFileSpace();
		}
	}

	final void showFileSpace(){
		// Integer.valueOf throws NumberFormatException for a non-numeric id before any view is
		// touched.
		applyUserId = Integer.valueOf(travelEntity.getApplyUserId());
		SDUserEntity travelUser = userDao.getUserById(travelEntity.getApplyUserId());
		userNameText.setText(travelEntity.getUserName());
		//显示顶部日期
		String date = travelEntity.getRepotingTime();
		formText.setText(DateUtil.formatTime(date));

		// 设置审批行
		setApprovalInfo(travelEntity.getApprovalStatus(), Long.parseLong(travelEntity.getApprovalUserId()), "差旅", travelEntity.getApprovalUserName());

		List<String> ccIds = travelEntity.getCc();
		// Cc ids become users only when some are present, and the applicant is then removed from
		// them. With null or empty ids, ccUsers keeps any earlier value.
		if(ccIds!=null&&!ccIds.isEmpty()){//抄送人
			ccUsers = userDao.findUsers(ccIds.toArray(new String[ccIds.size()]));
			//过滤掉申请人
			if(ccUsers!=null&&!ccUsers.isEmpty()){
				if (travelUser!=null&&ccUsers.contains(travelUser))
					ccUsers.remove(travelUser);
			}
		}
		showSendRange(ccUsers);
		
		travelTitleView.setText(travelEntity.getTitle());
		bindStatusRow(travelEntity.getGoOff(), travelEntity.getArrtivalTime(), travelEntity.getVehicle());
		// The suffix is appended to whatever the entity holds, so 500 is shown as 500元.
		borrowView.setText(travelEntity.getTrAdvance() + "元");
		//判断行程
		if(travelEntity.getTrip() != null && !"".equals(travelEntity.getTrip())){
			wayView.setText(travelEntity.getTrip());
		}else{
			wayLayout.setVisibility(View.GONE);
		}
		showDepartment(travelEntity.getDepartmentId());

		// detailInfo must already hold the response. The reason text is built from trSubject and
		// topics.
		showContent(reasonView,travelEntity.getTrSubject(), travelEntity.getTopics(), detailInfo.getAt(),0);

		
		// 显示审批流程图
		showRecords(travelEntity.getRecord(),
				travelEntity.getApprovalUserName(), travelEntity.getApprovalStatus());
		// 显示岗位信息
		showPosition(travelEntity.getPositions());
		// 显示关联客户
		showRelCustoms(travelEntity.getCustoms());
		// 显示关联联系人
		showRelContacts(travelEntity.getContacts());
		// 显示附件信息
		showFiles(travelEntity.getAnnex());
		showUserHead(travelUser);
	}
	
	/**
	 * 设置出发时间,返回时间,交通工具
	 * @param setOutTime
	 * @param returnTime
	 * @param traffic
	 */
	private void bindStatusRow(String setOutTime, String returnTime, String traffic){
		// Both times go through DateUtil.formatTime. A null or empty vehicle hides the traffic row
		// instead of showing an empty label.
		setOutTimeView.setText(DateUtil.formatTime(setOutTime));
		returnTimeView.setText(DateUtil.formatTime(returnTime));
		if(traffic != null && !"".equals(traffic)){
			trafficView.setText(traffic);
		}else{
			trafficLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sends approval_types 1 and takes taskId from the travel_id extra rather than the entity, so
	 * it is -1 when the extra is missing.
	 */
	@Override
	protected void prepareReplyIntent(Intent data) {
		data.putExtra("approval_types", 1);
		data.putExtra("taskId", getIntent().getLongExtra("travel_id", -1));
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
		return R.layout.travel_detail;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void loadData() {
		uploadReceiver = FileUploader.create(this, "1", new TravelDetailLoadCallback(this));
	}

	/**
	 * The show request is posted before the header TextViews and layouts are looked up.
	 * showFileSpace and bindStatusRow write to them, so they must be bound before the response is
	 * rendered.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText(getResources().getString(R.string.travel_approval_detail_title));// 标题
		setLeftIcon(R.drawable.folder_back);// 左侧按钮

		initHeaderViews();
		listView.reset();
		setOutTimeView = (TextView) headerView.findViewById(R.id.tv_travel_setout_time);
		returnTimeView = (TextView) headerView.findViewById(R.id.tv_travel_return_time);
		borrowView = (TextView) headerView.findViewById(R.id.tv_travel_borrow);
		reasonView = (TextView) headerView.findViewById(R.id.tv_travel_reason);
		trafficView = (TextView) headerView.findViewById(R.id.tv_travel_traffic);
		trafficLayout = (LinearLayout) headerView.findViewById(R.id.ll_travel_traffic);
		wayLayout = (LinearLayout) headerView.findViewById(R.id.ll_travel_way);
		wayView = (TextView) headerView.findViewById(R.id.tv_travel_way);
		travelTitleView = (TextView) headerView.findViewById(R.id.tv_travel_title);
	}
}
