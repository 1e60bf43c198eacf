/*
 * Form for adding or editing a customer contact: name, position, department, cell phone, email and
 * a linked customer company whose website, address and telephone are display-only. initViews reads
 * the "linkerId", "cusComId" and "contact_add" extras, then bindViews sets which rows are editable
 * and, for a new contact under a given company, fetches that company's detail. With linkerId > 0,
 * loadContact fetches the contact instead and no submit button is created here. A company chosen
 * in SDCustomerListAllActivity (request 1), or returned as "detail" (request 2), sets companyId
 * and the company rows. validateInput checks the fields, and saveContact posts them with companyId
 * to linker/saveOrEdit.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 添加联系人或者编辑联系人.
 */
public class SDCustomerContactsAddActivity extends BaseActivity {
    Button submitButton;
    TextAndEditView nameView;
    TextAndEditView positionView;
    TextAndEditView deptView;
    TextAndEditView cellView;
    TextAndEditView emailView;
    TextAndEditView companyView;
    TextAndEditView websiteView;
    TextAndEditView addressView;
    TextAndEditView telephoneView;

    /**
     * Starts from "cusComId" and is replaced by each company selection; saveContact sends it as
     * companyId.
     */
    int companyId;
    /**
     * Above 0 means an existing contact: its detail is loaded and linkId is sent on save.
     */
    private int linkerId;

    SDCustomerCompanyEntity companyEntity = new SDCustomerCompanyEntity();
    /**
     * Kept so that reopening the company list passes the previous choice as "selecteddata".
     */
    private ArrayList<SDCustomerCompanyEntity> selectedCompanies;
    private boolean addMode;

    /**
     * Reads addMode, companyId and linkerId, so initViews must set them before calling this.
     */
    private void bindViews() {
        nameView = (TextAndEditView) findViewById(R.id.contact_name);
        positionView = (TextAndEditView) findViewById(R.id.contact_position);
        deptView = (TextAndEditView) findViewById(R.id.contact_dept);
        cellView = (TextAndEditView) findViewById(R.id.contact_cel);
        emailView = (TextAndEditView) findViewById(R.id.contact_email);
        companyView = (TextAndEditView) findViewById(R.id.contact_comp);
        websiteView = (TextAndEditView) findViewById(R.id.contact_website);
        addressView = (TextAndEditView) findViewById(R.id.contact_address);
        telephoneView = (TextAndEditView) findViewById(R.id.contact_telephone);

        companyView.setOnClickListener(this);
        companyView.setAddCustomerLinstener(new AddCustomerClickListener(this));

        // set default uneditable
        companyView.setOnClickListener(null);
        companyView.setEnabled(false);

        // Website, address and telephone stay disabled in every mode; only a company selection
        // fills them.
        companyView.showReadOnly();
        telephoneView.setEnabled(false);
        addressView.setEnabled(false);
        websiteView.setEnabled(false);

        // Only the "contact_add" extra makes the company row clickable and editable.
        if (addMode) {
            companyView.setOnClickListener(this);
            companyView.setEnabled(true);
            companyView.showEditable();
        }

        // Company detail is fetched only for a new contact under a known company.
        if (companyId > 0 && linkerId == 0) {
            loadCompany();
        }
    }

    /**
     * 获取客户公司详情
     */
    final void loadCompany() {
        // Posts to cusCompany/detail with companyId appended; ContactDetailCallback receives the
        // result.
        String url = UrlBuilder.create().append("cusCompany")
                .append("detail").append(String.valueOf(companyId))
                .toString();
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        httpHelper.postWithToken(
                url,
                params,
                true,
                new ContactDetailCallback(this, SDCustomerDetail.class)
        );
    }

