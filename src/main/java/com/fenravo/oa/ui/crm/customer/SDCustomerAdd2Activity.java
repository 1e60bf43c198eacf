/*
 * A form that either creates a customer company or shows and edits an existing one, chosen by the
 * "cusComId" extra (0 means new). initViews reads the intent extras, loads the type names, binds
 * the views, sets up the title bar, loads the status and rank dictionaries, and requests the
 * customer detail only for an existing id. fillCompanyData copies a loaded company into the form
 * and unlocks editing only for the head user. Status, rank, head and type are chosen in other
 * activities started with request codes 3, 2, 1 and 4. onActivityResult stores each choice in
 * statusId, rankId, headId or customerType, and saveCustomer posts these with the text fields.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.BottomMenuView;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;
import com.superdata.marketing.view.percent.PercentLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDCustomerAdd2Activity extends BaseActivity {

    private PercentLinearLayout customerLayout;

    private TextAndEditView compNameView;
    private TextAndEditView compPhoneView;
    private TextAndEditView compAddressView;
    private TextAndEditView compWebsideView;
    private TextAndEditView compIntroView;
    private TextAndEditView compStateView;
    private TextAndEditView compRankView;
    private TextAndEditView compHeaderView;
    TextAndEditView compTypeView;

    private BottomMenuView bottomMenu;
    private Button submitButton;


    /**
     * Filled from the contact picker's "selected_data"; only its first user becomes the head.
     */
    private List<SDUserEntity> selectedUsers = new ArrayList<>();

    /**
     * Both lists are replaced as a whole by loadDictionaries and passed to SDDictionaryActivity as
     * the options to pick from.
     */
    public List<SDDictionaryEntity> statusList = new ArrayList<>();
    public List<SDDictionaryEntity> rankList = new ArrayList<>();

    /**
     * Zero means a new customer; a positive value is the existing company's id, used for the
     * detail request and as the update key.
     */
    int cusCompId;
    /**
     * statusId and rankId hold the chosen dictionary values; 0 means nothing chosen, and
     * validateInput rejects any value <= 0.
     */
    private int statusId;
    private int rankId;
    private int headId;
    /**
     * A 1-based type: it indexes typeNames at customerType - 1 and picks the rank dictionary in
     * loadDictionaries.
     */
    private int customerType;
    private DictionaryDao dictionaryDao;
    private boolean hideMenu;
    private SDUserEntity headUser;

    SDCustomerCompanyEntity company = new SDCustomerCompanyEntity();
    List<SDCustomerContactsEntity> contacts = new ArrayList<>();

    /**
     * Type names in string-array order; index i stands for customer type i + 1.
     */
    ArrayList<String> typeNames = new ArrayList<>();

    /**
     * 客户详情需要初始化的信息
     */
    private void setupTitleBar() {
        // A new customer gets an active submit action at once. For an existing one the submit view
        // is created but hidden, and fillCompanyData shows it only to the head user.
        if (cusCompId == 0) {
            setTitleText(getString(R.string.customer_add));
            setRightText("提交", new CustomerAddClickListener(this));
            if (hideMenu) {
                bottomMenu.setVisibility(View.GONE);
            } else {
                bottomMenu.setVisibility(View.VISIBLE);
            }
        } else {
            setTitleText("客户详情");
            submitButton = setRightText("提交", new SubmitClickListener(this));
            rightView.setVisibility(View.GONE);
            // Clearing the bottom-menu listener stops an existing customer's type from being
            // changed there; this runs after findViews installed it.
            bottomMenu.setListener(null);
        }
    }

    /**
     * 从本地加载客户类型
     */
    private void loadCustomerTypes() {
        String[] nameStrs = getResources().getStringArray(R.array.customer_type);
        // Each call appends to typeNames, so it is called only once, from initViews, before
        // findViews reads the list.
        for (int i = 0; i < nameStrs.length; i++) {
            typeNames.add(nameStrs[i]);
        }
    }

    protected void setListeners() {

    }


    /**
     * 校验数据的完整性
     *
     * @return 若有为空的地方或网址不正确, 返回false; 否则,返回true;
     */
    final boolean validateInput() {
        // The checks run in order, and the first failure shows its toast and returns false. The
        // website is checked only when something was entered. Status and rank need picked ids,
        // which loadDictionaries resets to 0 whenever the type changes.
        if (TextUtils.isEmpty(compNameView.getContent().toString())) {
            ToastUtil.showLongToast("客户公司不能为空");
            return false;
        } else if (!TextUtils.isEmpty(compWebsideView.getContent().toString()) && !ResourceUtil.isUrl(compWebsideView.getContent().toString())) {
            ToastUtil.showLongToast("请输入正确的网址");
            return false;
        } else if (statusId <= 0) {
            ToastUtil.showLongToast("客户状态不能为空");
            return false;
        } else if (rankId <= 0) {
            ToastUtil.showLongToast("客户级别不能为空");
            return false;
        }
        return true;
    }

    public int getListViewId() {
        return R.id.lvXList;
    }

    /**
     * 初始化控件
     */
    private void findViews() {

        bottomMenu = (BottomMenuView) findViewById(R.id.bottom_menu);
        customerLayout = (PercentLinearLayout) findViewById(R.id.ly_customer);

        compNameView = (TextAndEditView) findViewById(R.id.comp_name);
        compPhoneView = (TextAndEditView) findViewById(R.id.comp_phone);
        compAddressView = (TextAndEditView) findViewById(R.id.comp_address);
        compWebsideView = (TextAndEditView) findViewById(R.id.comp_webside);
        compIntroView = (TextAndEditView) findViewById(R.id.comp_intro);
        compStateView = (TextAndEditView) findViewById(R.id.comp_state);
        compRankView = (TextAndEditView) findViewById(R.id.comp_rank);
        compHeaderView = (TextAndEditView) findViewById(R.id.comp_header);
        compTypeView = (TextAndEditView) findViewById(R.id.comp_type);

        // The picker fields are disabled so they cannot be typed into, but they still take clicks,
        // which onClick turns into picker screens.
        compTypeView.setEnabled(false);
        compTypeView.setOnClickListener(this);
        compHeaderView.setEnabled(false);
        compHeaderView.setOnClickListener(this);
        compRankView.setEnabled(false);
        compRankView.setOnClickListener(this);
        compStateView.setEnabled(false);
        compStateView.setOnClickListener(this);

        // 设置客户类型
        if (customerType > 0) {
            // Example: type 2 shows typeNames.get(1); a type larger than the array length would
            // throw here.
            compTypeView.setValue(typeNames.get(customerType - 1));
            bottomMenu.setLeftName(typeNames.get(customerType - 1));
        }
        // 设置负责人
        if (headId == 0) {
            headUser = userDao.getUserById(String.valueOf(userId));
            if (null != headUser) {
                compHeaderView.setValue(headUser.getRealName() + "");
                headId = Integer.parseInt(userId);
            }
        }
        bottomMenu.setListener(new CustomerTypeSelectListener(this));
    }


    /**
     * 加载客户详情
     */
    private void loadCustomerDetail() {
        // Posts to cusCompany/detail/<cusCompId> with the token and userId; CustomerDetailCallback
        // handles the reply.
        String url = UrlBuilder.create()
                .append("cusCompany")
                .append("detail").append(String.valueOf(cusCompId)).toString();

        RequestParams params = new RequestParams();
        params.c("userId", userId);
        httpHelper.postWithToken(url, params, true, new
                CustomerDetailCallback(this, SDCustomerDetail.class));
    }

    /**
     * 填充包含在company中的数据
     */
    final void fillCompanyData() {
        compNameView.setValue(company.getcompName());
        compPhoneView.setValue(company.getTel());
        compAddressView.setValue(company.getaddress());
        compWebsideView.setValue(company.getwebside());
        compIntroView.setValue(company.getIntro());
        // The company's type is 1-based like customerType, so type 3 shows typeNames.get(2).
        bottomMenu.setLeftName((typeNames.get(company.gettype() - 1)));
        compTypeView.setValue(typeNames.get(company.gettype() - 1));
        customerType = company.gettype();
        // loadDictionaries reloads the lists for this type and clears statusId and rankId, so the
        // company's values must be assigned after it, not before.
        loadDictionaries();
        statusId = company.getstatus();
        rankId = company.getrank();

        // 匹配客户状态
        for (int i = 0; i < statusList.size(); i++) {
            if (String.valueOf(company.getstatus()).trim().equals(
                    String.valueOf(statusList.get(i).getdictValue()).trim())) {
                company.setstatename(statusList.get(i).getdictName().trim());
            }
        }

        // 匹配客户级别
        for (int i = 0; i < rankList.size(); i++) {
            if (String.valueOf(company.getrank()).trim().equals(
                    String.valueOf(rankList.get(i).getdictValue()).trim())) {
                company.setrankname(rankList.get(i).getdictName().trim());
            }
        }

        compStateView.setValue(company.getstatename());
        compRankView.setValue(company.getrankname());
        //  判断登陆用户是否是负责人，如果是，显示提交按钮，否则不显示
        headId = company.getHeadId();
        headUser = userDao.getUserById(String.valueOf(headId));
        if (null != headUser) {
            compHeaderView.setValue(headUser.getRealName());
        } else {
            compHeaderView.setValue("");
        }

        // Only the head may edit: the text fields are enabled and the head, rank and state pickers
        // are active. In both branches the type stays locked.
        if (headId == Integer.parseInt(userId)) {
            rightView.setVisibility(View.VISIBLE);
            compNameView.setEnabled(true);
            compPhoneView.setEnabled(true);
            compAddressView.setEnabled(true);
            compWebsideView.setEnabled(true);
            compIntroView.setEnabled(true);

            compHeaderView.setOnClickListener(this);
            compRankView.setOnClickListener(this);
            compStateView.setOnClickListener(this);
            compTypeView.setOnClickListener(null);
            bottomMenu.setListener(null);
        } else {
            rightView.setVisibility(View.GONE);
            compNameView.setEnabled(false);
            compPhoneView.setEnabled(false);
            compAddressView.setEnabled(false);
            compWebsideView.setEnabled(false);
            compIntroView.setEnabled(false);

            compHeaderView.setOnClickListener(null);
            compRankView.setOnClickListener(null);
            compStateView.setOnClickListener(null);
            compTypeView.setOnClickListener(null);
            bottomMenu.setListener(null);
        }
    }

    /**
     * 加载数据库的数据字典
     * 从本地加载(状态和客户级别)
     */
    private void loadDictionaries() {
        statusList = dictionaryDao.findDictionariesByCode("crm_customer_status");
        // Type 1 uses the channel levels, 2 the direct levels, 3 the public-relation levels, and
        // any other value the supply-relation levels.
        rankList = customerType == 1 ? dictionaryDao
                .findDictionariesByCode("crm_channel_customer_level")
                : (customerType == 2 ? dictionaryDao
                .findDictionariesByCode("crm_direct_customer_level")
                : (customerType == 3 ? dictionaryDao
                .findDictionariesByCode("crm_publicRelationCustomer_level")
                : dictionaryDao
                .findDictionariesByCode("crm_supplyRelationCustomer_level")));
        // Clearing the shown values and the ids forces a new choice, so a status or rank picked
        // under an earlier type is never submitted under the new one.
        compStateView.setValue("");
        statusId = 0;
        compRankView.setValue("");
        rankId = 0;
    }

    /**
     * 保存客户
     *
     * @param customerId 客户Id
     *                   如果customerId <= 0, 表示新增 ; 否则, 表示更新
     */
    void saveCustomer(int customerId) {
        // cusCompId is added only when customerId > 0, which makes the same saveOrEdit request
        // either an update or a create.
        String url = UrlBuilder.create()
                .append("cusCompany")
                .append("saveOrEdit")
                .toString();
        RequestParams params = new RequestParams();
        if (customerId > 0) {
            params.c("cusCompId", String.valueOf(customerId));
        }
        params.c("userId", userId);
        params.c("companyId", companyId);
        // An empty field sends "0" rather than the stored id. For example, a shown rank of "" with
        // rankId 5 still sends rank "0".
        params.c("state", compStateView.getContent().toString().equals("") ? "0" : String.valueOf(statusId));
        params.c("rank", compRankView.getContent().toString().equals("") ? "0" : String.valueOf(rankId));
        params.c("compName", compNameView.getContent().toString());
        params.c("address", compAddressView.getContent().toString());
        params.c("webside", compWebsideView.getContent().toString());
        params.c("intro", compIntroView.getContent().toString());
        params.c("tel", compPhoneView.getContent().toString());
        params.c("type", String.valueOf(customerType));
        params.c("headId", String.valueOf(headId));
        httpHelper.postWithToken(url, params, true, new CustomerSubmitCallback(this, SDCustomerDetail.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdcustomer_add2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are read only on RESULT_OK. The request codes match onClick: 1 head, 2 rank, 3
        // status, 4 type.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    selectedUsers = (List<SDUserEntity>) data
                            .getSerializableExtra("selected_data");
                    // Only the first selected user is used; an empty selection leaves the current
                    // head unchanged.
                    if (!selectedUsers.isEmpty()) {
                        headId = selectedUsers.get(0).getUserId();
                        compHeaderView.setValue(selectedUsers.get(0).getRealName());
                    }
                    break;

                case 2:
                    compRankView.setValue(data.getStringExtra("value"));
                    // The current id is the default, so a result without "id" keeps the earlier
                    // choice.
                    rankId = data.getIntExtra("id", rankId);
                    break;

                case 3:
                    compStateView.setValue(data.getStringExtra("value"));
                    statusId = data.getIntExtra("id", statusId);
                    break;
                case 4:
                    // The picker returns a 0-based index; -1 means no selection.
                    int id = data.getIntExtra("result_data", -1);
                    if (id != -1) {
                        compTypeView.setValue(typeNames.get(id));
                        bottomMenu.setLeftName(typeNames.get(id));
                        // Example: index 2 makes customerType 3 and loads the public-relation rank
                        // list. Reloading only on a real change keeps the chosen status and rank
                        // when the same type is picked again.
                        if (customerType != id + 1) {
                            customerType = id + 1;
                            loadDictionaries();
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        // The bundle carries the current id and the full option list for SDDictionaryActivity; its
        // reply comes back with the request code given here.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.comp_state:
                intent.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.customer_state));
                intent.putExtra(SDDictionaryActivity.valueExtra, compStateView.getContent().toString());
                bundle.putInt("id", statusId);
                bundle.putSerializable("dictionary", (Serializable) statusList);
                intent.putExtras(bundle);
                intent.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.comp_rank:
                intent.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.customer_rank));
                intent.putExtra(SDDictionaryActivity.valueExtra, compRankView.getContent().toString());
                bundle.putInt("id", rankId);
                bundle.putSerializable("dictionary", (Serializable) rankList);
                intent.putExtras(bundle);
                intent.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.comp_header :
                // Asks the contact picker for a single user.
                intent.putExtra("selected_one", true);
                intent.setClass(this, SDSelectContactActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.comp_type:
                intent.setClass(this, SDCommSelectedActivity.class);
                intent.putExtra("title", "客户类型");
                // The current type name is passed under the key "selected_date" so the picker can
                // show it.
                intent.putExtra("selected_date", compTypeView.getContent().toString());
                intent.putStringArrayListExtra("init_data", typeNames);
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void initViews() {
        dictionaryDao = new DictionaryDao(this);
        // Defaults when an extra is missing: type 1, a new customer (id 0), no head (0) and the
        // menu shown.
        customerType = getIntent().getIntExtra("type", 1);
        cusCompId = getIntent().getIntExtra("cusComId", 0);
        headId = getIntent().getIntExtra("headId", 0);
        hideMenu = getIntent().getBooleanExtra("hideMenu", false);

        // The order matters: typeNames must be filled before findViews indexes it. findViews must
        // bind bottomMenu before setupTitleBar uses it. customerType must be set before
        // loadDictionaries picks the rank list.
        loadCustomerTypes();
        setLeftIcon(R.drawable.folder_back);
        findViews();
        setupTitleBar();
        loadDictionaries();
        if (cusCompId > 0) {
            loadCustomerDetail();   //若为0 则新增
        }
    }
}
