/*
 * A form for a new market application, built on the shared two-date form. initViews wires the
 * fields; the contact row opens a picker, and its first returned user becomes the contact. Each
 * date row gets its own listener so the shared popup fills the right date. Submitting runs
 * validateInput, then submit, which posts every field together with the inherited user, company,
 * department, approver and cc values.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.text.TextUtils;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * New market application: title, contact person (contact picker), start and end date, content;
 * it needs an approver.
 */
public class SDCrmMarketApplayAddActivity extends MarketDatesActivity {

    /**
     * Request code for the contact picker; onActivityResult accepts a result only under this code.
     */
    static final int PICK_CONTACT = 12654;

    /**
     * Users from the picker; only the first is shown and sent, and it stays null until a pick
     * succeeds.
     */
    List<SDUserEntity> selectedUsers;
    TextAndEditView titleView, contactView, contentView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.sd_crm_market_apply_add;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.market_apply_new));
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.crm_chance_submit), new MarketApplyAddSaveListener(this));
        // initDates must run before the two date rows get listeners, since it finds startTimeView
        // and endTimeView.
        initDates(R.id.apply_start_time, R.id.apply_end_time);
        titleView = (TextAndEditView) findViewById(R.id.apply_title);
        contactView = (TextAndEditView) findViewById(R.id.apply_contact);
        contentView = (TextAndEditView) findViewById(R.id.apply_content);
        contactView.setOnClickListener(new MarketApplyAddContactListener(this));
        startTimeView.setOnClickListener(new ShowApplyPopupListener(this));
        endTimeView.setOnClickListener(new HideApplyPopupListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three checks must all hold: the request code matches, the result is RESULT_OK, and data
        // is non-null. A cancelled pick changes nothing.
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK && data != null) {
            selectedUsers = (ArrayList<SDUserEntity>) data.getSerializableExtra("selected_data");
            // An empty or missing list keeps the previous contact and its text.
            if (selectedUsers != null && !selectedUsers.isEmpty()) {
                contactView.setValue(selectedUsers.get(0).getRealName());
            }
        }
    }

    /**
     * The checks run in form order, and the first failing one shows its toast. Datesvalid shows
     * its own toast, so its branch returns false directly.
     */
    final boolean validateInput() {
        if (TextUtils.isEmpty(titleView.getContent())) {
            ToastUtil.showLongToast("申请标题不能为空");
        } else if (!datesValid("申请时间不能为空")) {
            return false;
        } else if (TextUtils.isEmpty(contentView.getContent())) {
            ToastUtil.showLongToast("申请内容不能为空");
        } else if (approvalUserId == -1) {
            ToastUtil.showLongToast("审阅人不能为空");
        } else {
            return true;
        }
        return false;
    }

    final void submit() {
        String url = UrlBuilder.create().append("marketApproval").append("save").toString();
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        params.c("companyId", companyId);
        params.c("departmentId", String.valueOf(departmentId));
        params.c("title", titleView.getContent());
        params.c("startTime", startTimeView.getContent());
        params.c("endTime", endTimeView.getContent());
        params.c("content", contentView.getContent());
        // contactId is sent only when a contact was picked, using the first user's id as a string.
        if (selectedUsers != null && !selectedUsers.isEmpty()) {
            params.c("contactId", String.valueOf(selectedUsers.get(0).getUserId()));
        }
        params.c("approvalUserId", String.valueOf(approvalUserId));
        params.c("cc", ccUserIds);
        // ApplySubmitCallback gets this activity to act on the response.
        httpHelper.postWithToken(url, params, true, new ApplySubmitCallback(this));
    }
}