    /**
     * 验证输入信息.
     */
    final boolean validateInput() {
        // Checks in order and stops at the first failure, showing one toast and returning false.
        // Name, department, position and company are required; cell and email are checked only
        // when non-empty. For example, an empty name with a bad email shows only the name toast.
        boolean passValidate = false;
        if (TextUtils.isEmpty(nameView.getContent().toString())) {
            ToastUtil.showLongToast("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(deptView.getContent().toString())) {
            ToastUtil.showLongToast("\u90e8\u95e8\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(positionView.getContent().toString())) {
            ToastUtil.showLongToast("\u804c\u4f4d\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(companyView.getContent().toString())) {
            ToastUtil.showLongToast("\u5ba2\u6237\u516c\u53f8\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (!cellView.getContent().toString().equals("") && !ResourceUtil.isCellNumber(cellView.getContent().toString())) {
            ToastUtil.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
        } else if (!emailView.getContent().toString().equals("") && !ResourceUtil.isEmail(emailView.getContent().toString())) {
            ToastUtil.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1");
        } else {
            passValidate = true;
        }

        return passValidate;
    }

    /**
     * 保存联系人信息.
     */
    final void saveContact() {
        String url = UrlBuilder.create().append("linker")
                .append("saveOrEdit").toString();
        RequestParams params = new RequestParams();
        // linkId goes into params only when editing, so a new contact is posted without an id.
        if (linkerId > 0)
            params.c("linkId", String.valueOf(linkerId));
        params.c("userId", userId);
        params.c("realName", nameView.getContent().toString());
        params.c("position", positionView.getContent().toString());
        params.c("dept", deptView.getContent().toString());
        params.c("cel", cellView.getContent().toString());
        params.c("email", this.emailView.getContent().toString());
        // Sends whichever company id was set last, by the extra or by a selection.
        params.c("companyId", String.valueOf(companyId));
        httpHelper.postWithToken(
                url,
                params,
                false,
                new ContactAddCallback(this, SDCustomerContacts.class)
        );
    }

    /**
     * 加载联系人信息(编辑联系人时)
     */
    private void loadContact(){
        String url = UrlBuilder.create().append("linker")
                .append("detail").append(String.valueOf(linkerId))
                .toString();
        // Unlike loadCompany, no userId goes into params here.
        RequestParams params = new RequestParams();
        httpHelper.postWithToken(
                url,
                params,
                true,
                new ContactLoadCallback(this, SDCustomerContacts.class)
        );
    }

    @Override
    protected void initViews() {
        // Keeps the soft keyboard hidden when the form opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setLeftIcon(R.drawable.folder_back);
        linkerId = getIntent().getIntExtra("linkerId", 0);
        companyId = getIntent().getIntExtra("cusComId", 0);
        addMode = getIntent().getBooleanExtra("contact_add", false);
        bindViews();

        // Edit mode sets the title and loads the contact; no submit button is created in this
        // branch.
        if (linkerId > 0) {
            setTitleText("\u8054\u7cfb\u4eba");

            loadContact();
        } else {
            setTitleText("\u6dfb\u52a0\u8054\u7cfb\u4eba");
            submitButton = setRightText("\u63d0\u4ea4", new ContactSaveClickListener(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_customer_contact_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 1:// 选择公司.
                selectedCompanies = (ArrayList<SDCustomerCompanyEntity>) data.getSerializableExtra("SelectedData");
                // Only the first selected company is used; a null or empty result keeps the
                // current company.
                if (selectedCompanies != null && selectedCompanies.size() > 0) {
                    companyId = selectedCompanies.get(0).getcusCompId();
                    companyView.setValue(selectedCompanies.get(0).getcompName());
                    websiteView.setValue(selectedCompanies.get(0).getwebside());
                    addressView.setValue(selectedCompanies.get(0).getaddress());
                    telephoneView.setValue(selectedCompanies.get(0).getTel());
                }
                break;
            case 2:
                // A returned "detail" entity fills the same rows and is wrapped into
                // selectedCompanies, so the next list launch receives it as the prior selection.
                SDCustomerCompanyEntity detail = (SDCustomerCompanyEntity) data.getSerializableExtra("detail");
                SDLogUtil.debug(String.valueOf(detail));
                if (detail != null) {
                    companyId = detail.getcusCompId();
                    companyView.setValue(detail.getcompName());
                    websiteView.setValue(detail.getwebside());
                    addressView.setValue(detail.getaddress());
                    telephoneView.setValue(detail.getTel());
                    selectedCompanies = new ArrayList<SDCustomerCompanyEntity>();
                    selectedCompanies.add(detail);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The company row is the only id handled here, and
        // it is clickable only in add mode.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.contact_comp:
                // 选择客户公司.
                intent = new Intent(SDCustomerContactsAddActivity.this,
                        SDCustomerListAllActivity.class);
                // The list opens with fromWhereKey 3 and returns its choice under request 1.
                intent.putExtra(SDCustomerListAllActivity.fromWhereKey, 3);
                if (selectedCompanies != null) {// 再次选择.
                    intent.putExtra("selecteddata", selectedCompanies);
                }
                startActivityForResult(intent, 1);
                break;
        }
    }
}
