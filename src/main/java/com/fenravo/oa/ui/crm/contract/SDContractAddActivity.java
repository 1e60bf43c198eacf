/*
 * Runs the new-contract form: each row opens an editor or picker screen, and the result is written
 * back into that row's value text. onClick starts a screen with a request code from 1 to 14, and
 * onActivityResult uses the same code to choose which field to fill. The three date rows share one
 * DatePickerPopup, and dateField records which of them the chosen date goes to. The visible texts,
 * plus the ids kept beside them (customer, head user, pay way, contract type), are the form state
 * that allRequiredFilled checks and fillEntity copies into an SDContractAddEntity. initViews sets
 * all of this up in a fixed order before any row can be clicked.
 */
package com.fenravo.oa.ui.crm.contract;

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
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.crm.SDCrmFindViewBaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.ui.workcircle.SendInputActivity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SDContractAddActivity extends SDCrmFindViewBaseActivity implements
        View.OnClickListener, DatePickerListener {
    /**
     * Root of the form; the date popup is anchored to its bottom edge.
     */
    private LinearLayout containerLayout;
    /**
     * Clickable rows; bindLayouts registers this activity as the click listener of each one, so
     * onClick can branch on their view ids.
     */
    private LinearLayout titleLayout, chanceNameLayout, cusNameLayout, mondyLayout, saleLayout, signTimeLayout,
            startTimeLayout, endTimeLayout, ownerLayout, cusContactLayout, payWayLayout, contractTypeLayout,
            contractNumLayout, contentLayout, descriptionLayout, remarkLayout, headIdLayout;
    /**
     * Value texts of the rows; these displayed strings are what allRequiredFilled checks and what
     * fillEntity reads.
     */
    private TextView titleValue, chanceNameValue, cusNameValue, mondyValue, saleValue, signTimeValue, startTimeValue,
            endTimeValue, ownerValue, cusContactValue, payWayValue, contractTypeValue, contractNumValue,
            contentValue, descriptionValue, remarkValue, headIdValue;
    private DictionaryDao dictionaryDao;
    private SDUserDao userDao;
    private DatePickerPopup datePopup;
    // Date being picked: 1 = sign time, 2 = start time, 3 = end time
    private int dateField = 1;
    /**
     * Customer name passed in by the starting intent; initFormFields shows it as the initial
     * customer value.
     */
    private String customerName;
    /**
     * Customer company id sent with the contract; initViews overwrites the -1 with the intent
     * extra or 0, and picking a chance or a customer replaces it again.
     */
    private long customerId = -1;
    /**
     * Dictionary ids for pay way and contract type; initViews sets them from the first dictionary
     * entry, and picker results replace them.
     */
    private int payWayId = 0;
    private int contractTypeId = 0;
    /**
     * User id of the person in charge; it defaults to the current user and is only changed by the
     * head-user picker (request 6).
     */
    private long headUserId;
    /**
     * Last customer selection; it is sent back to the customer list so that list can show the
     * current choice.
     */
    private ArrayList<SDCustomerCompanyEntity> selectedCustomers = new ArrayList<SDCustomerCompanyEntity>();
    /**
     * Shared by the head-user and owner pickers, so it holds whichever selection returned last.
     */
    private List<SDUserEntity> selectedUsers = new ArrayList<SDUserEntity>();
    /**
     * Dictionary rows read from the local DictionaryDao; they are passed whole to
     * SDDictionaryActivity when a row is picked.
     */
    private List<SDDictionaryEntity> payWayList = new ArrayList<SDDictionaryEntity>();
    private List<SDDictionaryEntity> contractTypeList = new ArrayList<SDDictionaryEntity>();
    private List<SDDictionaryEntity> discountList = new ArrayList<SDDictionaryEntity>();
    private SDUserEntity currentUser;
    /**
     * Rebuilt from scratch by each fillEntity call; it is null until the first call.
     */
    SDContractAddEntity contractEntity;

    /**
     * Each row is an included layout, so the value view is found by the include id plus the shared
     * tvValue id; it must run after setContentView and before anything reads the value fields.
     */
    private void bindValueViews() {
        titleValue = (TextView) findTextView(R.id.intitle, R.id.tvValue);

        chanceNameValue = (TextView) findTextView(R.id.inchanceName, R.id.tvValue);

        cusNameValue = (TextView) findTextView(R.id.incusName, R.id.tvValue);

        mondyValue = (TextView) findTextView(R.id.inmondy, R.id.tvValue);

        saleValue = (TextView) findTextView(R.id.insale, R.id.tvValue);

        signTimeValue = (TextView) findTextView(R.id.insignTime, R.id.tvValue);

        startTimeValue = (TextView) findTextView(R.id.instartTime, R.id.tvValue);

        endTimeValue = (TextView) findTextView(R.id.inendTime, R.id.tvValue);

        ownerValue = (TextView) findTextView(R.id.inowner, R.id.tvValue);

        cusContactValue = (TextView) findTextView(R.id.incusContact, R.id.tvValue);

        payWayValue = (TextView) findTextView(R.id.inpayWay, R.id.tvValue);

        contractTypeValue = (TextView) findTextView(R.id.incontractType, R.id.tvValue);

        contractNumValue = (TextView) findTextView(R.id.incontractNum, R.id.tvValue);

        contentValue = (TextView) findTextView(R.id.incontent, R.id.tvValue);

        descriptionValue = (TextView) findTextView(R.id.indescription, R.id.tvValue);

        remarkValue = (TextView) findTextView(R.id.inremark, R.id.tvValue);

        headIdValue = (TextView) findTextView(R.id.inheadId, R.id.tvValue);

    }

    /**
     * Must run before initFormFields and the popup setup, because those read containerLayout and
     * the row views.
     */
    private void bindLayouts() {
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);

        titleLayout = (LinearLayout) findViewById(R.id.laytitle);
        titleLayout.setOnClickListener(this);

        chanceNameLayout = (LinearLayout) findViewById(R.id.laychanceName);
        chanceNameLayout.setOnClickListener(this);

        cusNameLayout = (LinearLayout) findViewById(R.id.laycusName);
        cusNameLayout.setOnClickListener(this);

        mondyLayout = (LinearLayout) findViewById(R.id.laymondy);
        mondyLayout.setOnClickListener(this);

        saleLayout = (LinearLayout) findViewById(R.id.laysale);
        saleLayout.setOnClickListener(this);

        signTimeLayout = (LinearLayout) findViewById(R.id.laysignTime);
        signTimeLayout.setOnClickListener(this);

        startTimeLayout = (LinearLayout) findViewById(R.id.laystartTime);
        startTimeLayout.setOnClickListener(this);

        endTimeLayout = (LinearLayout) findViewById(R.id.layendTime);
        endTimeLayout.setOnClickListener(this);

        headIdLayout = (LinearLayout) findViewById(R.id.layheadId);
        headIdLayout.setOnClickListener(this);

        ownerLayout = (LinearLayout) findViewById(R.id.layowner);
        ownerLayout.setOnClickListener(this);

        cusContactLayout = (LinearLayout) findViewById(R.id.laycusContact);
        cusContactLayout.setOnClickListener(this);

        payWayLayout = (LinearLayout) findViewById(R.id.laypayWay);
        payWayLayout.setOnClickListener(this);

        contractTypeLayout = (LinearLayout) findViewById(R.id.laycontractType);
        contractTypeLayout.setOnClickListener(this);

        contractNumLayout = (LinearLayout) findViewById(R.id.laycontractNum);
        contractNumLayout.setOnClickListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.laycontent);
        contentLayout.setOnClickListener(this);

        descriptionLayout = (LinearLayout) findViewById(R.id.laydescription);
        descriptionLayout.setOnClickListener(this);

        remarkLayout = (LinearLayout) findViewById(R.id.layremark);
        remarkLayout.setOnClickListener(this);

    }

    /**
     * True only when all 13 required values are non-empty. Contract number, content, description
     * and remark are optional. Contract type is checked even though its label carries no required
     * marker.
     */
    final boolean allRequiredFilled() {
        // A field counts as filled as soon as its text is non-empty; the content is not checked,
        // so a non-numeric amount passes here and fails later in fillEntity.
        return !(TextUtils.isEmpty(titleValue.getText()) || TextUtils.isEmpty(chanceNameValue.getText())
                || TextUtils.isEmpty(cusNameValue.getText()) || TextUtils.isEmpty(mondyValue.getText())
                || TextUtils.isEmpty(saleValue.getText()) || TextUtils.isEmpty(signTimeValue.getText())
                || TextUtils.isEmpty(startTimeValue.getText()) || TextUtils.isEmpty(endTimeValue.getText())
                || TextUtils.isEmpty(ownerValue.getText()) || TextUtils.isEmpty(cusContactValue.getText())
                || TextUtils.isEmpty(payWayValue.getText()) || TextUtils.isEmpty(contractTypeValue.getText()) || TextUtils
                    .isEmpty(headIdValue.getText()));
    }

    /**
     * Copies the visible texts and the stored ids into a new entity. It assumes the amount and
     * sale texts hold numbers.
     */
    final void fillEntity() {
        contractEntity = new SDContractAddEntity();
        contractEntity.setcusContact(cusContactValue.getText().toString());
        contractEntity.setPayWay(payWayId);
        contractEntity.setContractType(contractTypeId);
        contractEntity.setContractNum(contractNumValue.getText().toString());
        contractEntity.setContent((contentValue.getText().toString()));
        contractEntity.setDescription((descriptionValue.getText().toString()));
        contractEntity.setTitle((titleValue.getText().toString()));
        contractEntity.setChanceName((chanceNameValue.getText().toString()));
        contractEntity.setCusId(customerId);
        contractEntity.setCusName((cusNameValue.getText().toString()));
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text, so callers
        // need allRequiredFilled first and a numeric value from the input screen.
        contractEntity.setMondy(Double.parseDouble(mondyValue.getText().toString()));
        contractEntity.setSale(Double.parseDouble((saleValue.getText().toString())));
        contractEntity.setSignTime((signTimeValue.getText().toString()));
        contractEntity.setStartTime(startTimeValue.getText().toString());
        contractEntity.setEndTime((endTimeValue.getText().toString()));
        // The head and pay-way and contract-type values go in as stored ids, not as the names
        // shown in the form.
        contractEntity.setHeadId(headUserId);
        contractEntity.setOwner((ownerValue.getText().toString()));
        contractEntity.setRemark((remarkValue.getText().toString()));
        // userId and companyId are not set in this class; they come from the base activity.
        contractEntity.setUserId(userId);
        contractEntity.setCompanyId(companyId);
        // Each new contract is saved with status 0.
        contractEntity.setStatus(0);
    }

    /**
     * Required by DatePickerListener; cancelling the popup leaves every date field and dateField
     * unchanged.
     */
    @Override
    public void onCancel() {
    }

    /**
     * The casts below read Serializable extras back as typed lists; the element types are not
     * checked at runtime.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers return without touching the form, so existing values survive
        // a back press.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Each case matches the request code that onClick used for the same row; changing a
            // code in one place without the other fills the wrong field.
            case 1:
                titleValue.setText(data.getStringExtra("value"));
                break;
            case 2:
                // Choosing a chance also sets the customer: its company id becomes customerId and
                // its customer name fills the customer row.
                SDChanceEntity entity = (SDChanceEntity) data.getSerializableExtra("chanceEntity");
                chanceNameValue.setText(entity.getName());
                customerId = entity.getCusCompanyId();
                cusNameValue.setText(entity.getCusName());
                // Removing the listener locks the customer row, so it cannot drift away from the
                // chance's customer; nothing here registers the listener again.
                cusNameLayout.setOnClickListener(null);
                break;
            case 3:
                // Only the first selected customer is used, for both the id and the displayed
                // name.
                selectedCustomers = (ArrayList<SDCustomerCompanyEntity>) data.getSerializableExtra("SelectedData");
                customerId = selectedCustomers.get(0).getcusCompId();
                cusNameValue.setText(selectedCustomers.get(0).getcompName());
                break;
            case 4:
                String mondy = data.getStringExtra("result");
                mondyValue.setText(mondy);
                break;
            case 5:
                String sale = data.getStringExtra("value");
                saleValue.setText(sale);
                break;
            case 6:
                // An empty selection leaves the head name and headUserId as they were.
                selectedUsers = (List<SDUserEntity>) data.getSerializableExtra("selected_data");
                if (!selectedUsers.isEmpty()) {
                    headUserId = selectedUsers.get(0).getUserId();
                    headIdValue.setText(selectedUsers.get(0).getRealName());
                }
                break;
            case 7:
                // Only the owner name is kept; unlike the head user (case 6), no owner id is
                // stored, and fillEntity sends just the owner text.
                selectedUsers = (List<SDUserEntity>) data.getSerializableExtra("selected_data");
                if (!selectedUsers.isEmpty()) {
                    ownerValue.setText(selectedUsers.get(0).getRealName());
                }
                break;
            case 8:
                cusContactValue.setText(data.getStringExtra("value"));
                break;
            case 9:
                // If the "id" extra is missing, the previous id is kept as the default, while the
                // text is still replaced.
                payWayId = data.getIntExtra("id", payWayId);
                payWayValue.setText(data.getStringExtra("value"));
                break;
            case 10:
                contractTypeId = data.getIntExtra("id", contractTypeId);
                contractTypeValue.setText(data.getStringExtra("value"));
                break;
            case 11:
                contractNumValue.setText(data.getStringExtra("value"));
                break;
            case 12:
                contentValue.setText(data.getStringExtra("value"));
                break;
            case 13:
                descriptionValue.setText(data.getStringExtra("value"));
                break;
            case 14:
                remarkValue.setText(data.getStringExtra("value"));
                break;
        }
    }

    /**
     * Builds one fresh Intent per click. Each row's request code must match its case in
     * onActivityResult: 1 title, 2 chance, 3 customer, 4 amount, 5 sale, 6 head, 7 owner, 8
     * contact, 9 pay way, 10 type, 11 number, 12 content, 13 description, 14 remark.
     */
    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // The Bundle is filled only for the two dictionary rows; the other rows ignore it.
        Bundle bd = new Bundle();
        switch (v.getId()) {
            case R.id.laytitle:
                i.putExtra("title", getString(R.string.contract_title));
                i.putExtra("values", titleValue.getText().toString());
                i.putExtra("mx_z", 50);
                i.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(i, 1);
                break;
            case R.id.laychanceName:
                i.setClass(this, SDContractChanceListActivity.class);
                // The customer id is passed only when it is positive. With the default of 0 (no
                // customer extra), the chance list is opened without a customer filter.
                if (customerId > 0) {
                    i.putExtra("cusCompanyId", customerId);
                }
                startActivityForResult(i, 2);
                break;
            case R.id.laycusName:
                i.putExtra("title", getString(R.string.contract_cusName));
                // Passing the current selection lets the customer list start from it.
                i.putExtra("selecteddata", selectedCustomers);
                // fromWhereKey = 3 tells SDCustomerListAllActivity which caller started it; it
                // matches this row's request code.
                i.putExtra(SDCustomerListAllActivity.fromWhereKey, 3);
                i.setClass(this, SDCustomerListAllActivity.class);
                startActivityForResult(i, 3);
                break;
            case R.id.laymondy:
                i.setClass(this, SendInputActivity.class);
                // The current amount is passed as the starting content, and type "number" asks
                // SendInputActivity for a numeric entry; the result comes back under "result", not
                // "value".
                i.putExtra(SendInputActivity.EXTRA_CONTENT,
                        mondyValue.getText().toString());
                i.putExtra(SendInputActivity.EXTRA_TYPE,
                        "number");
                i.putExtra("title",
                        ResourceUtil.getString(this, R.string.money_total));
                startActivityForResult(i,
                        4);
                break;
            case R.id.laysale:
                i.putExtra("title", getString(R.string.contract_sale));
                i.putExtra("n", 2);
                i.putExtra("values", saleValue.getText().toString());
                i.putExtra("issale", true);
                i.putExtra("mx_z", 4);
                i.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(i, 5);
                break;
            case R.id.laysignTime:
                // Only dates are wanted, so the hour-minute wheel is hidden before each show.
                datePopup.getHourMinuteWheel().setVisibility(View.GONE);
                dateField = 1;
                // Setting dateField before the popup is shown tells onDateSelected which of the
                // three fields the chosen date fills.
                datePopup.showAtLocation(containerLayout, Gravity.BOTTOM, 0, -datePopup.getHeight());
                break;
            case R.id.laystartTime:
                datePopup.getHourMinuteWheel().setVisibility(View.GONE);
                dateField = 2;
                datePopup.showAtLocation(containerLayout, Gravity.BOTTOM, 0, -datePopup.getHeight());
                break;
            case R.id.layendTime:
                datePopup.getHourMinuteWheel().setVisibility(View.GONE);
                dateField = 3;
                datePopup.showAtLocation(containerLayout, Gravity.BOTTOM, 0, -datePopup.getHeight());
                break;
            case R.id.layheadId:
                // Both user rows ask the contact picker for a single person; the results differ
                // only in their request codes, 6 for the head user and 7 for the owner.
                i.putExtra("selected_one", true);
                i.setClass(this, SDSelectContactActivity.class);
                startActivityForResult(i, 6);
                break;
            case R.id.layowner:
                i.putExtra("selected_one", true);
                i.setClass(this, SDSelectContactActivity.class);
                startActivityForResult(i, 7);
                break;
            case R.id.laycusContact:
                i.putExtra("title", getString(R.string.contract_cusContact));
                i.putExtra("values", cusContactValue.getText().toString());
                i.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(i, 8);
                break;
            case R.id.laypayWay:
                i.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.contract_payWay));
                i.putExtra(SDDictionaryActivity.valueExtra, payWayValue.getText().toString());
                // The current id and the full dictionary list travel in the Bundle, so the picker
                // can mark the present choice.
                bd.putInt("id", payWayId);
                bd.putSerializable("dictionary", (Serializable) payWayList);
                i.putExtras(bd);
                i.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(i, 9);
                break;
            case R.id.laycontractType:
                i.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.contract_contractType));
                i.putExtra(SDDictionaryActivity.valueExtra, contractTypeValue.getText().toString());
                bd.putInt("id", contractTypeId);
                bd.putSerializable("dictionary", (Serializable) contractTypeList);
                i.putExtras(bd);
                i.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(i, 10);
                break;
            case R.id.laycontractNum:
                i.putExtra("title", getString(R.string.contract_contractNum));
                i.putExtra("n", 2);
                i.putExtra("mx_z", 100);
                i.putExtra("values", contractNumValue.getText().toString());
                i.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(i, 11);
                break;
            case R.id.laycontent:
                i.putExtra("title", getString(R.string.contract_content));
                i.putExtra("n", 1);
                i.putExtra("values", contentValue.getText().toString());
                i.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(i, 12);
                break;
            case R.id.laydescription:
                i.putExtra("title", getString(R.string.contract_description));
                i.putExtra("mx_z", 200);
                i.putExtra("n", 1);
                i.putExtra("values", descriptionValue.getText().toString());
                i.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(i, 13);
                break;
            case R.id.layremark:
                i.putExtra("title", getString(R.string.contract_remark));
                i.putExtra("mx_z", 200);
                i.putExtra("n", 1);
                i.putExtra("values", remarkValue.getText().toString());
                i.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(i, 14);
                break;
        }
    }

    /**
     * Sets row labels, adds the required suffix to the labels of required rows, and fills the
     * initial values. It needs userDao and the bound rows, so it runs after bindLayouts.
     */
    private void initFormFields() {
        // If no user with this id is stored locally, currentUser is null and the owner and head
        // rows start empty, so allRequiredFilled fails until both are picked.
        currentUser = userDao.getUserById(userId);
        setTextOf(R.id.intitle, R.id.tvName,
                getString(R.string.contract_title) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inchanceName, R.id.tvName,
                getString(R.string.crm_chance_name) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.incusName, R.id.tvName,
                getString(R.string.contract_cusName) + getString(R.string.crm_cluerequired));
        // The customer name from the intent is shown as-is; if the extra is absent, the value row
        // gets null text, which counts as empty.
        setTextOf(R.id.incusName, R.id.tvValue, customerName);
        setTextOf(R.id.inmondy, R.id.tvName,
                getString(R.string.contract_mondy) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.insale, R.id.tvName,
                getString(R.string.contract_sale) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.insignTime, R.id.tvName,
                getString(R.string.contract_signTime) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.instartTime, R.id.tvName,
                getString(R.string.contract_startTime) + getString(R.string.crm_cluerequired));
        // These placeholder values are overwritten in initViews whenever the matching dictionary
        // has at least one entry.
        setTextOf(R.id.inpayWay, R.id.tvValue, getString(R.string.contract_payWay_check));
        setTextOf(R.id.incontractType, R.id.tvValue, getString(R.string.contract_contractType_direct));

        setTextOf(R.id.inendTime, R.id.tvName,
                getString(R.string.contract_endTime) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inowner, R.id.tvName,
                getString(R.string.contract_owner) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.incusContact, R.id.tvName,
                getString(R.string.contract_cusContact) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inpayWay, R.id.tvName,
                getString(R.string.contract_payWay) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.incontractType, R.id.tvName, getString(R.string.contract_contractType));
        setTextOf(R.id.incontractNum, R.id.tvName, getString(R.string.contract_contractNum));
        setTextOf(R.id.incontent, R.id.tvName, getString(R.string.contract_content));
        setTextOf(R.id.indescription, R.id.tvName, getString(R.string.contract_description));
        setTextOf(R.id.inremark, R.id.tvName, getString(R.string.contract_remark));
        setTextOf(R.id.inheadId, R.id.tvName,
                getString(R.string.contract_headId) + getString(R.string.crm_cluerequired));

        if (currentUser != null) {
            // The current user becomes both the default head and the default owner, and the head
            // id is stored so fillEntity can send it.
            headUserId = currentUser.getUserId();
            setTextOf(R.id.inowner, R.id.tvValue, currentUser.getRealName());
            setTextOf(R.id.inheadId, R.id.tvValue, currentUser.getRealName());
        } else {
            setTextOf(R.id.inowner, R.id.tvValue, "");
            setTextOf(R.id.inheadId, R.id.tvValue, "");
        }
    }

    /**
     * The three loaders read dictionary rows by code from the local DictionaryDao and replace the
     * list fields each time they are called.
     */
    private void loadContractTypes() {
        contractTypeList = dictionaryDao
                .findDictionariesByCode("crm_contract_type");
    }

    private void loadPayWays() {
        payWayList = dictionaryDao
                .findDictionariesByCode("crm_payment_method");
    }

    private void loadDiscounts() {
        discountList = dictionaryDao.findDictionariesByCode("crm_discount");
    }

    /**
     * Order matters: the DAOs must exist before initFormFields and the loaders, the views must be
     * bound before values are set, and the popup is created last, before any date row can be
     * clicked.
     */
    @Override
    protected void initViews() {
        super.initViews();
        dictionaryDao = new DictionaryDao(this);
        userDao = new SDUserDao(this);
        ToastUtil.init(this);
        titleText.setText(R.string.crm_contract_new);
        setLeftIcon(R.drawable.folder_back);
        // Both extras are optional; with no customer_id, customerId becomes 0, which onClick
        // treats as no customer.
        customerName = getIntent().getStringExtra("customer_name");
        customerId = getIntent().getLongExtra("customer_id", 0);
        // The right-hand title button gets a ContractSaveListener built with this activity, which
        // gives it access to the form.
        setRightText(getString(R.string.contract_found),
                new ContractSaveListener(this));
        bindLayouts();
        bindValueViews();
        initFormFields();
        loadPayWays();
        loadDiscounts();
        loadContractTypes();
        // The first entry of each dictionary is the default. The shown name replaces the
        // placeholder text, and its dictValue is parsed as the id.
        if (payWayList.size() > 0) {
            payWayValue.setText(payWayList.get(0).getdictName());
            // Integer.parseInt throws if the stored dictValue is not an integer, and that would
            // abort initViews.
            payWayId = Integer.parseInt(payWayList.get(0).getdictValue());
        }
        if (contractTypeList.size() > 0) {
            contractTypeValue.setText(contractTypeList.get(0).getdictName());
            contractTypeId = Integer.parseInt(contractTypeList.get(0).getdictValue());
        }
        // This activity is passed twice, as context and as the DatePickerListener that receives
        // onDateSelected and onCancel.
        datePopup = new DatePickerPopup(this, this);
    }

    /**
     * The base activity inflates this layout; every row id used above must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.sd_contract_add;
    }

    /**
     * Writes the picked date into the field named by dateField, but only if it keeps sign ≤ start
     * ≤ end against whichever of the other two are already set. Equal dates are allowed. If the
     * order would break, a toast is shown and the field is left unchanged.
     */
    @Override
    public void onDateSelected(int year, int month, int day,
                               String displayTimeString) {
        SimpleDateFormat sdf = null;
        long selectDate = 0;
        String signTimeString, startTimeString, endTimeString;
        try {
            // The pattern is only used to parse; the stored text is the unpadded dateString, which
            // this lenient parser also reads back when comparing.
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            // No zero padding, so month 3 and day 7 give text ending in "-3-7"; the same string is
            // both shown and later parsed for comparisons.
            String dateString = year + "-" + month + "-" + day;
            // The three current texts are compared as parsed millisecond values. An empty text is
            // never parsed, because each branch tests emptiness first.
            selectDate = sdf.parse(dateString).getTime();
            signTimeString = signTimeValue.getText().toString();
            startTimeString = startTimeValue.getText().toString();
            endTimeString = endTimeValue.getText().toString();
            // Sign date must not be after the start date or the end date. For example, with start
            // on day 10 and end on day 20 of a month, picking day 12 fails the start check and
            // shows the start-time toast.
            if (dateField == 1) {
                // With neither other date set, there is nothing to compare, so the date is
                // accepted directly.
                if (TextUtils.isEmpty(startTimeString) && TextUtils.isEmpty(endTimeString)) {
                    signTimeValue.setText(dateString);
                } else if (!TextUtils.isEmpty(startTimeString) && !TextUtils.isEmpty(endTimeString)) {
                    // When both are set, the start check comes first, so a date after both shows
                    // only the start-time message.
                    if (selectDate <= sdf.parse(startTimeString).getTime()) {
                        if (selectDate <= sdf.parse(endTimeString).getTime()) {
                            signTimeValue.setText(dateString);
                        } else {
                            ToastUtil.showLongToast(getString(R.string.signtime_must_small_endtime));
                        }
                    } else {
                        ToastUtil.showLongToast(getString(R.string.signtime_must_small_starttime));
                    }
                } else if (!TextUtils.isEmpty(startTimeString) && TextUtils.isEmpty(endTimeString)) {
                    if (selectDate <= sdf.parse(startTimeString).getTime()) {
                        signTimeValue.setText(dateString);
                    } else {
                        ToastUtil.showLongToast(getString(R.string.signtime_must_small_starttime));
                    }
                } else if (TextUtils.isEmpty(startTimeString) && !TextUtils.isEmpty(endTimeString)) {
                    if (selectDate <= sdf.parse(endTimeString).getTime()) {
                        signTimeValue.setText(dateString);
                    } else {
                        ToastUtil.showLongToast(getString(R.string.signtime_must_small_endtime));
                    }
                }

            } else if (dateField == 2) {
                // Start date must be on or after the sign date and on or before the end date. When
                // both are set, the end check is done first.
                if (TextUtils.isEmpty(signTimeString) && TextUtils.isEmpty(endTimeString)) {
                    startTimeValue.setText(dateString);
                } else if (!TextUtils.isEmpty(signTimeString) && !TextUtils.isEmpty(endTimeString)) {
                    // For example, with sign on day 5 and end on day 20, day 3 passes the end
                    // check and then fails the sign check, so the message asks for a start after
                    // the sign date.
                    if (selectDate <= sdf.parse(endTimeString).getTime()) {
                        if (selectDate >= sdf.parse(signTimeString).getTime()) {
                            startTimeValue.setText(dateString);
                        } else {
                            ToastUtil.showLongToast(getString(R.string.starttime_must_big_signtime));
                        }
                    } else {
                        ToastUtil.showLongToast(getString(R.string.starttime_must_small_endtime));
                    }
                } else if (!TextUtils.isEmpty(signTimeString) && TextUtils.isEmpty(endTimeString)) {
                    if (selectDate >= sdf.parse(signTimeString).getTime()) {
                        startTimeValue.setText(dateString);
                    } else {
                        ToastUtil.showLongToast(getString(R.string.starttime_must_big_signtime));
                    }
                } else if (TextUtils.isEmpty(signTimeString) && !TextUtils.isEmpty(endTimeString)) {
                    if (selectDate <= sdf.parse(endTimeString).getTime()) {
                        startTimeValue.setText(dateString);
                    } else {
                        ToastUtil.showLongToast(getString(R.string.starttime_must_small_endtime));
                    }
                }

            } else {
                // End date must be on or after both the start date and the sign date; when both
                // are set, the start date is checked first.
                if (TextUtils.isEmpty(signTimeString) && TextUtils.isEmpty(startTimeString)) {
                    endTimeValue.setText(dateString);
                } else if (!TextUtils.isEmpty(signTimeString) && !TextUtils.isEmpty(startTimeString)) {
                    // For example, with sign on day 5 and start on day 8, day 6 fails the start
                    // check and shows the end-after-start message.
                    if (selectDate >= sdf.parse(startTimeString).getTime()) {
                        if (selectDate >= sdf.parse(signTimeString).getTime()) {
                            endTimeValue.setText(dateString);
                        } else {
                            ToastUtil.showLongToast(getString(R.string.endtime_must_big_signtime));
                        }
                    } else {
                        ToastUtil.showLongToast(getString(R.string.endtime_must_big_starttime));
                    }
                } else if (!TextUtils.isEmpty(startTimeString) && TextUtils.isEmpty(signTimeString)) {
                    if (selectDate >= sdf.parse(startTimeString).getTime()) {
                        endTimeValue.setText(dateString);
                    } else {
                        ToastUtil.showLongToast(getString(R.string.endtime_must_big_starttime));
                    }
                } else if (!TextUtils.isEmpty(signTimeString) && TextUtils.isEmpty(startTimeString)) {
                    if (selectDate >= sdf.parse(signTimeString).getTime()) {
                        endTimeValue.setText(dateString);
                    } else {
                        ToastUtil.showLongToast(getString(R.string.endtime_must_big_signtime));
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure only prints the stack trace; no field is updated and no toast is
            // shown.
            e.printStackTrace();
        }
    }
}
