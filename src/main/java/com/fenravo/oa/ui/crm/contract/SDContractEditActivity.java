/*
 * Shows a contract as a form of labelled rows and lets its head edit it. Each row click opens a
 * picker or text editor under a request code from 1 to 14, or opens one shared date popup whose
 * target row is kept in dateTarget. onActivityResult writes each result back into its row and into
 * the ids kept alongside the rows (customer, head, pay way, contract type). initViews builds the
 * rows, loads the pay way and contract type lists from the local dictionary and requests the
 * contract when a contractId extra is given. showEntity copies a loaded contractEntity into the
 * rows, and isInputComplete and fillEntity check the rows and copy them back; the form is locked
 * when the user is not the head.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDChanceEntity;
import com.fenravo.oa.bean.dao.SDContractAddEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDContractInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.crm.SDCrmFindViewBaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.ViewUtil;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDContractEditActivity extends SDCrmFindViewBaseActivity implements View.OnClickListener, DatePickerListener {

    /**
     * 标题 必填
     */
    private TextView titleText;
    /**
     * 选择销售机会 必填
     */
    private TextView chanceNameText;
    /**
     * 客户名称 必填 使用客户选择页面
     */
    private TextView cusNameText;
    /**
     * 合同金额 必填
     */
    private TextView moneyText;

    /**
     * 提成比例 必填
     */
    private TextView saleText;
    /**
     * 签署时间 必填
     */
    private TextView signTimeText;

    /**
     * 开始时间 必填
     */
    private TextView startTimeText;
    /**
     * 结束时间 必填
     */
    private TextView endTimeText;

    /**
     * 选择合同负责人 必填
     */
    private TextView ownerText;

    /**
     * 客户联系人 必填
     */
    private TextView cusContactText;

    /**
     * 付款方式 必填
     */
    private TextView payWayText;

    /**
     * 合同类型
     */
    private TextView contractTypeText;
    /**
     * 合同编号
     */
    private TextView contractNumText;
    /**
     * 合同内容
     */
    private TextView contentText;

    /**
     * 备注
     */
    private TextView descriptionText;

    /**
     * 管理员备注
     */
    private TextView remarkText;
    /**
     * 负责人
     */
    private TextView headIdText;


    /**
     * Clickable containers for the optional rows and the head row; initLayouts binds each to this
     * activity's onClick, which tells them apart by view id.
     */
    private LinearLayout contractNumLayout;
    private LinearLayout contentLayout;
    private LinearLayout descriptionLayout;
    private LinearLayout remarkLayout;
    private LinearLayout headIdLayout;

    /**
     * 1 targets the sign time, 2 the start time and any other value the end time; onClick sets it
     * just before showing the popup and onDateSelected reads it.
     */
    private int dateTarget = 1;//select date , default as 1
    //记录付款方式和 合同类型的id
    private int payWayId = 0;
    private int contractTypeId = 0;
    /**
     * Current customer selection, passed to the customer picker as selecteddata and replaced by
     * its result; showEntity appends the loaded customer, so each call adds one more entry.
     */
    private ArrayList<SDCustomerCompanyEntity> selectedCustomers = new ArrayList<>();
    /**
     * Last result of the contact picker, shared by the head and owner rows; only its first user is
     * ever read.
     */
    private List<SDUserEntity> selectedUsers = new ArrayList<>();
    /**
     * User id of the contract head: starts from the headId intent extra, is replaced by the head
     * picker, and fillEntity copies it only when positive.
     */
    private long headId;
    /**
     * Customer company id, set by a loaded contract, a chosen chance or the customer picker,
     * whichever came last.
     */
    private long cusId;
    /**
     * Choices read from the local dictionary in initViews and handed whole to
     * SDDictionaryActivity.
     */
    private List<SDDictionaryEntity> payWayList = new ArrayList<>();
    private List<SDDictionaryEntity> contractTypeList = new ArrayList<>();
    /**
     * Contract being edited; showEntity reads it and fillEntity writes into it, so it must be set
     * before fillEntity runs.
     */
    SDContractAddEntity contractEntity;
    ListDialog waitDialog;
    /**
     * Root of the form; passing it to ViewUtil.setEnabled is how the form is locked, and it
     * anchors the date popup.
     */
    LinearLayout container;
    private DictionaryDao dictionaryDao;

    /**
     * dictionaryDao is created before loadContractDetail because showEntity uses it to turn the
     * stored pay way and type values into names.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // getIntExtra returns 0 when the extra is absent; the int widens into the long field.
        headId = getIntent().getIntExtra("headId", 0);
        ToastUtil.init(this);
        dictionaryDao = new DictionaryDao(this);
        setTitleText(getString(R.string.contract_details));
        setLeftIcon(R.drawable.folder_back);

        // The operation menu starts hidden; showEntity shows it once a contract is loaded and the
        // current user is its head.
        setRightText(getString(R.string.contract_operation), new EditMenuClickListener(this));
        ViewUtil.hide(rightView);

        initLayouts();

        initTextViews();

        setFieldHints();

        loadPaymentMethods();

        loadContractTypes();

        loadContractDetail();

        // Created after the request is sent; only the date rows in onClick show it.
        datePopup = new DatePickerPopup(this, this);
        // Long.parseLong needs userId to be numeric. A missing headId extra leaves 0, so with
        // userId "42" the form opens locked and the menu stays hidden.
        if (headId != Long.parseLong(userId)) {
            ViewUtil.setEnabled(container, false);
            ViewUtil.hide(rightView);
        }

    }

    /**
     * Reads entries with code crm_payment_method from the local dictionary; the list goes to the
     * pay way picker in onClick.
     */
    private void loadPaymentMethods() {
        payWayList = dictionaryDao.findDictionariesByCode("crm_payment_method");
    }

    /**
     * Every row reuses the same child id, so each value view is found through its row's own id
     * plus tvValue.
     */
    private void initTextViews() {
        titleText = findTextView(R.id.intitle, R.id.tvValue);   // 标题 必填
        chanceNameText = findTextView(R.id.inchanceName, R.id.tvValue);  // 选择销售机会 必填
        cusNameText = findTextView(R.id.incusName, R.id.tvValue);   // 客户名称 必填 使用客户选择页面
        moneyText = findTextView(R.id.inmondy, R.id.tvValue);   // 合同金额 必填
        saleText = findTextView(R.id.insale, R.id.tvValue);      // 提成比例 必填
        signTimeText = findTextView(R.id.insignTime, R.id.tvValue);   // 签署日期 必填
        startTimeText = findTextView(R.id.instartTime, R.id.tvValue); // 开始时间 必填
        endTimeText = findTextView(R.id.inendTime, R.id.tvValue);   // 结束时间 必填
        ownerText = findTextView(R.id.inowner, R.id.tvValue);      // 选择合同负责人 必填
        cusContactText = findTextView(R.id.incusContact, R.id.tvValue);  // 客户联系人 必填

        payWayText = findTextView(R.id.inpayWay, R.id.tvValue);    // 付款方式 必填
        contractTypeText = findTextView(R.id.incontractType, R.id.tvValue); // 合同类型
        contractNumText = findTextView(R.id.incontractNum, R.id.tvValue);  // 合同编号
        contentText = findTextView(R.id.incontent, R.id.tvValue);       // 合同描述
        descriptionText = findTextView(R.id.indescription, R.id.tvValue);    // 备注
        remarkText = findTextView(R.id.inremark, R.id.tvValue);       // 管理员备注
        headIdText = findTextView(R.id.inheadId, R.id.tvValue);       // 负责人
    }

    /**
     * Binds every row container to this activity's onClick; the twelve rows from titleLayout on
     * are the fields declared further down.
     */
    private void initLayouts() {
        container = (LinearLayout) findViewById(R.id.ll_container);
        contractNumLayout = (LinearLayout) findViewById(R.id.laycontractNum);
        contractNumLayout.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.laycontent);
        contentLayout.setOnClickListener(this);
        descriptionLayout = (LinearLayout) findViewById(R.id.laydescription);
        descriptionLayout.setOnClickListener(this);
        remarkLayout = (LinearLayout) findViewById(R.id.layremark);
        remarkLayout.setOnClickListener(this);
        headIdLayout = (LinearLayout) findViewById(R.id.layheadId);
        headIdLayout.setOnClickListener(this);

        titleLayout = (LinearLayout) findViewById(R.id.laytitle);
        titleLayout.setOnClickListener(this);
        chanceNameLayout = (LinearLayout) findViewById(R.id.laychanceName);
        chanceNameLayout.setOnClickListener(this);
        cusNameLayout = (LinearLayout) findViewById(R.id.laycusName);
        cusNameLayout.setOnClickListener(this);
        moneyLayout = (LinearLayout) findViewById(R.id.laymondy);
        moneyLayout.setOnClickListener(this);
        saleLayout = (LinearLayout) findViewById(R.id.laysale);
        saleLayout.setOnClickListener(this);
        signTimeLayout = (LinearLayout) findViewById(R.id.laysignTime);
        signTimeLayout.setOnClickListener(this);
        startTimeLayout = (LinearLayout) findViewById(R.id.laystartTime);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout = (LinearLayout) findViewById(R.id.layendTime);
        endTimeLayout.setOnClickListener(this);
        ownerLayout = (LinearLayout) findViewById(R.id.layowner);
        ownerLayout.setOnClickListener(this);
        cusContactLayout = (LinearLayout) findViewById(R.id.laycusContact);
        cusContactLayout.setOnClickListener(this);
        payWayLayout = (LinearLayout) findViewById(R.id.laypayWay);
        payWayLayout.setOnClickListener(this);
        contractTypeLayout = (LinearLayout) findViewById(R.id.laycontractType);
        contractTypeLayout.setOnClickListener(this);

    }

    // true when every required field has a value
    final boolean isInputComplete() {
        // Checks thirteen rows with TextUtils.isEmpty; only contract number, content, description
        // and remark may be empty. Run it before fillEntity, whose number parsing fails on empty
        // money or sale text.
        return !TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(chanceNameText.getText()) && !TextUtils.isEmpty(cusNameText.getText())
                && !TextUtils.isEmpty(moneyText.getText()) && !TextUtils.isEmpty(saleText.getText())
                && !TextUtils.isEmpty(signTimeText.getText()) && !TextUtils.isEmpty(startTimeText.getText())
                && !TextUtils.isEmpty(endTimeText.getText()) && !TextUtils.isEmpty(ownerText.getText())
                && !TextUtils.isEmpty(cusContactText.getText()) && !TextUtils.isEmpty(payWayText.getText())
                && !TextUtils.isEmpty(contractTypeText.getText()) && !TextUtils.isEmpty(headIdText.getText());
    }

    // copies the form values into the contract entity
    final void fillEntity() {
        // Writes every row back; customer, pay way and type are taken from their id fields because
        // those rows show names, not ids.
        contractEntity.setcusContact(cusContactText.getText().toString());
        contractEntity.setPayWay(payWayId);
        contractEntity.setContractType(contractTypeId);
        contractEntity.setContractNum(contractNumText.getText().toString());
        contractEntity.setContent(contentText.getText().toString());
        contractEntity.setDescription(descriptionText.getText().toString());
        contractEntity.setTitle(titleText.getText().toString());
        contractEntity.setChanceName(chanceNameText.getText().toString());
        contractEntity.setCusId(cusId);
        contractEntity.setCusName(cusNameText.getText().toString());
        // parseDouble throws NumberFormatException on empty or non-numeric text, so money and sale
        // must hold numbers here; "1200" becomes 1200.0.
        contractEntity.setMondy(Double.parseDouble(moneyText.getText().toString()));
        contractEntity.setSale(Double.parseDouble(saleText.getText().toString()));
        contractEntity.setSignTime(signTimeText.getText().toString());
        contractEntity.setStartTime(startTimeText.getText().toString());
        contractEntity.setEndTime(endTimeText.getText().toString());
        // A headId of 0 or less leaves the head already in the entity untouched.
        if (headId > 0L) {
            contractEntity.setHeadId(headId);
        }
        contractEntity.setOwner(ownerText.getText().toString());
        contractEntity.setRemark(remarkText.getText().toString());
        // userId and companyId come from the base activity; status is reset to 0 on every fill.
        contractEntity.setUserId(userId);
        contractEntity.setCompanyId(companyId);
        contractEntity.setStatus(0);
    }

    /**
     * Sets each row's tvName label; required rows get the crm_cluerequired text appended to their
     * name.
     */
    private void setFieldHints() {
        setTextOf(R.id.intitle, R.id.tvName, getString(R.string.contract_title) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inchanceName, R.id.tvName, getString(R.string.crm_chance_name) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.incusName, R.id.tvName, getString(R.string.contract_cusName) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inmondy, R.id.tvName, getString(R.string.contract_mondy) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.insale, R.id.tvName, getString(R.string.contract_sale) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.insignTime, R.id.tvName, getString(R.string.contract_signTime) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.instartTime, R.id.tvName, getString(R.string.contract_startTime) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inendTime, R.id.tvName, getString(R.string.contract_endTime) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inowner, R.id.tvName, getString(R.string.contract_owner) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.incusContact, R.id.tvName, getString(R.string.contract_cusContact) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inpayWay, R.id.tvName, getString(R.string.contract_payWay) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.incontractType, R.id.tvName, getString(R.string.contract_contractType));
        setTextOf(R.id.incontractNum, R.id.tvName, getString(R.string.contract_contractNum));
        setTextOf(R.id.incontent, R.id.tvName, getString(R.string.contract_content));
        setTextOf(R.id.indescription, R.id.tvName, getString(R.string.contract_description));
        setTextOf(R.id.inremark, R.id.tvName, getString(R.string.contract_remark));
        setTextOf(R.id.inheadId, R.id.tvName, getString(R.string.contract_headId) + getString(R.string.crm_cluerequired));
    }

    private void loadContractDetail() {
        // A contractId of 0, or no extra at all, sends no request and leaves the form empty with
        // the menu hidden.
        int id = getIntent().getIntExtra("contractId", 0);
        if (id != 0) {
            // Builds the path from the segments contract, show and the id; the reply goes to
            // ContractEditCallback, which gets this activity and SDContractInfo as the result
            // type.
            String url = UrlBuilder.create().append("contract").append("show").append(String.valueOf(id)).toString();
            httpHelper.postWithToken(url, null, true, new ContractEditCallback(this, SDContractInfo.class));
        }
    }


    private void loadContractTypes() {
        // Reads entries with code crm_contract_type from the local dictionary for the type picker.
        contractTypeList = dictionaryDao.findDictionariesByCode("crm_contract_type");
    }

    // fills the form from the loaded contract
    final void showEntity(){
        // Does nothing while contractEntity is null. The head check repeats the one in initViews
        // against the loaded head, comparing as strings, so a user who is head by extra but not by
        // data still gets a locked form.
        if(contractEntity != null){
            ViewUtil.show(rightView);
            if(!String.valueOf(contractEntity.getHeadId()).equals(userId)){
                ViewUtil.setEnabled(container, false);
                ViewUtil.hide(rightView);
            }
            // The null check below means the head row is left as it was when no local user matches
            // the id.
            SDUserEntity currentHead = userDao.getUserById(String.valueOf(contractEntity.getHeadId()));
            titleText.setText(contractEntity.getTitle());
            chanceNameText.setText(contractEntity.getChanceName());
            // Wraps the loaded customer as an entry of selectedCustomers, which onClick passes to
            // the customer picker; the entity holds the id as an int.
            SDCustomerCompanyEntity entity = new SDCustomerCompanyEntity();
            entity.setcusCompId((int) contractEntity.getCusId());
            cusId = contractEntity.getCusId();
            entity.setcompName(contractEntity.getCusName());
            selectedCustomers.add(entity);
            cusNameText.setText(contractEntity.getCusName());
            // Amounts print through String.valueOf(double), so 1200 shows as "1200.0".
            moneyText.setText(String.valueOf(contractEntity.getMondy()));
            saleText.setText(String.valueOf(contractEntity.getSale()));
            // Each time string must have at least 10 characters; only the first 10, a yyyy-MM-dd
            // style prefix, are shown and any time of day is dropped.
            signTimeText.setText(contractEntity.getSignTime().substring(0,10));
            startTimeText.setText(contractEntity.getStartTime().substring(0,10));
            endTimeText.setText(contractEntity.getEndTime().substring(0,10));
            ownerText.setText(contractEntity.getOwner());
            cusContactText.setText(contractEntity.getcusContact());
            // The ids are kept for saving while the rows show the dictionary name found by the
            // stored value; the lookup result is used without a null check, so the value must
            // exist locally.
            payWayId = contractEntity.getPayWay();
            SDDictionaryEntity infoDict = dictionaryDao.findDictionaryByValue(String.valueOf(contractEntity.getPayWay()), "crm_payment_method");
            payWayText.setText(infoDict.getdictName());
            contractTypeId = contractEntity.getContractType();
            SDDictionaryEntity dictionary = dictionaryDao.findDictionaryByValue(String.valueOf(contractEntity.getContractType()), "crm_contract_type");
            contractTypeText.setText(dictionary.getdictName());
            contractNumText.setText(contractEntity.getContractNum());
            contentText.setText(contractEntity.getContent());
            descriptionText.setText(contractEntity.getDescription());
            remarkText.setText(contractEntity.getRemark());
            if (currentHead != null ){
                headIdText.setText(currentHead.getRealName());
            }
        }

    }

    private DatePickerPopup datePopup;

    @Override
    public void onDateSelected(int year, int month, int day, String date) {
        // Parts are joined without zero padding, so a one-digit day stays one digit, unlike the
        // 10-character form showEntity loads.
        if (dateTarget == 1) {
            signTimeText.setText(year + "-" + month + "-" + day);
        } else if (dateTarget == 2) {
            startTimeText.setText(year + "-" + month + "-" + day);
        } else {
            endTimeText.setText(year + "-" + month + "-" + day);
        }
    }

    /**
     * Dismissing the popup leaves all date rows unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_contract_add;
    }

    /**
     * Containers for the required rows other than the head row, bound in initLayouts.
     */
    private LinearLayout titleLayout, chanceNameLayout, cusNameLayout, moneyLayout,
            saleLayout, signTimeLayout, startTimeLayout, endTimeLayout,
            ownerLayout, cusContactLayout, payWayLayout, contractTypeLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored, so a cancelled picker keeps the old row
        // value; the request codes match those sent in onClick.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1://合同标题
                    titleText.setText(intent.getStringExtra("value"));
                    break;
                case 2://选择销售机会
                    // A chance also fills the customer and removes the customer row's click
                    // listener, so the customer can no longer be changed on this screen.
                    SDChanceEntity chanceEntity = (SDChanceEntity) intent.getSerializableExtra("chanceEntity");
                    chanceNameText.setText(chanceEntity.getName());
                    cusNameText.setText(chanceEntity.getCusName());
                    cusId = chanceEntity.getCusCompanyId();
                    cusNameLayout.setOnClickListener(null);
                    break;
                case 3://客户名称
                    // Expects a non-empty list; only the first customer sets cusId and the row.
                    selectedCustomers = (ArrayList<SDCustomerCompanyEntity>) intent.getSerializableExtra("SelectedData");
                    cusId = selectedCustomers.get(0).getcusCompId();
                    cusNameText.setText(selectedCustomers.get(0).getcompName());
                    break;
                case 4://合同金额
                    moneyText.setText(intent.getStringExtra("value"));
                    break;
                case 5://提成比例
                    // The text must parse as a number, and only values strictly between 0 and 10
                    // are kept: "3.5" stays and "5" shows as "5.0", while 0, 10 or 12 show the
                    // error toast and clear the row.
                    double value = Double.parseDouble(intent.getStringExtra("value"));
                    if ((value >= 10) || (value <= 0)) {//比例要求0-10
                        ToastUtil.showLongToast(getString(R.string.contract_sale_error));
                        saleText.setText("");

                    } else {
                        saleText.setText(String.valueOf(value));
                    }
                    break;
                case 6://负责人
                    // Only this head result changes headId; an empty or missing selection leaves
                    // both headId and its row unchanged.
                    selectedUsers = (List<SDUserEntity>) intent.getSerializableExtra("selected_data");
                    if (selectedUsers != null && !selectedUsers.isEmpty()) {
                        headId = selectedUsers.get(0).getUserId();
                        headIdText.setText(selectedUsers.get(0).getRealName());
                    }
                    break;
                case 7://合同负责人
                    // The owner row keeps only the chosen name, with no id, and is cleared when
                    // nothing comes back.
                    selectedUsers = (List<SDUserEntity>) intent.getSerializableExtra("selected_data");
                    if (selectedUsers != null && !selectedUsers.isEmpty()) {
                        ownerText.setText(selectedUsers.get(0).getRealName());
                    } else {
                        ownerText.setText("");
                    }
                    break;
                case 8://客户联系人
                    cusContactText.setText(intent.getStringExtra("value"));
                    break;
                case 9://选择付款方式
                    // When the picker returns no id the current one stays, yet the row text is
                    // still replaced.
                    payWayId = intent.getIntExtra("id", payWayId);
                    payWayText.setText(intent.getStringExtra("value"));
                    break;
                case 10://合同类型
                    contractTypeId = intent.getIntExtra("id", contractTypeId);
                    contractTypeText.setText(intent.getStringExtra("value"));
                    break;
                case 11://合同编号
                    contractNumText.setText(intent.getStringExtra("value"));
                    break;
                case 12://合同描述
                    contentText.setText(intent.getStringExtra("value"));
                    break;
                case 13://备注
                    descriptionText.setText(intent.getStringExtra("value"));
                    break;
                case 14://管理员备注
                    remarkText.setText(intent.getStringExtra("value"));
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Rows open helper activities whose request codes 1 to 14 are read back in
        // onActivityResult, or show the date popup; text rows pass their current text under
        // values.
        int id = view.getId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (id) {

            case R.id.laytitle:
                intent.putExtra("title", getString(R.string.contract_title));
                intent.putExtra("values", titleText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.laychanceName:
                intent.setClass(this, SDContractChanceListActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.laycusName:
                intent.putExtra("title", getString(R.string.contract_cusName));
                // The customer list gets fromWhereKey 3 and the current selection.
                intent.putExtra(SDCustomerListAllActivity.fromWhereKey, 3);
                intent.putExtra("selecteddata", selectedCustomers);
                intent.setClass(this, SDCustomerListAllActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.laymondy:
                intent.putExtra("title", getString(R.string.contract_mondy));
                intent.putExtra("n", 2);
                intent.putExtra("values", moneyText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.laysale:
                intent.putExtra("title", getString(R.string.contract_sale));
                intent.putExtra("n", 2);
                intent.putExtra("values", saleText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.laysignTime:
                dateTarget = 1;
                // Shows the shared popup at the bottom of the container, raised by its own height;
                // the dateTarget set just above decides which row onDateSelected fills.
                datePopup.showAtLocation(container, Gravity.BOTTOM, 0, -datePopup.getHeight());
                break;
            case R.id.laystartTime:
                dateTarget = 2;
                datePopup.showAtLocation(container, Gravity.BOTTOM, 0, -datePopup.getHeight());
                break;
            case R.id.layendTime:
                dateTarget = 3;
                datePopup.showAtLocation(container, Gravity.BOTTOM, 0, -datePopup.getHeight());
                break;
            case R.id.layheadId:
                // Head and owner rows open the same contact picker with selected_one set; only the
                // request code tells their results apart.
                intent.putExtra("selected_one", true);
                intent.setClass(this, SDSelectContactActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.layowner:
                intent.putExtra("selected_one", true);
                intent.setClass(this, SDSelectContactActivity.class);
                startActivityForResult(intent, 7);
                break;
            case R.id.laycusContact:
                intent.putExtra("title", getString(R.string.contract_cusContact));
                intent.putExtra("values", cusContactText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 8);
                break;
            case R.id.laypayWay:
                intent.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.contract_payWay));
                intent.putExtra(SDDictionaryActivity.valueExtra, payWayText.getText().toString());
                // The bundle, used only by the two dictionary rows, carries the current id and the
                // list loaded in initViews.
                bundle.putInt("id", payWayId);
                bundle.putSerializable("dictionary", (Serializable) payWayList);
                intent.putExtras(bundle);
                intent.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(intent, 9);
                break;
            case R.id.laycontractType:
                intent.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.contract_contractType));
                intent.putExtra(SDDictionaryActivity.valueExtra, contractTypeText.getText().toString());
                bundle.putInt("id", contractTypeId);
                bundle.putSerializable("dictionary", (Serializable) contractTypeList);
                intent.putExtras(bundle);
                intent.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(intent, 10);

                break;
            case R.id.laycontractNum:
                // Contract number, content, description and remark are the rows isInputComplete
                // lets stay empty.
                intent.putExtra("title", getString(R.string.contract_contractNum));
                intent.putExtra("values", contractNumText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.laycontent:
                intent.putExtra("title", getString(R.string.contract_content));
                intent.putExtra("n", 1);
                intent.putExtra("values", contentText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.laydescription:
                intent.putExtra("title", getString(R.string.contract_description));
                intent.putExtra("n", 1);
                intent.putExtra("values", descriptionText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 13);
                break;
            case R.id.layremark:
                intent.putExtra("title", getString(R.string.contract_remark));
                intent.putExtra("n", 1);
                intent.putExtra("values", remarkText.getText().toString());

                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 14);
                break;

        }
    }
}
