/*
 * Form for creating a sales order. onClick opens pickers for the customer, the contact and the
 * products, and onActivityResult stores each returned selection and writes a display value into
 * its field. submitOrder checks the required fields in order and then posts everything to
 * trade/saveOrEdit. The chosen contact depends on the chosen customer: a contact can only be
 * picked after a customer, and changing the customer clears it. The customer's id is kept in this
 * class's own companyId, which is separate from the base class companyId sent as the user's
 * company.
 */
package com.fenravo.oa.ui.crm.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ProductEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerContactsList2Activity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.ui.crm.market.CrmProductAddActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

/**
 * 新建订单 activity
 */
public class OrderCreateActivity extends BaseNewsActivity {

    private TextAndEditView nameView;
    private TextAndEditView customerView;
    private TextAndEditView contactView;
    private TextAndEditView phoneView;
    private TextAndEditView contentView;
    private TextAndEditView moneyView;
    private TextAndEditView productView;
    /**
     * Request codes let onActivityResult tell which picker returned. Customer results come back
     * under both 1001 and 1002, and contact results under both 1003 and 1004.
     */
    private final int requestCodeCustomer = 1001;
    private final int requestCodeCompany = 1002;
    private final int requestCodeContact = 1003;
    private final int requestCodeContactAlt = 1004;
    private final int requestCodeProduct = 1005;
    /**
     * The customer chosen last. companyId below keeps its id so a change of customer can be
     * detected and the id can be submitted.
     */
    SDCustomerCompanyEntity selectedCompany;
    private List<SDCustomerCompanyEntity> selectedCompanies;
    private SDCustomerContactsEntity selectedContact;
    private List<ProductEntity> products;
    private int companyId;

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_order_create;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // requestCodeCustomer delivers one entity under "detail", while requestCodeCompany
            // delivers a list under "SelectedData", of which only the first element is used.
            case requestCodeCustomer:
                selectedCompany = (SDCustomerCompanyEntity) data.getSerializableExtra("detail");
                if (selectedCompany != null) {
                    // A contact picked for another customer no longer applies, so it is cleared.
                    // Reselecting the same customer keeps the contact.
                    if (selectedCompany.getcusCompId() != companyId) {
                        selectedContact = null;
                        contactView.setValue("");
                    }
                    customerView.setValue(selectedCompany.getcompName());
                    companyId = selectedCompany.getcusCompId();
                }
                break;
            case requestCodeCompany:
                selectedCompanies = (List<SDCustomerCompanyEntity>) data.getSerializableExtra("SelectedData");
                if (selectedCompanies != null && !selectedCompanies.isEmpty()) {
                    selectedCompany = selectedCompanies.get(0);
                    if (selectedCompany.getcusCompId() != companyId) {
                        selectedContact = null;
                        contactView.setValue("");
                    }
                    customerView.setValue(selectedCompany.getcompName());
                    companyId = selectedCompany.getcusCompId();
                }
                break;
            case requestCodeContact:
                selectedContact = (SDCustomerContactsEntity) data.getSerializableExtra("contact_detail");
                // The contact name is shown only when a customer is selected. The link name is
                // preferred, and the real name is used when the link name is null or empty.
                if (selectedCompany != null) {
                    if (selectedContact.getLinkName() != null && !"".equals(selectedContact.getLinkName())) {
                        contactView.setValue(selectedContact.getLinkName());
                    } else {
                        contactView.setValue(selectedContact.getrealName());
                    }
                }
                break;
            case requestCodeContactAlt:
                // Handled the same way as requestCodeContact.
                selectedContact = (SDCustomerContactsEntity) data.getSerializableExtra("contact_detail");
                if (selectedCompany != null) {
                    if (selectedContact.getLinkName() != null && !"".equals(selectedContact.getLinkName())) {
                        contactView.setValue(selectedContact.getLinkName());
                    } else {
                        contactView.setValue(selectedContact.getrealName());
                    }
                }
                break;
            case requestCodeProduct:
                products = (List<ProductEntity>) data.getSerializableExtra(CrmProductAddActivity.EXTRA_PRODUCT_DATA);
                // A null or empty list clears the field; otherwise the count is shown, for example
                // three products show as "3个".
                if (products == null || products.size() <= 0) {
                    productView.setValue("");
                } else {
                    productView.setValue(products.size() + "个");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so clicks on base-class views keep their handling.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tad_oreder_customer:
                intent.setClass(OrderCreateActivity.this, SDCustomerListAllActivity.class);
                intent.putExtra(SDCustomerListAllActivity.fromWhereKey, 3);
                // The current customer selection is passed to the picker under "selecteddata".
                if (selectedCompanies != null) {
                    intent.putExtra("selecteddata", (Serializable) selectedCompanies);
                }
                startActivityForResult(intent, requestCodeCompany);
                break;
            case R.id.tad_oreder_contact:
                // Contacts are listed per customer id, so a customer must be chosen first.
                if (selectedCompany == null) {
                    ToastUtil.showLongToast("请先填写订单客户");
                    return;
                }
                intent.setClass(OrderCreateActivity.this, SDCustomerContactsList2Activity.class);
                intent.putExtra("cusComId", selectedCompany.getcusCompId());
                intent.putExtra("select_type", 1);
                startActivityForResult(intent, requestCodeContact);
                break;
            case R.id.tad_oreder_product:
                intent.setClass(OrderCreateActivity.this, CrmProductAddActivity.class);
                Bundle bundle = new Bundle();
                // The current product list, which may be null, is sent so the product screen
                // receives the earlier picks.
                bundle.putSerializable(CrmProductAddActivity.EXTRA_PRODUCT_DATA, (Serializable) products);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCodeProduct);
                break;
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        setTitleText(getString(R.string.crm_order_title));
        setLeftIcon(R.drawable.folder_back);
        setTimeLabel(getString(R.string.sumbit_time));
        setDepartmentLabel(getString(R.string.sumbit_department));
        setSubmitterLabel(getString(R.string.sumbit_people));
        setRightText(getString(R.string.sumbit), new OrderSubmitClickListener(OrderCreateActivity.this));

