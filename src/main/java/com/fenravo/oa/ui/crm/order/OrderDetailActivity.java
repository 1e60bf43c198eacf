/*
 * Order detail screen. loadData reads the task id from the launching intent and posts
 * trade/show/{id}, with OrderDetailCallback parsing the result as SDCrmOrderDetailInfo. When
 * onItemLoaded receives the order, fillDetail fills the department, submitter, read users, status
 * dialog and approval records, then builds a label-to-value table of order fields.
 */
package com.fenravo.oa.ui.crm.order;

import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCrmOrderEntity;
import com.fenravo.oa.bean.receiver.SDCrmOrderDetailInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;

import java.util.LinkedHashMap;

public class OrderDetailActivity extends BaseCrmDetailActivity<SDCrmOrderEntity> {

    /**
     * A LinkedHashMap keeps insertion order, so rows appear in the order they are put.
     */
    LinkedHashMap<String, String> detailMap = new LinkedHashMap<String, String>();
    long taskId;

    /**
     * detailMap is a field and is never cleared, so a second load overwrites entries with the same
     * labels instead of adding duplicates.
     */
    void fillDetail(SDCrmOrderEntity order) {
        setDepartment(getString(R.string.sumbit_department), order.getDepartmentId());
        setUserInfo(String.valueOf(order.getApplyUserId()), order.getCreatetime());
        setReadUsers(order.getCc(), order.getApplyUserId());
        showStatusDialog(order.getApprovalStatus(), order.getApprovalUserId(),
                order.getApplyUserId(), getString(R.string.crm_order));
        showRecordList(order.getRecord(), order.getApprovalUserName(),
                order.getApprovalStatus());

        detailMap.put(getString(R.string.crm_order_name), order.getTitle());
        detailMap.put(getString(R.string.crm_order_customer), order.getCustomName());
        detailMap.put(getString(R.string.crm_order_contact), order.getCustomHeadName());
        detailMap.put(getString(R.string.crm_order_phone), String.valueOf(order.getCusPhone()));
        detailMap.put(getString(R.string.crm_order_content), String.valueOf(order.getContent()));
        // Appends the currency unit to the sum's string form.
        detailMap.put(getString(R.string.crm_order_money), String.valueOf(order.getSum() + "元"));
        addDetailRows(detailMap);
    }

    @Override
    protected long getDetailId() {
        return taskId;
    }

    @Override
    protected int getApprovalType() {
        return 11;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.crm_sale_order));
    }

    @Override
    protected void onItemLoaded(SDCrmOrderEntity data) {
        super.onItemLoaded(data);
        fillDetail(data);
    }

    @Override
    protected void loadData() {
        // Defaults to 0 when the intent has no extr_task_id. getDetailId returns 0 until this has
        // run.
        taskId = getIntent().getLongExtra("extr_task_id", 0L);
        String url = UrlBuilder.create().append("trade").append("show")
                .append(String.valueOf(taskId)).toString();
        httpHelper.postWithToken(url, null, false,
                new OrderDetailCallback(this, SDCrmOrderDetailInfo.class));
    }
}
