/*
 * Form for a new performance report: customer, report date, description, finished amount, contract
 * money and remark. The date comes from a bottom popup with the hour and minute wheels hidden. The
 * customer comes from the all-customers list, which is opened on a click and answers through
 * onActivityResult. validateInput checks the required fields and reports the first gap in a toast.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class SDPerformanceNumAddActivity extends BaseNewsActivity implements DatePickerListener {

    /**
     * Window root used only as the anchor when the date popup is shown.
     */
    private View decorView;

    TextAndEditView customerField;

    TextAndEditView timeField;

    TextAndEditView descField;

    TextAndEditView finishField;

    TextAndEditView moneyField;

    TextAndEditView remarkField;

    private DatePickerPopup pickerDialog;

    /**
     * A reply under 1001 carries one company in the "detail" extra. A reply under 1002, the code a
     * click on the customer field uses, carries a list in "SelectedData".
     */
    private final int customerRequestCode = 1001;

    private final int selectRequestCode = 1002;

    private SDCustomerCompanyEntity selectedCompany;

    /**
     * Kept so that reopening the picker passes the previous choice back as "selecteddata".
     */
    private List<SDCustomerCompanyEntity> selectedCompanies;

    /**
     * Set from cusCompId whenever a company is chosen; stays 0 until then.
     */
    int selectedCompanyId;

    @Override
    protected void initViews() {
        decorView = getWindow().getDecorView();
        pickerDialog = new DatePickerPopup(this, this);
        pickerDialog.hideHourMinuteWheel();
        setTitleText(getString(R.string.performance_num));
        setLeftIcon(R.drawable.folder_back);

        setRightText(getString(R.string.crm_chance_submit), new PerformanceSaveClickListener(this));
        setTimeLabel("报告时间");
        setDepartmentLabel("报告部门");
        setSubmitterLabel("报告人");

        customerField = (TextAndEditView) findViewById(R.id.perf_detail_cusCompany);
        timeField = (TextAndEditView) findViewById(R.id.perf_detail_time);
        descField = (TextAndEditView) findViewById(R.id.perf_detail_desc);
        finishField = (TextAndEditView) findViewById(R.id.perf_detail_pfeFinish);
        moneyField = (TextAndEditView) findViewById(R.id.perf_detail_money);
        remarkField = (TextAndEditView) findViewById(R.id.perf_detail_remark);

        // The date field cannot be typed into; its value is set only by onDateSelected.
        timeField.setEnabled(false);
        timeField.setOnClickListener(this);
        customerField.setAddCustomerLinstener(new PerformanceAddCustomerListener(this));
        customerField.setOnClickListener(this);
    }

    @Override
    public void onDateSelected(int year, int month, int day, String dateDesc) {
        // Month and day are zero-padded to two digits, e.g. month 3 and day 7 become "03" and "07"
        // in the year-month-day text.
        String mStr;
        String dStr;
        if (month < 10)
            mStr = "0" + month;
        else
            mStr = String.valueOf(month);
        if (day < 10) dStr = "0" + day;
        else
            dStr = String.valueOf(day);

        timeField.setValue(year + "-" + mStr + "-" + dStr);
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.sd_performance_num_detail;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; only RESULT_OK replies update the customer.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case customerRequestCode:
                    selectedCompany = (SDCustomerCompanyEntity) data.getSerializableExtra("detail");
                    if (selectedCompany != null) {
                        customerField.setValue(selectedCompany.getcompName());
                        selectedCompanyId = selectedCompany.getcusCompId();
                    }
                    break;
                case selectRequestCode:
                    selectedCompanies = (List<SDCustomerCompanyEntity>) data
                            .getSerializableExtra("SelectedData");
                    // Only the first selected company is used; a null or empty list keeps the
                    // earlier choice.
                    if (selectedCompanies != null && !selectedCompanies.isEmpty()) {
                        selectedCompany = selectedCompanies.get(0);
                        customerField.setValue(selectedCompany.getcompName());
                        selectedCompanyId = selectedCompany.getcusCompId();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.perf_detail_cusCompany:
                Intent intent = new Intent();
                intent.setClass(this, SDCustomerListAllActivity.class);
                intent.putExtra(SDCustomerListAllActivity.fromWhereKey, 3);
                if (selectedCompanies != null)
                    intent.putExtra("selecteddata", (Serializable) selectedCompanies);
                startActivityForResult(intent, selectRequestCode);
                break;
            case R.id.perf_detail_time:
                // The popup is placed at the bottom of the window, offset upward by its own
                // height.
                pickerDialog.showAtLocation(decorView, Gravity.BOTTOM,
                        0, -pickerDialog.getHeight());
                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked in order: customer, date, description, finished amount, then money. The
     * first empty one shows its toast and returns false, and the remark is never required.
     */
    boolean validateInput() {
        if (TextUtils.isEmpty(customerField.getContent())) {
            ToastUtil.showLongToast("客户名称不能为空");
            return false;
        } else if (TextUtils.isEmpty(timeField.getContent())) {
            ToastUtil.showLongToast("销售日期不能为空");
            return false;
        } else if (TextUtils.isEmpty(descField.getContent())) {
            ToastUtil.showLongToast("销售内容不能为空");
            return false;
        } else if (TextUtils.isEmpty(finishField.getContent())) {
            ToastUtil.showLongToast("现金收入不能为空");
            return false;
        } else if (TextUtils.isEmpty(moneyField.getContent())) {
            ToastUtil.showLongToast("合同金额不能为空");
            return false;
        } else
            return true;
    }
}
