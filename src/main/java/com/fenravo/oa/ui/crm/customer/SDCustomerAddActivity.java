/*
 * Shows a form of customer-company fields (short name, full name, address, website, remark, state,
 * rank, owner) that creates a new company when the "cusComId" extra is 0 and views or edits an
 * existing one otherwise. initViews reads the extras, binds each row's layout and value TextView,
 * fills the labels and a default owner, and loads the state and rank dictionaries from
 * DictionaryDao, or from the server when the local table is empty. Tapping a row opens an editor,
 * a dictionary picker or a contact picker under request codes 0 to 7. onActivityResult writes each
 * returned value back into its TextView, and for state, rank and owner also into status, rank and
 * headId. readInputs copies the TextViews into the string fields, and submit posts those fields
 * with status, rank, type and headId to cusCompany/saveOrEdit.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.crm.SDCrmFindViewBaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑客户底客页面.
 */

public class SDCustomerAddActivity extends SDCrmFindViewBaseActivity implements
        View.OnClickListener {
    /**
     * Filled only by readInputs and sent by submit as compShrotName, so readInputs must run before
     * submit for edits made in the view to be posted.
     */
    String shortName;

    String companyName;

    private String address;

    private String website;

    private TextView shortNameView;
    private TextView companyNameView;
    private TextView addressView;
    private TextView websiteView;

    private LinearLayout shortNameLayout;
    private LinearLayout companyNameLayout;
    private LinearLayout addressLayout;
    private LinearLayout websiteLayout;
    private LinearLayout remarkLayout;
    private LinearLayout stateLayout;
    private LinearLayout rankLayout;
    private LinearLayout ownerLayout;
    LinearLayout containerLayout;

    private TextView remarkView;
    private TextView stateView;
    private TextView rankView;
    private TextView ownerView;

    Button bottomButton;

    /**
     * Reused one-element argument array; submit puts the "hx_name" preference into it before
     * calling findByHxNames.
     */
    String[] queryArgs = new String[1];

    /**
     * Comes from the "type" intent extra, default 0. loadDictionaries uses it to choose the rank
     * dictionary code: 1 is channel, 2 is direct, and any other value is public relation. It is
     * also sent as "type".
     */
    private int type = 0;
    /**
     * Default state value, replaced by the first status entry in add mode, by the record in
     * showDetail, and by the picker result for request 5.
     */
    int status = 1;
    /**
     * Default rank value, replaced by the second rank entry in add mode, by the record in
     * showDetail, and by the picker result for request 6.
     */
    private int rank = 2;
    /**
     * User id of the owner. initContentViews sets it to the logged-in user, showDetail to the
     * record's head, and the contact picker to the chosen contact. showDetail compares it with
     * userId to decide whether the form is editable.
     */
    private int headId;

    private SDUserEntity owner;

    private String remark;

    /**
     * From the "cusComId" extra. A value of 0 selects add mode; a value above 0 is appended to the
     * detail URL and sent as cusCompId.
     */
    int companyId;

    SDCustomerCompanyEntity companyEntity = new SDCustomerCompanyEntity();

    DictionaryDao dictDao;

    /**
     * Passed whole to SDDictionaryActivity as "dictionary". It stays empty until local rows are
     * found or the remote callback, which is given this activity, fills it.
     */
    public List<SDDictionaryEntity> statusList = new ArrayList<>();

    public List<SDDictionaryEntity> rankList = new ArrayList<>();
    /**
     * Holds the last contact-picker result; only its first entry is read.
     */
    private List<SDUserEntity> selectedOwners = new ArrayList<>();

    /**
     * Posts the current field values to cusCompany/saveOrEdit with the token. CustomerSaveCallback
     * receives the response, with this activity passed to it.
     */
    final void submit() {

        AppCacheUtil.refresh(getApplication());
        SDUserDao dao = new SDUserDao(this);
        // Reads the "hx_name" preference, defaulting to an empty string, and looks up matching
        // users in the local user table.
        String hxName = (String) PrefsUtil.get(this,"hx_name",
                "");
        queryArgs[0] = hxName;
        List<SDUserEntity> list = dao.findByHxNames(queryArgs);
        list.get(0).getUserId();

        String url = UrlBuilder.create().append("cusCompany")
                .append("saveOrEdit").toString();
        RequestParams params = new RequestParams();
        // cusCompId goes into params only when editing (companyId > 0), so a new customer is
        // posted without an id.
        if (companyId > 0)
            params.c("cusCompId", String.valueOf(companyId));
        // userId is the "user_id" preference, or an empty string when it is unset.
        params.c("userId", (String) PrefsUtil.get(this,"user_id", ""));
        params.c("state", String.valueOf(status));
        params.c("rank", String.valueOf(rank));
        params.c("compName", companyName);
        params.c("compShrotName", shortName);
        params.c("address", address);
        params.c("webside", website);
        params.c("remark", remark);
        params.c("type", String.valueOf(type));
        params.c("headId", String.valueOf(headId));

        httpHelper.postWithToken(
                url,
                params,
                true,
                new CustomerSaveCallback(this)
        );
    }

    /**
     * 显示详情
     */
    final void showDetail() {
        // Copies companyEntity into the views; companyEntity must already hold the loaded record
        // when this runs.
        shortNameView.setText(companyEntity.getcompShrotName());
        companyNameView.setText(companyEntity.getcompName());
        addressView.setText(companyEntity.getaddress());
        websiteView.setText(companyEntity.getwebside());
        remarkView.setText(companyEntity.getremark());
        stateView.setText(companyEntity.getstatename());
        // status and rank are overwritten along with their labels, so the pickers open on the
        // stored values and an unchanged save posts them back as they were.
        status = companyEntity.getstatus();
        rankView.setText(companyEntity.getrankname());
        rank = companyEntity.getrank();
        headId = companyEntity.getHeadId();
        // The owner name is taken from the local user table. An id missing there leaves the owner
        // row blank while headId keeps the record's value.
        owner = userDao.getUserById(String.valueOf(headId));

        if (owner != null) {
            setTextOf(R.id.inowner, R.id.tvValue, owner.getRealName());
        } else {
            setTextOf(R.id.inowner, R.id.tvValue, "");
        }

        // Only the record's owner may edit. For example, headId 12 with userId "12" shows the save
        // view and makes every row clickable; any other user sees a read-only form.
        if (headId == Integer.parseInt(userId)) {
            rightView.setVisibility(View.VISIBLE);
            shortNameLayout.setClickable(true);
            companyNameLayout.setClickable(true);
            addressLayout.setClickable(true);
            websiteLayout.setClickable(true);
            remarkLayout.setClickable(true);
            stateLayout.setClickable(true);
            rankLayout.setClickable(true);
            ownerLayout.setClickable(true);
        } else {
            rightView.setVisibility(View.GONE);
            shortNameLayout.setClickable(false);
            companyNameLayout.setClickable(false);
            addressLayout.setClickable(false);
            websiteLayout.setClickable(false);
            remarkLayout.setClickable(false);
            stateLayout.setClickable(false);
            rankLayout.setClickable(false);
            ownerLayout.setClickable(false);
        }
    }

    /**
     * Requests the detail of companyId, with companyId appended after "detail" in the URL, and
     * hands the response to CustomerDetailLoadCallback.
     */
    private void loadDetail() {
        String url = UrlBuilder.create().append("cusCompany")
                .append("detail").append(String.valueOf(companyId))
                .toString();
        RequestParams params = new RequestParams();
        params.c("userId", (String) PrefsUtil.get(this,"user_id", ""));
        httpHelper.postWithToken(
                url,
                params,
                true,
                new CustomerDetailLoadCallback(this, SDCustomerDetail.class)
        );
    }

    /**
     * Fills statusList and rankList from the local dictionary table. When a code has no local
     * rows, it posts dictionary/list with the "company_id" preference and leaves the list as it
     * was for the callback to fill.
     */
    private void loadDictionaries() {
        List<SDDictionaryEntity> items = dictDao
                .findDictionariesByCode("crm_customer_status");
        if (items != null && items.size() > 0) {
            statusList = items;
        } else {
            String url = UrlBuilder.create().append("dictionary")
                    .append("list").toString();
            RequestParams params = new RequestParams();
            params.c("companyId", (String) PrefsUtil.get(this,"company_id", ""));
            httpHelper.postWithToken(
                    url,
                    params,
                    false,
                    new StatusDictCallback(this, SDDictionary.class)
            );
        }

        // The rank dictionary code depends on type: 1 reads crm_channel_customer_level, 2 reads
        // crm_direct_customer_level, and any other value reads crm_publicRelationCustomer_level.
        if (type == 1) {
            items = dictDao.findDictionariesByCode("crm_channel_customer_level");
        } else if (type == 2) {
            items = dictDao.findDictionariesByCode("crm_direct_customer_level");
        } else {
            items = dictDao.findDictionariesByCode("crm_publicRelationCustomer_level");
        }
        if (items != null && items.size() > 0) {
            rankList = items;
        } else {
            // Uses the same URL and params as the status request; only the callback differs,
            // LevelDictCallback instead of StatusDictCallback.
            String url = UrlBuilder.create().append("dictionary")
                    .append("list").toString();
            RequestParams params = new RequestParams();
            params.c("companyId", (String) PrefsUtil.get(this,"company_id", ""));
            httpHelper.postWithToken(
                    url,
                    params,
                    false,
                    new LevelDictCallback(this, SDDictionary.class)
            );
        }
    }

    /**
     * Looks up the row layouts and makes this activity their click handler. showDetail later
     * toggles their clickability, so this must run before it. containerLayout is looked up but
     * gets no listener.
     */
    private void bindClickListeners() {
        shortNameLayout = findLinearLayout(R.id.layShrotName);
        companyNameLayout = findLinearLayout(R.id.layCompanyName);
        addressLayout = findLinearLayout(R.id.layAddress);
        websiteLayout = findLinearLayout(R.id.layWebside);
        remarkLayout = findLinearLayout(R.id.layRemark);
        stateLayout = findLinearLayout(R.id.layState);
        rankLayout = findLinearLayout(R.id.layRank);
        ownerLayout = findLinearLayout(R.id.layowner);
        containerLayout = findLinearLayout(R.id.ll_container);

        shortNameLayout.setOnClickListener(this);
        companyNameLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);
    }

    private void findViews() {
        // Each row is an included layout; its value TextView is found by the row id together with
        // the shared R.id.tvValue child.
        shortNameView = findTextView(R.id.inShrotName, R.id.tvValue);
        companyNameView = findTextView(R.id.inCompanyName, R.id.tvValue);
        addressView = findTextView(R.id.inAddress, R.id.tvValue);
        websiteView = findTextView(R.id.inWebside, R.id.tvValue);
        remarkView = findTextView(R.id.inRemark, R.id.tvValue);
        stateView = findTextView(R.id.inState, R.id.tvValue);
        rankView = findTextView(R.id.inRank, R.id.tvValue);
        ownerView = findTextView(R.id.inowner, R.id.tvValue);
    }

    private void initContentViews() {
        // Defaults the owner to the logged-in user by the "user_id" preference. If that user is
        // missing locally, the owner row is blank and headId stays 0.
        owner = userDao.getUserById(PrefsUtil.get(this,"user_id", "").toString());

        // Only the short-name and company-name labels get the crm_cluerequired string appended.
        setTextOf(
                R.id.inShrotName,
                R.id.tvName,
                getString(R.string.customer_shrotname)
                        + getString(R.string.crm_cluerequired)
        );
        setTextOf(
                R.id.inCompanyName,
                R.id.tvName,
                getString(R.string.customer_name)
                        + getString(R.string.crm_cluerequired)
        );
        setTextOf(
                R.id.inAddress,
                R.id.tvName,
                getString(R.string.customer_address)
        );
        setTextOf(
                R.id.inWebside,
                R.id.tvName,
                getString(R.string.customer_webside)
        );
        setTextOf(
                R.id.inRemark,
                R.id.tvName,
                getString(R.string.customer_remark)
        );
        setTextOf(R.id.inState, R.id.tvName, getString(R.string.customer_state));
        setTextOf(R.id.inRank, R.id.tvName, getString(R.string.customer_rank));
        setTextOf(R.id.inowner, R.id.tvName, getString(R.string.backplan_head));

        if (owner != null) {
            headId = owner.getUserId();
            setTextOf(R.id.inowner, R.id.tvValue, owner.getRealName());
        } else {
            setTextOf(R.id.inowner, R.id.tvValue, "");
        }
    }

    /**
     * 读取输人内容,保存至相应变量
     */
    final void readInputs() {
        // Snapshots the displayed text into the fields that submit posts.
        shortName = shortNameView.getText().toString();
        companyName = companyNameView.getText().toString();
        address = addressView.getText().toString();
        website = websiteView.getText().toString();
        remark = remarkView.getText().toString();
    }

    @Override
    protected void initViews() {
        // The base class runs first; setTitleText, setRightText, userDao and httpHelper used below
        // come from it.
        super.initViews();

        /* parameter init */
        Intent intent = getIntent();
        // type must be read and dictDao created before loadDictionaries runs, because it uses
        // both.
        type = intent.getIntExtra("type", 0);
        companyId = intent.getIntExtra("cusComId", 0);
        dictDao = new DictionaryDao(this);

        /* view init */
        bindClickListeners();
        findViews();
        initContentViews();
        // In add mode the defaults below come only from lists that are already filled when this
        // call returns, that is, from local rows. Otherwise status stays 1 and rank stays 2.
        loadDictionaries();

        /* data init */
        if (companyId == 0) {
            setLeftIcon(R.drawable.folder_back);
            setTitleText(getString(R.string.customer_add));
            bottomButton = setRightText(
                    getString(R.string.crm_createclue),
                    new SaveClickListener(this)
            );

            // A new customer starts on the first status entry, with its dictValue parsed as an
            // int.
            if (statusList.size() > 0) {
                stateView.setText(statusList.get(0).getdictName());
                status = Integer.parseInt(statusList.get(0).getdictValue());
            }

            // The default rank is the second entry, so at least two entries are required. For
            // example, a three-entry rankList selects index 1.
            if (rankList.size() > 1) {
                rankView.setText(rankList.get(1).getdictName());
                rank = Integer.parseInt(rankList.get(1).getdictValue());
            }
        } else {
            setLeftIcon(R.drawable.folder_back);
            setTitleText(getString(R.string.customer_details));
            // Edit mode fetches the record; the right button posts through SaveClickListenerAlt
            // instead of SaveClickListener.
            loadDetail();
            bottomButton = setRightText(
                    getString(R.string.save),
                    new SaveClickListenerAlt(this)
            );
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_customer_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child result changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The request codes match onClick: 0 to 4 are the text editors, 5 is state, 6 is rank, 7
        // is owner.
        switch (requestCode) {
            case 0:
                shortNameView.setText(data.getStringExtra("value"));
                break;
            case 1:
                companyNameView.setText(data.getStringExtra("value"));
                break;
            case 2:
                addressView.setText(data.getStringExtra("value"));
                break;
            case 3:
                websiteView.setText(data.getStringExtra("value"));
                break;
            case 4:
                remarkView.setText(data.getStringExtra("value"));
                break;
            case 5:
                stateView.setText(data.getStringExtra("value"));
                // The current value is the default, so a result without "id" changes only the
                // label.
                status = data.getIntExtra("id", status);
                break;
            case 6:
                rankView.setText(data.getStringExtra("value"));
                rank = data.getIntExtra("id", rank);
                break;
            case 7:
                // The picker is opened with selected_one, and only the first entry is used. An
                // empty list keeps the owner shown.
                selectedOwners = (List<SDUserEntity>) data
                        .getSerializableExtra("selected_data");
                if (!selectedOwners.isEmpty()) {
                    headId = selectedOwners.get(0).getUserId();
                    ownerView.setText(selectedOwners.get(0).getRealName());
                }
                break;
        }
    }

    /**
     * Each row builds its own intent. The bundle is used only by the state and rank rows.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layowner:
                // Single selection in the contact picker; the result comes back as request 7.
                intent.putExtra("selected_one", true);
                intent.setClass(this, SDSelectContactActivity.class);
                startActivityForResult(intent, 7);
                break;
            case R.id.layShrotName:
                intent.putExtra(
                        "title",
                        getString(R.string.customer_shrotname)
                );
                // The editor starts with the trimmed current text. Each text row passes its own
                // mx_z value (30, 50, 80, 80, 500).
                intent.putExtra(
                        SDCrmEditTextActivity.valueExtraKey,
                        shortNameView.getText().toString().trim()
                );
                intent.putExtra("mx_z", 30);
                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.layCompanyName:
                intent.putExtra(
                        "title",
                        getString(R.string.customer_name)
                );
                intent.putExtra("mx_z", 50);
                intent.putExtra(
                        SDCrmEditTextActivity.valueExtraKey,
                        companyNameView.getText().toString().trim()
                );
                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.layAddress:
                intent.putExtra(
                        "title",
                        getString(R.string.customer_address)
                );
                intent.putExtra("mx_z", 80);
                intent.putExtra("n", 1);
                intent.putExtra(
                        SDCrmEditTextActivity.valueExtraKey,
                        addressView.getText().toString().trim()
                );
                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.layWebside:
                intent.putExtra("mx_z", 80);
                intent.putExtra(
                        "title",
                        getString(R.string.customer_webside)
                );
                intent.putExtra(
                        SDCrmEditTextActivity.valueExtraKey,
                        websiteView.getText().toString().trim()
                );
                intent.putExtra("n", 1);
                // Only the website row adds isurl; the address, website and remark rows also pass
                // n = 1.
                intent.putExtra("isurl", true);
                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.layRemark:
                intent.putExtra("mx_z", 500);
                intent.putExtra(
                        "title",
                        getString(R.string.customer_remark)
                );
                intent.putExtra(
                        SDCrmEditTextActivity.valueExtraKey,
                        remarkView.getText().toString().trim()
                );
                intent.putExtra("n", 1);
                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.layState:
                intent.putExtra(
                        SDDictionaryActivity.titleExtra,
                        getString(R.string.customer_state)
                );
                intent.putExtra(
                        SDDictionaryActivity.valueExtra,
                        stateView.getText().toString()
                );
                // The picker gets the current label, the current status id and the full status
                // list, and returns under request 5.
                bundle.putInt("id", status);

                bundle.putSerializable(
                        "dictionary",
                        (Serializable) statusList
                );
                intent.putExtras(bundle);
                intent.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.layRank:
                intent.putExtra(
                        SDDictionaryActivity.titleExtra,
                        getString(R.string.customer_rank)
                );
                intent.putExtra(
                        SDDictionaryActivity.valueExtra,
                        rankView.getText().toString()
                );
                // Same as the state row, but with the rank list and id, under request 6.
                bundle.putInt("id", rank);

                bundle.putSerializable(
                        "dictionary",
                        (Serializable) rankList
                );
                intent.putExtras(bundle);
                intent.setClass(this, SDDictionaryActivity.class);
                startActivityForResult(intent, 6);
                break;
        }
    }
}
