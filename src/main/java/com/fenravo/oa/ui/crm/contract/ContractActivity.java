/*
 * Collects a sales contract form, fills the payment arrangement and the customer from screens it
 * starts for results, and posts the contract to the server. A click on the pay-cycle row starts
 * PayPlanActivity with request 1, and a click on the company field starts the customer picker with
 * request 3. onActivityResult turns their returned data into display text, the arrange JSON buffer
 * and customerId. The sign date comes from a date popup through onDateSelected. validateInput
 * checks every field and builds the contract field, and saveContract reads that field, so
 * saveContract must only run after validateInput has returned true.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ContractBean;
import com.fenravo.oa.bean.dao.PayPlanBean;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 销售合同
 */
public class ContractActivity extends BaseNewsActivity implements
        DatePickerListener {
    private TextAndEditView
            companyView, signPeopleView, contactView, titleView, contentView,
            moneyView;
    private TextAndEditView payCycleView;
    private LinearLayout payCycleLayout;
    /**
     * JSON array text of the pay plans returned from PayPlanActivity, rebuilt on each result; this
     * is what gets sent as arrange, while payCycleView only shows the period names.
     */
    private StringBuffer arrange;
    private DatePickerPopup datePopup;
    private View decorView;
    /**
     * Replaced only by a validateInput call that passes every check; saveContract reads it, so it
     * holds the values of the last validation that passed.
     */
    private ContractBean contract;
    /**
     * Id of the chosen customer company, sent as cusId; stays 0 until a customer comes back from a
     * picker.
     */
    private int customerId = 0;
    /**
     * Current customer selection, passed back to the picker as selecteddata on the next click;
     * null until the first pick.
     */
    private ArrayList<SDCustomerCompanyEntity>
            selectedCustomers;

    @Override
    public void onDateSelected(int i, int j, int k, String s) {
        String month, day;
        if (j < 10) {
            month = "0" + j;
        } else {
            month = String.valueOf(j);
        }
        if (k < 10) {
            day = "0" + k;
        } else {
            day = String.valueOf(k);
        }
        signTimeView.setValue(i + "-" + month + "-" + day);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.contract_activity_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the form untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // A fresh buffer per result, so choosing plans again replaces the earlier
                // arrangement instead of appending to it.
                arrange = new StringBuffer();
                StringBuffer showtext = new StringBuffer();
                String pay;
                arrange.append("[");

                List<PayPlanBean> payPlanBeanList = (List<PayPlanBean>) data.getSerializableExtra("payPlanBeanList");
                int i = 0;
                for (PayPlanBean vPayPlan : payPlanBeanList) {
                    pay = jsonUtils.toJson(vPayPlan);
                    showtext.append(vPayPlan.getQici());
                    arrange.append(pay);
                    // Stops before the separator on the last plan, so with periods A and B the
                    // display becomes "A,B" and arrange becomes "[{...A...},{...B...}]" with no
                    // trailing comma; an empty list yields "[]" and blank display text.
                    if (i == payPlanBeanList.size() - 1)
                        break;
                    showtext.append(",");
                    arrange.append(",");
                    i++;
                }
                arrange.append("]");
                payCycleView.setValue(showtext.toString());
                break;
            // A single customer detail replaces the whole selection with a one-element list, so
            // the next picker call starts from that customer.
            case 2:

                SDCustomerCompanyEntity detail = (SDCustomerCompanyEntity) data.getSerializableExtra("detail");
                if (detail != null) {
                    customerId = detail.getcusCompId();
                    companyView.setValue(detail.getcompName());
                    selectedCustomers = new ArrayList<>();
                    selectedCustomers.add(detail);
                }

                break;

            // The picker may return several customers, but only the first sets customerId and the
            // company name; an empty or null result keeps the old id and name while still
            // replacing selectedCustomers.
            case 3:
                selectedCustomers = (ArrayList<SDCustomerCompanyEntity>) data.getSerializableExtra("SelectedData");
                if (selectedCustomers != null && selectedCustomers.size() > 0) {
                    customerId = selectedCustomers.get(0).getcusCompId();
                    companyView.setValue(selectedCustomers.get(0).getcompName());
                }
                break;
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.base_news_time:
                // Anchors the popup to the bottom of the window, shifted up by its own height.
                datePopup.showAtLocation(decorView, Gravity.BOTTOM,
                        0, -datePopup.getHeight());
                break;
            /**
             * 付款信息
             */
            case R.id.ll_pay_cycle:
                // Request code 1 pairs with the case in onActivityResult that reads
                // payPlanBeanList.
                intent.setClass(ContractActivity.this, PayPlanActivity.class);
                startActivityForResult(intent,
                        1);
                break;
            case R.id.tad_customer_sign_company:
                // fromWhereKey 3 and request code 3 pair with the case in onActivityResult that
                // reads SelectedData.
                intent.putExtra(SDCustomerListAllActivity.fromWhereKey,
                        3);
                intent.setClass(ContractActivity.this,
                        SDCustomerListAllActivity.class);
                if (selectedCustomers != null) {
                    intent.putExtra("selecteddata", selectedCustomers);
                }
                startActivityForResult(intent,
                        3);
                break;

        }
    }

    private void setupViews() {
        companyView = (TextAndEditView)
                findViewById(R.id.tad_customer_sign_company);
        signPeopleView = (TextAndEditView)
                findViewById(R.id.tad_customer_sign_people);
        contactView = (TextAndEditView)
                findViewById(R.id.tad_customer_contact);
        titleView = (TextAndEditView)
                findViewById(R.id.tad_constract_title);
        contentView = (TextAndEditView)
                findViewById(R.id.tad_constract_content);
        moneyView = (TextAndEditView)
                findViewById(R.id.tad_constract_money);
        payCycleView = (TextAndEditView)
                findViewById(R.id.tad_pay_cycle);
        payCycleLayout = (LinearLayout) findViewById(R.id.ll_pay_cycle);

        bindListeners();
    }

    private void bindListeners() {
        // The pay cycle field is read-only; its text is set from the plans PayPlanActivity
        // returns, which keeps the display in step with the arrange buffer.
        payCycleView.setEnabled(false);
        payCycleLayout.setOnClickListener(this);
        signTimeView.setOnClickListener(this);
        companyView.setOnClickListener(this);
        companyView.setAddCustomerLinstener(new AddCustomerClickListener(this));
    }

    @Override
    protected void initViews() {
        // The decor view and popup are created before setupViews binds the click that shows the
        // popup.
        decorView = getWindow().getDecorView();
        datePopup = new DatePickerPopup(this, this);
        // Only a date is picked, matching the year-month-day text onDateSelected writes.
        datePopup.hideHourMinuteWheel();

        setLeftIcon(R.drawable.folder_back);
        titleText.setText("销售合同");
        setRightText(getString(R.string.crm_contract_submit), new ContractClickListener(this));
        setTimeLabel(getString(R.string.crm_contract_sign_time));
        setDepartmentLabel(getString(R.string.crm_contract_sign_department));
        setSubmitterLabel(getString(R.string.crm_contract_sign_people));
        setupViews();
    }

    final void saveContract() {
        // Every contract field goes out as a form pair, with numbers turned to text by
        // String.valueOf, so a money of 1500 is sent as "1500.0".
        String loadUrl = UrlBuilder.create().append("contract")
                .append("save").toString();
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("title", contract.getTitle()));
        pairs.add(new BasicNameValuePair("cusName", contract.getCusName()));
        pairs.add(new BasicNameValuePair("money", String.valueOf(contract
                .getMoney())));
        pairs.add(new BasicNameValuePair("signTime", contract.getSignTime()));
        pairs.add(new BasicNameValuePair("owner", contract.getOwner()));
        pairs.add(new BasicNameValuePair("cusContact", contract.getCusContact()));
        pairs.add(new BasicNameValuePair("content", contract.getContent()));
        pairs.add(new BasicNameValuePair("cusPhone", contract.getCusPhone()));
        pairs.add(new BasicNameValuePair("userId", String.valueOf(contract
                .getUserId())));
        pairs.add(new BasicNameValuePair("deptId", String.valueOf(contract
                .getDeptId())));
        pairs.add(new BasicNameValuePair("deptName", contract.getDeptName()));
        pairs.add(new BasicNameValuePair("companyId", String.valueOf(contract
                .getCompanyId())));
        pairs.add(new BasicNameValuePair("cc", contract.getCcStr()));
        // Approval fields are sent only when an approver id above 0 was set.
        if (contract.getApprovalUserId() > 0) {
            pairs.add(new BasicNameValuePair("approvalUserId", String.valueOf(contract.getApprovalUserId())));
            pairs.add(new BasicNameValuePair("approvalUserName", contract.getApprovalUserName()));
        }
        // The JSON array built in onActivityResult, not the comma-separated display text.
        pairs.add(new BasicNameValuePair("arrange", contract.getArrange()));
        pairs.add(new BasicNameValuePair("cusId", String
                .valueOf(contract.getCusId())));
        RequestParams rParams = new RequestParams();
        rParams.b(pairs);
        httpHelper.postWithToken(loadUrl, rParams,
                true, new ContractSubmitCallback(this)
        );
    }

    final boolean validateInput() {
        // Checks the fields in screen order and stops at the first empty one, showing a toast that
        // names it and returning false; the contract field is replaced only after every check
        // passes.
        boolean flag = false;
        String cpy = companyView.getContent();
        if (TextUtils.isEmpty(cpy)) {
            ToastUtil.showLongToast("签约单位不能为空");
            return flag;
        }
        String sigPeo = signPeopleView.getContent();
        String contact = contactView.getContent();
        if (TextUtils.isEmpty(sigPeo)) {
            ToastUtil.showLongToast("签约人不能为空");
            return flag;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showLongToast("联系方式不能为空");
            return flag;
        }
        String title = titleView.getContent();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showLongToast("合同标题不能为空");
            return flag;
        }
        String content = contentView.getContent();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLongToast("合同内容不能为空");
            return flag;
        }
        String money = moneyView.getContent();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showLongToast("合同总金额不能为空");
            return flag;
        }
        double moneyValue;
        try {
            // Accepts any text Double.parseDouble reads, such as "12.5" or "1e3"; text like "12,5"
            // throws and the method returns false.
            moneyValue = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtil.showLongToast("合同总金额格式不正确");
            return flag;
        }
        // This local only checks that a pay plan was chosen; the value stored below comes from the
        // arrange field through this.arrange.
        String arrange = payCycleView.getContent();
        if (TextUtils.isEmpty(arrange)) {
            ToastUtil.showLongToast("付款安排不能为空");
            return flag;
        }
        flag = true;
        contract = new ContractBean();
        contract.setTitle(titleView.getContent());
        contract.setCusName(companyView.getContent());
        contract.setMoney(moneyValue);
        contract.setSignTime(signTimeView.getContent());
        contract.setOwner(ownerView.getContent());
        contract.setCusContact(signPeopleView.getContent());
        contract.setCusPhone(contactView.getContent());
        contract.setContent(contentView.getContent());
        // userId and companyId are inherited strings parsed to long here; a non-numeric value
        // throws NumberFormatException out of this method.
        contract.setUserId(Long.parseLong(userId));
        contract.setDeptId(departmentId);
        contract.setDeptName(deptNameView.getContent());
        contract.setCompanyId(Long.parseLong(companyId));
        contract.setCcStr(ccUserIds);
        contract.setApprovalUserId(approvalUserId);
        contract.setApprovalUserName(approvalUserName);
        contract.setArrange(this.arrange.toString());
        contract.setCusId(customerId);
        return flag;
    }
}
