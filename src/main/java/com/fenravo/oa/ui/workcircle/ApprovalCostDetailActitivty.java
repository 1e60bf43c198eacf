/*
 * Shows one cost request in detail and lets the user act on it as an approval. initHeaderViews
 * fetches the record from purchase/show/<id>, with the id from the "id" extra.
 * CostDetailLoadCallback then receives the SDCostEntity. showFileSpace fills the header from
 * costEntity: applicant, time, CC list, content, approval state, records, files, linked customers
 * and contacts, position, and the first detail entry's amount and remark. onApprovalUpdate merges
 * new approval fields into the loaded entity and redraws. Every getter that reads costEntity needs
 * the load to have finished first.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.CostDetailEntity;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ApprovalCostDetailActitivty extends BaseDetailAcitivity implements
		ListDialogListener {
	SDCostEntity costEntity;
	/**
	 * titleText here is the tv_cost_title view in the header, not the screen title, which is set
	 * through setTitleText.
	 */
	private TextView moneyText, moneyUseText, remarkText2,titleText;
	private List<SDUserEntity> ccUsers;
	private View remarkLayout2;

	private void initHeaderViews() {

		String url = UrlBuilder.create().append("purchase").append("show").append(getIntent()
				.getLongExtra("id", -1)
				+ "").toString();
		// The same "id" extra, defaulting to -1 when absent, is used for the URL, for bizId, for
		// the reply taskId and for the update match.
		bizId = getIntent().getLongExtra("id", -1);
		RequestParams params = new RequestParams();
		// The request carries no parameters; the record id travels only in the URL path.
		httpHelper.postWithToken(url, params, false, new CostDetailLoadCallback(this,
				SDCostEntity.class));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_detail_xlistview;
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.cost_detail;
	}

	@Override
	public int getListViewId() {
		return R.id.lv_list;
	}

	@Override
	protected void loadData() {
		// The upload receiver is registered under type "4" with CostDetailUpdateCallback and kept
		// in uploadReceiver.
		uploadReceiver = FileUploader.create(this, "4", new CostDetailUpdateCallback(
				this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText(getString(R.string.cost_approval));
		setLeftIcon(R.drawable.folder_back);

		// The detail request is sent before the header views below are looked up.
		initHeaderViews();

		listView.startRefresh();

		moneyText = (TextView) headerView.findViewById(R.id.tv_money);
		moneyUseText = (TextView) headerView.findViewById(R.id.tv_money_use);
		remarkText2 = (TextView) headerView.findViewById(R.id.tv_remark_detail);
		 titleText= (TextView) headerView.findViewById(R.id.tv_cost_title);
		remarkLayout2 = headerView.findViewById(R.id.pl_remark);

	}

	@Override
	public String getPushType() {
		return "purchase";
	}

	@Override
	public int getTargetUserId() {
		// costEntity is null until the detail response arrives, so this getter needs that load to
		// be done first.
		return costEntity.getapplyUserId();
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
		return 20;
	}

	@Override
	public void loadDetail() {
		initHeaderViews();

	}

	@Override
	public int getApplyUserId2() {
		return costEntity.getapplyUserId();
	}

	public void onApprovalUpdate(SDCostEntity entity) {
		// An update is applied only when its task id equals this screen's "id" extra; updates for
		// other tasks are ignored.
		if (getIntent().getLongExtra("id", -1) == entity.getTaskId()) {
			this.costEntity.setApprovalUserName(entity.getApprovalUserName());
			this.costEntity.setapplyUserId(entity.getapplyUserId());
			this.costEntity.setApprovalStatus(entity.getApprovalStatus());
			this.costEntity.setApprovalUserId(entity.getApprovalUserId());
			this.costEntity.setRecord(entity.getRecord());
			showFileSpace();
		}

	};

	@Override
	protected void prepareReplyIntent(Intent intent) {
		// The reply intent is tagged with approval type 4 and the task id from the "id" extra.
		intent.putExtra("approval_types", 4);
		intent.putExtra("taskId", getIntent().getLongExtra("id", -1));
	}

	// 展示消费信息
	final void showFileSpace() {

		userNameText.setText(costEntity.getUserName());

		formText.setText(DateUtil.formatTime(costEntity.getCreateTime()));

		// CC ids are converted to an array for the user lookup, and the applicant is then removed
		// from the result so they are not listed as their own recipient.
		ccUsers = userDao.findUsers(costEntity.getCc().toArray(
				new String[costEntity.getCc().size()]));

		String titleStr = costEntity.getTitle();
		titleText.setText(titleStr == null ? "" : titleStr);
		
		showDepartment(costEntity.getDepartmentId());

		SDUserEntity applyUser = userDao.getUserById(costEntity
				.getapplyUserId()
				+ "");

		if (ccUsers != null && ccUsers.contains(applyUser)) {
			ccUsers.remove(applyUser);
		}
		showContent(moneyUseText, costEntity.getContent(),
				costEntity.getTopics(), costEntity.getAt(), 0);

		showSendRange(ccUsers);
		// Long.parseLong throws NumberFormatException if the approver id is not a numeric string.
		setApprovalInfo(costEntity.getApprovalStatus(),
				Long.parseLong(costEntity.getApprovalUserId()),
				getString(R.string.cost),
				costEntity.getApprovalUserName());

		showRecords(costEntity.getRecord(),
				costEntity.getApprovalUserName(), costEntity.getApprovalStatus());

		showFiles(costEntity.getAnnex());
		showRelCustoms(costEntity.getCustoms());
		showRelContacts(costEntity.getContacts());
		showUserHead(applyUser);
		showPosition(costEntity.getPositions());
		// Only the first detail entry is shown; with no entries the amount and remark panel is
		// hidden.
		if (costEntity.getDetail() != null && !costEntity.getDetail().isEmpty()) {
			// The amount gets the 元 suffix, e.g. 120.5 shows as "120.5元".
			moneyText.setText(((CostDetailEntity) costEntity.getDetail().get(0)).getMoney() + "元");
			String remarkstr = ((CostDetailEntity) costEntity.getDetail().get(0)).getRemark();
			// A blank remark, such as "   ", shows as "无"; otherwise the trimmed text is shown.
			if (remarkstr != null && !remarkstr.trim().equals("")) {
				remarkstr = remarkstr.trim();
			} else {
				remarkstr = "无";
			}
			remarkText2.setText(remarkstr);

			remarkLayout2.setVisibility(View.VISIBLE);
		} else {
			remarkLayout2.setVisibility(View.GONE);
		}

	}


	@Override
	public void clickCancelListener(View view) {

	}

	@Override
	protected void bindDetailType(int mType) {

	}
}
