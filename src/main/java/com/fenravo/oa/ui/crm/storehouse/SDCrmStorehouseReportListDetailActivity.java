/*
 * Shows one storehouse business record. loadData reads the "taskId" extra and, when it is
 * positive, posts to storeReport/show/<id>; StorehouseReportListDetailCallback handles the reply.
 * onItemLoaded passes the record to showDetails, which fills the user, department, readers,
 * approval records and status dialog through base-class helpers. It then adds the labelled field
 * rows.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;
import com.fenravo.oa.bean.receiver.SDWHReportInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;

import java.util.LinkedHashMap;

public class SDCrmStorehouseReportListDetailActivity extends
		BaseCrmDetailActivity<SDWorkHouseReportEntity> {

	@Override
	protected long getDetailId() {
		return this.getIntent().getLongExtra("taskId", 0);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftIcon(R.drawable.folder_back);
		setTitleText("仓库业务");
	}

	@Override
	protected void loadData() {
		long taskId = getIntent().getLongExtra("taskId", 0);
		// A missing or zero id sends no request, so the screen stays unfilled.
		if (taskId > 0) {
			String url = UrlBuilder.create()
					.append("storeReport").append("show")
					.append(taskId + "").toString();
			httpHelper.postWithToken(url, null, false,
					new StorehouseReportListDetailCallback(this,
							SDWHReportInfo.class));
		}

	}

	@Override
	protected void onItemLoaded(SDWorkHouseReportEntity item) {
		showDetails(item);
	}

	void showDetails(SDWorkHouseReportEntity item) {
		// 创建时间
		setUserInfo(String.valueOf(item.getUserId()),
				item.getCreateTime());
		// 申请部门
		setDepartment("提交部门", item.getDepartmentId());
		// 查看人
		setReadUsers(item.getCc(), item.getUserId());

		showRecordList(item.getRecord(), item.getApprovalUserName(),
				item.getApprovalStatus());
		showStatusDialog(item.getApprovalStatus(),
				item.getApprovalUserId(),
				item.getUserId(), "仓库");

		// LinkedHashMap keeps the order of insertion, so the rows appear as title, content,
		// quantity, amount and remark.
		LinkedHashMap<String, String> detailArray = new LinkedHashMap<String, String>();

		detailArray.put("业务标题", item.getName());
		detailArray.put("业务内容", item.getContent());
		detailArray.put("涉及数量", String.valueOf(item.getNum()));
		detailArray.put("涉及金额", item.getFund() + "元");
		// String.valueOf turns a null remark into the text "null".
		detailArray.put("说　　明",
				String.valueOf(item.getRemark()));
		addDetailRows(detailArray);
	}

	@Override
	protected int getApprovalType() {
		return 10;
	}
}
