/*
 * Shows one purchase request. loadData reads the task id from the "extr_task_id" extra, stores it
 * in taskId for getDetailId, and posts to procurement/show/{taskId} with DetailCallback.
 * onItemLoaded runs the base handling, then fillDetails. fillDetails fills in the department,
 * author, cc readers, approval record, status dialog and a table of labelled fields.
 */
package com.fenravo.oa.ui.crm.purchase;

import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.Purchase;
import com.fenravo.oa.bean.receiver.SDPurchaseDetailInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;

import java.util.LinkedHashMap;

public class PurchasePlanDetailActivity extends BaseCrmDetailActivity<Purchase> {
    /**
     * Stays 0 until loadData runs, and also when the intent has no id, since 0 is the extra's
     * default.
     */
    long taskId;
    /**
     * Insertion order fixes the row order of the details table. Because the map lives on the
     * activity, a second fillDetails call overwrites the same keys in place rather than adding new
     * ones.
     */
    LinkedHashMap<String, String> infoMap = new LinkedHashMap<String, String>();

    void fillDetails(Purchase purchase) {

        //设置部门信息
        setDepartment(getString(R.string.sumbit_department), purchase.getDepartmentId());
        /**设置作者**/
        setUserInfo(String.valueOf(purchase.getApplyUserId()), purchase.getCreateTime());

        /**设置抄送人**/
        setReadUsers(purchase.getCc(), purchase.getApplyUserId());
        /**显示审阅状态**/
        showRecordList(purchase.getRecord(), purchase.getApprovalUserName(), purchase.getApprovalStatus());

        // Gets the approval status, approver and applicant together with the purchase label, so
        // the dialog can be chosen for this request.
        showStatusDialog(purchase.getApprovalStatus(), purchase.getApprovalUserId(), purchase.getApplyUserId(), getString(R.string.purchase));

        infoMap.put(getString(R.string.crm_purchase_title), purchase.getTitle());
        infoMap.put(getString(R.string.crm_purchase_content), purchase.getContent());
        infoMap.put(getString(R.string.crm_purchase_way), purchase.getRemark());
        infoMap.put(getString(R.string.crm_purchase_number), String.valueOf(purchase.getQuantity()));
        // The three money fields get the "元" suffix, while the quantity is shown as a bare number.
        infoMap.put(getString(R.string.crm_purchase_last_price), String.valueOf(purchase.getLastPrice()) + "元");
        infoMap.put(getString(R.string.crm_purchase_this_price), String.valueOf(purchase.getPrice()) + "元");
        infoMap.put(getString(R.string.crm_purchase_total_price), String.valueOf(purchase.getMoney()) + "元");
        addDetailRows(infoMap);


    }

    @Override
    protected long getDetailId() {
        return taskId;
    }

    @Override
    protected int getApprovalType() {
        return 6;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("采购申请");
        setLeftIcon(R.drawable.folder_back);
    }

    @Override
    protected void onItemLoaded(Purchase data) {
        // The base handling runs before fillDetails, so the shared detail views are ready when the
        // fields are filled.
        super.onItemLoaded(data);

        fillDetails(data);
    }

    @Override
    protected void loadData() {
        // Must be set before the URL is built, and before getDetailId is asked for the id.
        taskId = getIntent().getLongExtra("extr_task_id", 0);

        String url = UrlBuilder.create().append("procurement").append("show").append(String.valueOf(taskId)).toString();
        httpHelper.postWithToken(url, null, false, new DetailCallback(this, SDPurchaseDetailInfo.class));
    }
}
