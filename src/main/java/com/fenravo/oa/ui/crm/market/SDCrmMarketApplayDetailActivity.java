/*
 * Shows a single market application. initViews reads the task id from the "marketid" extra.
 * loadData posts to the show endpoint for that id, and ApplyDetailCallback parses the reply.
 * onItemLoaded passes the entity to showEntity. showEntity sends the shared approval fields to
 * showApplication, then adds the application's own rows in a fixed order.
 */
package com.fenravo.oa.ui.crm.market;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCrmMarketApplayEntity;
import com.fenravo.oa.bean.receiver.SDCrmMarketApplayDetail;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;
import com.fenravo.oa.util.DateUtil;

import java.util.LinkedHashMap;

/**
 * One market application (extra "marketid", its task id): applicant, department, readers,
 * approval state and records, then title, contact, dates and content.
 */
public class SDCrmMarketApplayDetailActivity extends BaseCrmDetailActivity<SDCrmMarketApplayEntity> {

    /**
     * Set in initViews; getDetailId and loadData both read it, so they must run after it is set; a
     * missing extra leaves it 0.
     */
    private long taskId;

    @Override
    protected long getDetailId() {
        return taskId;
    }

    @Override
    protected int getApprovalType() {
        return 9;
    }

    @Override
    protected void initViews() {
        // super.initViews runs first, so the base class's setup comes before the extra is read.
        super.initViews();
        taskId = getIntent().getLongExtra("marketid", 0);
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.market_apply_detail));
    }

    @Override
    protected void onItemLoaded(SDCrmMarketApplayEntity item) {
        showEntity(item);
    }

    void showEntity(SDCrmMarketApplayEntity apply) {
        // The approval-related fields go to the base class together with the "市场" label.
        showApplication(apply.getApplyUserId(), apply.getCreateTime(), apply.getDepartmentId(), apply.getCc(),
                apply.getApprovalStatus(), apply.getApprovalUserId(), apply.getApprovalUserName(), apply.getRecord(), "市场");
        // The contact is looked up in the local user store by contactId; an unknown id shows an
        // empty name.
        com.fenravo.oa.bean.dao.SDUserEntity contact = userDao.getUserById(String.valueOf(apply.getContactId()));
        // LinkedHashMap keeps insertion order, so the rows appear exactly as they are put.
        LinkedHashMap<String, String> rows = new LinkedHashMap<String, String>();
        rows.put("申请标题", apply.getTitle());
        rows.put("联 系 人", contact == null ? "" : contact.getRealName());
        rows.put("开始时间", DateUtil.formatDate(apply.getStartTime()));
        rows.put("结束时间", DateUtil.formatDate(apply.getEndTime()));
        rows.put("申请内容", apply.getContent());
        addDetailRows(rows);
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create().append("marketApproval").append("show")
                .append(String.valueOf(taskId)).toString();
        httpHelper.postWithToken(url, null, false, new ApplyDetailCallback(this, SDCrmMarketApplayDetail.class));
    }
}
