package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.CostDetailEntity;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.input.DecimalInputWatcher;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 费用申请发布页面
 */
public class SendCostActivity extends SendNormalApprovalActivity {

    private EditText moneyEdit;
    private EditText remarkEdit;

    private TextView useText;
    private EditText titleEdit;

    protected List<CostDetailEntity> details;

    /**
     * Builds and sends the save request. Optional lists are sent only when non-empty.
     */
    private void submitCost() {

        String url = UrlBuilder.create().append("purchase").append("save").toString();

        requestParams = new RequestParams();
        requestParams.a(new BasicNameValuePair("departmentId", departmentId + ""));
        if (topicList != null && !topicList.isEmpty()) {
            requestParams.a(new BasicNameValuePair("topic", jsonHelper.toJson(getTopicIds(topicList))));
        }

        requestParams.c("userId", PrefsUtil.get(this, "user_id",
                "").toString());
        requestParams.c("companyId", PrefsUtil.get(
                SendCostActivity.this, "company_id", "")
                .toString());
        addContentParams(requestParams, contentEdit);
        requestParams.a(new BasicNameValuePair("title", titleEdit.getText().toString().trim()));
        requestParams.a(new BasicNameValuePair("fromWhere", "Android"));
        requestParams.a(new BasicNameValuePair("content", contentEdit.getText().toString()));

        if (positions != null && !positions.equals("")) {
            requestParams.a(new BasicNameValuePair("positions",
                    positions));
        }
        if (ccUsers != null && !ccUsers.isEmpty()) {
            if (ccUsers != null && !ccUsers.isEmpty()) {
                requestParams.c("cc",
                        jsonHelper.toJson(getCcUserIds(ccUsers)));
            }

        }

        if (approvalUsers != null && !approvalUsers.isEmpty()) {
            // Only the first approver's id is sent.
            requestParams.c("approvalUserId", "" + approvalUsers.get(0).getUserId());
        }

        // Rebuilt on every call with exactly one detail. Goods is empty, and money and remark are
        // sent as typed, without parsing.
        details = new ArrayList<>();
        CostDetailEntity detailentety = new CostDetailEntity();
        detailentety.setGoods("");
        detailentety.setMoney(moneyEdit.getText().toString());
        detailentety.setRemark(remarkEdit.getText().toString());
        details.add(detailentety);
        requestParams.c("detail", jsonHelper.toJson(details));

        if (customers != null && !customers.isEmpty()) {
            requestParams.c("customIds",
                    jsonHelper.toJson(getCustomerIds(customers)));
        }
        if (contacts != null && !contacts.isEmpty()) {
            requestParams.c("contactIds",
                    jsonHelper.toJson(getContactIds(contacts)));
        }

        List<SDFileListEntity> fileList = new ArrayList<SDFileListEntity>();
        long size = collectUploadFiles(fileList, "cost");
        // The limit is 2 GiB = 2,147,483,648 bytes. The 2L keeps the product in long, because in
        // int it would exceed Integer.MAX_VALUE (2,147,483,647) and overflow. At or above the
        // limit, a toast is shown and nothing is sent.
        if (size >= 2L * 1024 * 1024 * 1024) {
            ToastUtil.showLongToast(getString(R.string.upload_max));
            return;
        }
        uploadAndSubmit(url, fileList,
                "purchase");
    }

    /**
     * Creates the entity on first use. The detail list is cleared each time, so repeated calls
     * leave exactly one detail.
     */
    private void fillCostEntity() {

        if (costEntity == null) {
            costEntity = new SDCostEntity();
            costEntity.setDetail(new ArrayList<>());
        }
        costEntity.getDetail().clear();

        CostDetailEntity detail = new CostDetailEntity();
        detail.setMoney(moneyEdit.getText().toString());
        detail.setRemark(remarkEdit.getText().toString());
        costEntity.getDetail().add(detail);

        costEntity.setTitle(titleEdit.getText().toString());
        costEntity.setContent(contentEdit.getText().toString());
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("费用申请");
        moneyEdit = (EditText) findViewById(R.id.ed_money);
        remarkEdit = (EditText) findViewById(R.id.ed_remark);
        moneyEdit.addTextChangedListener(new DecimalInputWatcher(moneyEdit, 7, 2));
        useText = (TextView) findViewById(R.id.ed_money_use);
        titleEdit = (EditText) findViewById(R.id.tv_money_title);
        // In edit mode, amount, remark and title are filled only when a first detail exists. The
        // purpose text is filled whenever the entity exists.
        if (isEdit) { // 如果是编辑状态,则把数据显示出来
            if (costEntity != null) {
                if (costEntity.getDetail() != null && !costEntity.getDetail().isEmpty()) {
                    moneyEdit.setText(costEntity.getDetail().get(0).getMoney());
                    remarkEdit.setText(costEntity.getDetail().get(0).getRemark());
                    titleEdit.setText(costEntity.getTitle());
                }
                useText.setText(costEntity.getContent());
            }
        }

        moneyEdit.setOnTouchListener(this);
        remarkEdit.setOnTouchListener(this);
        titleEdit.setOnTouchListener(this);
        bindContentView(useText);
    }

    @Override
    public int getRequestCode() {
        return 104;
    }

    @Override
    public void onClickTitleRightBtn(View v) {
        submitCost();
    }

    @Override
    protected boolean validateInput() {

        // Checks run in order: title, purpose, amount, approver. The first failure shows a toast
        // and returns false. The entity is filled only after all checks pass.
        if (titleEdit.getText().toString().trim().equals("")) {
            ToastUtil.showLongToast("费用标题不能为空");
            return false;
        }

        if (contentEdit.getText().toString().trim().equals("")) {
            ToastUtil.showLongToast("资金用途不能为空");
            return false;
        }

        if (moneyEdit.getText().toString().trim().equals("")) {
            ToastUtil.showLongToast("申请金额不能为空");
            return false;
        }

        if (approvalUsers == null || approvalUsers.isEmpty()) {
            ToastUtil.showLongToast(getString(R.string.approval_notnull));
            return false;
        }

        fillCostEntity();
        return true;
    }

    @Override
    public int getSendLayoutResId() {
        return R.layout.activity_send_cost;
    }

    @Override
    protected void prepareSubmit() {
        // Fills costEntity from the current fields before the base class step runs.
        fillCostEntity();
        super.prepareSubmit();
    }
}
