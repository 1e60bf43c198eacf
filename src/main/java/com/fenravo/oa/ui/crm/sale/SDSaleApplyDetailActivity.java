/*
 * Shows one sale application: initViews reads the id from the "taskId" extra, loadData posts to
 * tsaleApproval/show/<id>, and SaleApplyDetailCallback takes the reply. The loaded SaleApply comes
 * back through onItemLoaded to showSaleApply. showSaleApply passes the applicant, department, cc
 * and approval fields to the base class's showApplication with the label "销售", then adds its own
 * rows below.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SaleApply;
import com.fenravo.oa.bean.receiver.SaleApplyDetailInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;

import java.util.LinkedHashMap;

/**
 * One sale application (extra "taskId"): applicant, department, readers, approval state and
 * records, then its title, content and amount; its approver can approve it from here.
 */
public class SDSaleApplyDetailActivity extends BaseCrmDetailActivity<SaleApply> {

    private long taskId;

    @Override
    protected long getDetailId() {
        return taskId;
    }

    @Override
    protected int getApprovalType() {
        return 7;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing extra leaves 0 as the id for both getDetailId and the request.
        taskId = getIntent().getLongExtra("taskId", 0);
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.sale_apply_detail));
    }

    @Override
    protected void onItemLoaded(SaleApply item) {
        showSaleApply(item);
    }

    void showSaleApply(SaleApply apply) {
        showApplication(apply.getUserId(), apply.getCreateTime(), apply.getDepartmentId(), apply.getCc(),
                apply.getApprovalStatus(), apply.getApprovalUserId(), apply.getApprovalUserName(), apply.getRecord(), "销售");
        // A LinkedHashMap keeps insertion order, so the rows show as title, content, amount.
        LinkedHashMap<String, String> rows = new LinkedHashMap<String, String>();
        rows.put("销售标题", apply.getTitle());
        rows.put("内　　容", apply.getRemark());
        // The amount gets the 元 suffix by string concatenation, so 1500 becomes "1500元".
        rows.put("涉及金额", apply.getMoney() + "元");
        addDetailRows(rows);
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create().append("tsaleApproval").append("show")
                .append(String.valueOf(taskId)).toString();
        httpHelper.postWithToken(url, null, false, new SaleApplyDetailCallback(this, SaleApplyDetailInfo.class));
    }
}