        nameView = (TextAndEditView) findViewById(R.id.tad_oreder_name);
        customerView = (TextAndEditView) findViewById(R.id.tad_oreder_customer);
        contactView = (TextAndEditView) findViewById(R.id.tad_oreder_contact);
        phoneView = (TextAndEditView) findViewById(R.id.tad_oreder_phone);
        contentView = (TextAndEditView) findViewById(R.id.tad_oreder_content);
        moneyView = (TextAndEditView) findViewById(R.id.tad_oreder_money);
        productView = (TextAndEditView) findViewById(R.id.tad_oreder_product);

        customerView.setOnClickListener(this);
        contactView.setOnClickListener(this);
        productView.setOnClickListener(this);
        productView.setEnabled(false);
        // The add buttons on the customer and contact fields get their own listeners, separate
        // from the field clicks handled in onClick.
        customerView.setAddCustomerLinstener(new CustomerAddClickListener(this));
        contactView.setAddCustomerLinstener(new ContactsAddClickListener(this));
    }

    /**
     * Checks the required fields in display order, shows a toast for the first empty one and
     * stops. The request is posted only when every check passes.
     */
    final void submitOrder() {
        if (TextUtils.isEmpty(nameView.getContent())) {
            ToastUtil.showLongToast("订单标题不能为空");
        } else if (TextUtils.isEmpty(customerView.getContent())) {
            ToastUtil.showLongToast("订单客户不能为空");
        } else if (TextUtils.isEmpty(contactView.getContent())) {
            ToastUtil.showLongToast("客户联系人不能为空");
        } else if (TextUtils.isEmpty(phoneView.getContent())) {
            ToastUtil.showLongToast("联系方式不能为空");
        } else if (TextUtils.isEmpty(contentView.getContent())) {
            ToastUtil.showLongToast("订单内容不能为空");
        } else if (TextUtils.isEmpty(moneyView.getContent())) {
            ToastUtil.showLongToast("订单金额不能为空");
        } else if (approvalUserId == -1) {
            ToastUtil.showLongToast("审阅人不能为空");
        } else {
            String url = UrlBuilder.create().append("trade").append("saveOrEdit").toString();

            RequestParams params = new RequestParams();
            params.c("departmentId", String.valueOf(departmentId));
            params.c("userId", userId);
            // super.companyId is the user's own company. The customer's id is sent separately
            // below as customId.
            params.c("companyId", super.companyId);
            params.c("title", nameView.getContent());
            params.c("customName", customerView.getContent());
            params.c("customHeadName", contactView.getContent());
            params.c("approvalUserId", String.valueOf(approvalUserId));
            params.c("cc", ccUserIds);
            params.c("sum", moneyView.getContent());
            params.c("content", contentView.getContent());
            params.c("cusPhone", phoneView.getContent());
            // The customer id recorded when a customer was picked. It stays 0, the field default,
            // until one is chosen.
            params.c("customId", String.valueOf(companyId));
            // The contact's linker id, taken from the contact chosen in the picker.
            params.c("customHeadId", String.valueOf(selectedContact.getlinkerId()));
            // Products are serialized with Gson, and a null list becomes the JSON literal null.
            params.c("product", new Gson().toJson(products));

            httpHelper.postWithToken(url, params, true, new OrderSubmitCallback(this));
        }

    }


}
