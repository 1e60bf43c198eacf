/*
 * Screen for writing and sending a special work report, built on SendNormalApprovalActivity, whose
 * shared fields it reads and writes: contentEdit, approvers, topics, ccUsers, positions,
 * customers, contacts, requestParams and workReportEntity. initViews finds the title and content
 * views, and init refills them when a draft is reopened. The title bar's right button posts the
 * form with its attachments to the specialworkreport save URL. supportsAt checks title, content
 * and approver and copies the title into workReportEntity, as handleBack also does before the base
 * class handles leaving.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class SendSpecialWorkReportActivity extends SendNormalApprovalActivity {

    private TextView contentText;
    private TextView titleText;

    @Override
    protected void initViews() {
        // The base views must exist before this screen's own views are looked up and registered.
        super.initViews();
        setTitleText(getString(R.string.specialworkreport));
        contentText = (TextView) findViewById(R.id.te_content);
        titleText = (TextView) findViewById(R.id.te_title);
        contentText.setOnTouchListener(this);
        titleText.setOnTouchListener(this);
        bindContentView(contentText);
    }

    /** A reopened draft: the base class has read its report once initViews built the form. */
    @Override
    protected void init() {
        super.init();
        // All three must be set: draftEntity supplies the content and workReportEntity the title,
        // so a fresh form stays empty.
        if (isDraftEdit && draftEntity != null && workReportEntity != null) {
            contentText.setText(draftEntity.getContent());
            titleText.setText(workReportEntity.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_special_work_report;
    }

    @Override
    public void onClickTitleRightBtn(View view) {
        submitReport();
    }

    @Override
    protected boolean supportsAt() {
        // Checks run in order, and the first failure shows its toast and returns false; only when
        // title, content and at least one approver are present is the title copied into
        // workReportEntity and true returned.
        if (titleText.getText().toString().equals("")) {
            ToastUtil.showLongToast("特殊事务标题不能为空");
        } else if (contentEdit.getText().toString().equals("")) {
            ToastUtil.showLongToast("特殊事务内容不能为空");
        } else if (approvers == null || approvers.isEmpty()) {
            ToastUtil.showLongToast(getString(R.string.approval_notnull));
        } else {
            updateEntityTitle();
            return true;
        }
        return false;
    }

    @Override
    public int getAttachCount() {
        return 107;
    }

    private void submitReport() {
        String targetUrl = UrlBuilder.create().append("specialworkreport").append("save").toString();
        // A new RequestParams is built on every submit, so nothing carries over from an earlier
        // attempt.
        requestParams = new RequestParams();

        String content = contentEdit.getText().toString().trim();

        // The topic pair is built only when topics were chosen, as JSON of their ids.
        if (topics != null && !topics.isEmpty())
            requestParams.a(new BasicNameValuePair("topic", jsonUtils.toJson(getTopicIds(topics))));
        requestParams.a(new BasicNameValuePair("departmentId", departmentId + ""));
        requestParams.c("applyUserId", PrefsUtil.get(this, "user_id", "").toString());
        requestParams.c("companyid", PrefsUtil.get(this, "company_id", "").toString());
        requestParams.c("title", titleText.getText().toString());
        requestParams.c("fromwhere", "Android");
        // lecture carries the content trimmed of leading and trailing whitespace, while the title
        // goes as typed.
        requestParams.c("lecture", content);
        addContentParams(requestParams, contentEdit);
        if (approvers != null && !approvers.isEmpty()) {
            // Only the first approver's id is sent, though several may be selected.
            requestParams.c("approvelUserId", "" + approvers.get(0).getUserId());
        }
        if (ccUsers != null && !ccUsers.isEmpty()) {
            if (ccUsers != null && !ccUsers.isEmpty()) {
                requestParams.c("cc", jsonUtils.toJson(toUserIds(ccUsers)));
            }
        }
        if (positions != null && !positions.equals("")) {
            requestParams.c("positions", positions);
        }
        if(customers != null && !customers.isEmpty()) {
            requestParams.c("customIds", jsonUtils.toJson(getCompanyIds(customers)));
        }

        if (contacts != null && !contacts.isEmpty()) {
            requestParams.c("contactIds", jsonUtils.toJson(getContactIds(contacts)));
        }
        // The list starts empty and goes first to calcUploadSize under the key specialworkreport,
        // then to uploadFiles under workrepotspecial; uploadFiles runs only when the size result
        // stays below the limit.
        ArrayList<SDFileListEntity> fileEntities = new ArrayList<>();
        // uploads of 2 GB or more are refused
        if (calcUploadSize(fileEntities, "specialworkreport") >= 2147483648L) {
            ToastUtil.showLongToast(getString(R.string.upload_max));
        } else {
            uploadFiles(targetUrl, fileEntities, "workrepotspecial");
        }
    }

    protected void updateEntityTitle() {
        // Created on demand so the title can be stored even when no report entity came with the
        // screen.
        if (workReportEntity == null) {
            workReportEntity = new SDWorkReportEntity();
        }
        workReportEntity.setTitle(titleText.getText().toString());
    }

    @Override
    protected void handleBack() {
        // The title is stored before the base class handles going back, so that step sees the
        // current title.
        updateEntityTitle();
        super.handleBack();
    }
}
