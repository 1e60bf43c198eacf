/*
 * Fills ContractDetilsActivity from a fetched ContractBean. It sets the header user and sign time,
 * the department, the CC readers and the approval status, then a fixed, ordered set of labelled
 * rows. On the first handled response only, it adds a pay-plan row that opens the plan list. The
 * activity's pendingStatus counts handled responses and gates that row. Errors show the server
 * message as a long toast.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.dao.ContractBean;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedHashMap;

class ContractDetailCallback extends BaseCrmDetailCallback {
    ContractDetilsActivity detilsActivity;

    ContractDetailCallback(ContractDetilsActivity detilsActivity, Class<ContractBean> clazz) {
        super(detilsActivity, clazz);
        this.detilsActivity = detilsActivity;
    }

    @Override
    public void handleResult(SDResponseInfo data) {
        ContractBean contractBean = (ContractBean) data.getResult();
        //用户信息、签约时间
        detilsActivity.setUserInfo(String.valueOf(contractBean.getUserId()), contractBean.getSignTime());
        //设置部门信息
        detilsActivity.setDepartmentName("签约部门", contractBean.getDeptName());
        //抄送信息 审批状态信息
        detilsActivity.setReadUsers(contractBean.getCc(), contractBean.getUserId());
        //审批状态
        detilsActivity.setReadStatus(contractBean.getConStatus(), contractBean.getApprovalUserId(),
                "合同");

        // LinkedHashMap keeps insertion order, so the rows appear in the order they are put here.
        // The labels are map keys, so two identical labels would merge into one row; the padded
        // spacing keeps them distinct.
        LinkedHashMap<String, String> detailRows = new LinkedHashMap();
        detailRows.put("签　约　人(我方)", contractBean.getOwner());
        detailRows.put("签约单位(客户方)", contractBean.getCusName());
        detailRows.put("签  约  人(客户方)", contractBean.getCusContact());
        detailRows.put("联 系 方 式", contractBean.getCusPhone());
        detailRows.put("合 同 标 题", contractBean.getTitle());
        detailRows.put("合 同 内 容", contractBean.getContent());
        // Appends 元 to the amount as Java turns it into text, so an amount of 5000 shows as
        // "5000元".
        detailRows.put("合同总金额", contractBean.getMoney() + "元");

        detilsActivity.addDetailRows(detailRows);

        // pendingStatus is 0 only before the first handled response, because it is incremented
        // below. A later response arrives with a higher count and adds no second pay-plan row.
        if (detilsActivity.pendingStatus == 0)
            detilsActivity.addPayPlanRow(contractBean.getQici(), new PayPlanClickListener(ContractDetailCallback.this, contractBean));

        // The increment runs on every successful response, after the rows are added.
        detilsActivity.pendingStatus++;
    }

    @Override
    public void handleError(HttpException exception, String message) {
        ToastUtil.showLongToast(message);
    }

}
