/*
 * Shows a form for one back plan of a contract, used to add, edit or view it depending on the
 * integer "type" extra. initViews wires up the rows, labels, period options and date popup, and in
 * edit or view mode it requests the stored plan by id. fillForm copies a loaded plan into the rows
 * and the qc and headId fields. Each row click opens a picker or editor with its own request code,
 * and onActivityResult writes the result back into the row and those fields. isFormFilled checks
 * the required rows, and collectFormData copies the rows and fields into the shared backPlan
 * object.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDBackPlan;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.crm.SDCrmFindViewBaseActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.d;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SDContractBackPlanAddActivity extends SDCrmFindViewBaseActivity
                                            implements View.OnClickListener, DatePickerListener {

    /**
     * Screen mode from the "type" extra: 0 when absent, 1 and 2 take the loading path below, and
     * only 2 makes the form read-only and hides rightView.
     */
    int type;
    private LinearLayout container;

    private LinearLayout planTimeLayout, qcLayout, moneyLayout, headLayout, remarkLayout;
    private TextView planTimeView, qcView, moneyView, headView, remarkView;
    /**
     * Period number sent with the plan; it is 1-based, set from the picker position plus one or
     * from a loaded plan, and stays 0 until one of those happens.
     */
    private int qc;
    /**
     * Id of the person in charge; it starts as the logged-in user in initFormHints and is then
     * replaced by a picked contact or a loaded plan.
     */
    private long headId;

    private List<SDUserEntity> selectedUsers = new ArrayList<SDUserEntity>();
    private DatePickerPopup datePopup;
    /**
     * Period labels in resource array order; a position returned by the period picker indexes this
     * list directly.
     */
    private ArrayList<String> nperList = new ArrayList<String>();

    private String saveText;
    private SDUserEntity currentUser;
    /**
     * A single plan object reused for the whole screen; each collectFormData call overwrites its
     * fields.
     */
    SDBackPlan backPlan;

    @Override
    protected void initViews() {
        super.initViews();
        backPlan = new SDBackPlan();
        type = getIntent().getIntExtra("type", 0);
        titleText.setText(R.string.backplan);

        // View mode swaps the save label for the operate label.
        if (type == 2) {
            rightView.setVisibility(View.GONE);
            //header operate
            saveText = getString(R.string.operate);
        } else {
            saveText = getString(R.string.save);
        }

        setLeftIcon(R.drawable.folder_back);
        //如果是跟进人添加回款计划
        int curHeadId = getIntent().getIntExtra("headId", -1);
        // The right-side action is attached only when no head id was passed or the passed id
        // equals the logged-in user, so anyone else gets no action at all.
        if (curHeadId == -1 || curHeadId == Integer.parseInt(userId))
            setRightText(saveText, new BackPlanSaveListener(this));

        // Views must be looked up before initFormHints writes into them and before
        // setFieldsEnabled toggles them.
        initLayouts();
        initTextViews();

        //设置左边的TextView的内容为提示信息
        initFormHints();

        loadNperOptions();

        datePopup = new DatePickerPopup(SDContractBackPlanAddActivity.this, this);
        // Only the date wheels stay visible, since onDateSelected uses just year, month and day.
        datePopup.getHourMinuteWheel().setVisibility(View.GONE);

        // For types 1 (edit) and 2 (view) the stored plan is fetched and later replaces the default
        // head set by initFormHints. A missing id is sent as 0.
        if (type == 2 || type == 1) {
            loadBackPlan(getIntent().getLongExtra("id", 0));
        }

        setFieldsEnabled(type);
    }

    /**
     * Enables all five row layouts unless type is 2; a disabled layout does not fire onClick, so
     * view mode cannot open any picker or editor. Returns whether the form is editable.
     */
    boolean setFieldsEnabled(int type) {
        if (type == 2) {
            planTimeLayout.setEnabled(false);
            headLayout.setEnabled(false);
            moneyLayout.setEnabled(false);
            qcLayout.setEnabled(false);
            remarkLayout.setEnabled(false);
            return false;
        } else {
            planTimeLayout.setEnabled(true);
            headLayout.setEnabled(true);
            moneyLayout.setEnabled(true);
            qcLayout.setEnabled(true);
            remarkLayout.setEnabled(true);
            return true;
        }
    }

    //requests the back plan with the given id
    private void loadBackPlan(long id) {
        // Posts to contract/backplan/show/{id} with an empty parameter set, and
        // BackPlanLoadCallback receives the response.
        String url = UrlBuilder.create().append("contract").append("backplan").append("show").append(String.valueOf(id)).toString();
        d params = new d();
        httpHelper.postWithToken(url, params, true, new BackPlanLoadCallback(this));
    }

    /**
     * Copies a loaded plan into the rows and into qc and headId, so a later collectFormData sends
     * the same values back unless the user changes them.
     */
    void fillForm(SDBackPlan backPlan) {
        //设置表单元素值
        headId = backPlan.getHeadId();
        moneyView.setText(backPlan.getMoney());
        qcView.setText(backPlan.getQc() + getString(R.string.backplan_qi));
        qc = backPlan.getQc();
        remarkView.setText(backPlan.getRemark());
        // Keeps only the text before the first space, so a plan time with a time of day appended
        // shows just its date part; a value with no space is shown whole.
        planTimeView.setText(backPlan.getPlanTime().split(" ")[0]);
        // The head's display name comes from the local user store, not from the plan itself.
        SDUserEntity sdUserEntity = userDao.getUserById(String.valueOf(headId));
        headView.setText(sdUserEntity.getRealName());


    }

    /**
     * Appends rather than replaces, so a second call would double the list; initViews calls it
     * once.
     */
    private void loadNperOptions() {
        String[] nperArray = getResources().getStringArray(R.array.nper_array);
        for (int i = 0; i < nperArray.length; i++) {
            nperList.add(nperArray[i]);
        }
    }

    void showOperateDialog(final View view, Context context) {
        final Button button = (Button) view;
        // The dialog and its listener are built on the first call only, so later calls reuse the
        // button captured the first time.
        if (operateDialog == null) {
            String[] contentArray = new String[]{getString(R.string.delete), getString(R.string.modify)};
            operateDialog = new ListDialog(this, contentArray, 1, new BackPlanMenuListener(this, button));
            operateDialog.getTitleView().setText(ResourceUtil.getString(this, R.string.select_operation));
        }
        operateDialog.showAtBottom();
    }

    private ListDialog operateDialog;

    final void collectFormData() {
        // contractId comes from the launching intent and is 0 if absent; qc and headId are taken
        // from the fields, not parsed back from the row text.
        backPlan.setContractId(getIntent().getIntExtra("contractId", 0)); //contractId
        backPlan.setPlanTime(planTimeView.getText().toString().trim());
        backPlan.setQc(qc);
        backPlan.setMoney(moneyView.getText().toString());
        backPlan.setHeadId(headId);
        backPlan.setRemark(remarkView.getText().toString().trim());
    }

    /**
     * Plan time, period, money and head must be non-empty, while remark is optional. Head is
     * filled by default, but a contact pick that returns no selection clears it.
     */
    final boolean isFormFilled() {
        if (TextUtils.isEmpty(planTimeView.getText()) || TextUtils.isEmpty(qcView.getText())
                || TextUtils.isEmpty(moneyView.getText())
                || TextUtils.isEmpty(headView.getText())) {
            return false;
        }
        return true;
    }

    private void initLayouts() {
        // Each row layout uses this activity as its click listener, and onClick routes by the
        // layout id.
        container = (LinearLayout) findViewById(R.id.ll_container);

        planTimeLayout = (LinearLayout) findViewById(R.id.layplanTime);
        planTimeLayout.setOnClickListener(this);
        qcLayout = (LinearLayout) findViewById(R.id.layqc);
        qcLayout.setOnClickListener(this);
        moneyLayout = (LinearLayout) findViewById(R.id.laymoney);
        moneyLayout.setOnClickListener(this);
        headLayout = (LinearLayout) findViewById(R.id.layhead);
        headLayout.setOnClickListener(this);
        remarkLayout = (LinearLayout) findViewById(R.id.layremark);
        remarkLayout.setOnClickListener(this);
    }

    private void initTextViews() {
        planTimeView = findTextView(R.id.inplanTime, R.id.tvValue);
        qcView = findTextView(R.id.inqc, R.id.tvValue);
        moneyView = findTextView(R.id.inmoney, R.id.tvValue);
        headView = findTextView(R.id.inhead, R.id.tvValue);
        remarkView = findTextView(R.id.inremark, R.id.tvValue);
    }

    private void initFormHints() {
        // The logged-in user is looked up through the user_id preference and becomes the default
        // head, both in headId and in the shown value.
        currentUser = userDao.getUserById(PrefsUtil.get(this, "user_id", "").toString());
        headId = currentUser.getUserId();

        // The first three labels get the required marker appended; head and remark labels do not.
        setTextOf(R.id.inplanTime, R.id.tvName, getString(R.string.backplan_plantime) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inqc, R.id.tvName, getString(R.string.backplan_qc) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inmoney, R.id.tvName, getString(R.string.backplan_money) + getString(R.string.crm_cluerequired));
        setTextOf(R.id.inhead, R.id.tvName, getString(R.string.backplan_head));
        setTextOf(R.id.inremark, R.id.tvName, getString(R.string.backplan_remark));

        //负责人默认为当前登录用户
        setTextOf(R.id.inhead, R.id.tvValue, currentUser.getRealName());
    }

    /**
     * Posts to contract/backplan/delete/{id} with an empty parameter list, so only the id in the
     * path selects the plan; ContractDeleteCallback handles the reply.
     */
    void deleteBackPlan(long id) {
        String url = UrlBuilder.create().append("contract").append("backplan").append("delete").append(String.valueOf(id)).toString();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        d p = new d();
        p.b(params);
        httpHelper.postWithToken(url, p, true, new ContractDeleteCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backplan_add;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Request codes pair with onActivityResult: 1 head, 2 money, 3 period, 4 remark. Plan time
        // needs no result and opens the date popup instead.
        switch (v.getId()) {
            case R.id.laymoney:
                intent.putExtra("title", getString(R.string.backplan_money));
                intent.putExtra("n", 2);
                intent.putExtra("values", moneyView.getText().toString());
                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.layhead:
                intent.putExtra("selected_one", true);
                intent.setClass(this, SDSelectContactActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.layqc:
                intent.setClass(this, SDCommSelectedActivity.class);
                intent.putExtra("title", ResourceUtil.getString(this, R.string.backplan_qc));
                intent.putExtra("selected_date", qcView.getText().toString());
                intent.putStringArrayListExtra("init_data", nperList);
                startActivityForResult(intent, 3);
                break;
            case R.id.layplanTime:
                // Shown at the bottom of the container, offset upward by the popup's own height.
                datePopup.showAtLocation(container, Gravity.BOTTOM, 0, -datePopup.getHeight());
                break;
            case R.id.layremark:
                intent.putExtra("title", getString(R.string.backplan_remark));
                intent.putExtra("n", 1);
                intent.putExtra("values", remarkView.getText().toString());
                intent.setClass(this, SDCrmEditTextActivity.class);
                startActivityForResult(intent, 4);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so every row keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    selectedUsers = (List<SDUserEntity>) data.getSerializableExtra("selected_data");
                    // Only the first selected contact is used; an empty list clears the shown
                    // name.
                    if (!selectedUsers.isEmpty() && selectedUsers.get(0) != null) {
                        headId = selectedUsers.get(0).getUserId();
                        headView.setText(selectedUsers.get(0).getRealName());
                    } else {
                        headView.setText("");
                    }
                    break;
                case 2:
                    moneyView.setText(data.getStringExtra("value"));
                    break;
                case 3:
                    // Example: picking the third entry returns 2, which shows nperList.get(2) and
                    // sets qc to 3; -1 means no position came back, and nothing changes.
                    int pos = data.getIntExtra("result_data", -1);
                    if (pos != -1) {
                        qcView.setText(nperList.get(pos));
                        // periods are numbered from 1
                        qc = pos + 1;
                    }
                    break;
                case 4:
                    remarkView.setText(data.getStringExtra("value"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDateSelected(int year, int month, int day, String dateText) {
        // Builds year-month-day from the numbers as given, with no zero padding and without using
        // dateText; for example, month 3 and day 5 end in "-3-5".
        planTimeView.setText(year + "-" + month + "-" + day);
    }


    @Override
    public void onCancel() {

    }

}
