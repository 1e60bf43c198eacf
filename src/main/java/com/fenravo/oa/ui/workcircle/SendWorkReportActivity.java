/*
 * Screen for writing and sending an ordinary work report on top of SendNormalApprovalActivity. It
 * shares the base class's selected approvers, topics, copy-to users, positions, customers,
 * contacts and workReportEntity. initViews finds the title and content views, and init refills
 * them from a reopened draft. supportsAt checks title, content and approver and stores the title.
 * The title bar's right button posts the form with attachments to the workreport save URL, and
 * handleBack stores the title before the base class leaves.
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

public class SendWorkReportActivity extends SendNormalApprovalActivity {

    private TextView contentText;
    private TextView titleText;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(getString(R.string.workreport));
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
        // Only a reopened draft with a draftEntity refills the form: content comes from
        // draftEntity and the title from workReportEntity.
        if (isDraftEdit && draftEntity != null) {
            contentText.setText(draftEntity.getContent());
            titleText.setText(workReportEntity.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_work_report;
    }

    @Override
    public void onClickTitleRightBtn(View view) {
        submitReport();
    }

    @Override
    protected boolean supportsAt() {
        // The first failed check shows its toast and returns false; when all pass, the title is
        // stored in workReportEntity and true is returned.
        if (titleText.getText().toString().equals("")) {
            ToastUtil.showLongToast("事务标题不能为空");
        } else if (contentEdit.getText().toString().equals("")) {
            ToastUtil.showLongToast("事务内容不能为空");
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
        return 106;
    }

    private void submitReport() {
        String targetUrl = UrlBuilder.create().append("workreport").append("save").toString();
        // Rebuilt on each submit so no values carry over from an earlier attempt.
        requestParams = new RequestParams();
        String content = contentEdit.getText().toString().trim();
        requestParams.a(new BasicNameValuePair("departmentId", departmentId + ""));
        // The topic pair is built only when topics were chosen, as JSON of their ids.
        if (topics != null && !topics.isEmpty())
            requestParams.a(new BasicNameValuePair("topic", jsonUtils.toJson(getTopicIds(topics))));
        requestParams.c("applyUserId", PrefsUtil.get(this, "user_id", "").toString());
        requestParams.c("companyid", PrefsUtil.get(this, "company_id", "").toString());
        requestParams.c("fromwhere", "Android");
        requestParams.c("title", titleText.getText().toString());
        // lecture carries the content trimmed of surrounding whitespace, while the title goes as
        // typed.
        requestParams.c("lecture", content);
        addContentParams(requestParams, contentEdit);
        if (approvers != null && !approvers.isEmpty()) {
            // Only the first approver's id is sent, under approvelUserId.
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
        // The empty list goes to calcUploadSize under workreport and then to uploadFiles under
        // workrepot, and the upload starts only when the size stays below the limit.
        ArrayList<SDFileListEntity> fileEntities = new ArrayList<>();
        // uploads of 2 GB or more are refused
        if (calcUploadSize(fileEntities, "workreport") >= 2147483648L) {
            ToastUtil.showLongToast(getString(R.string.upload_max));
        } else {
            uploadFiles(targetUrl, fileEntities, "workrepot");
        }
    }

    protected void updateEntityTitle() {
        // Created on demand so the title can be kept even without a report entity from a draft.
        if (workReportEntity == null) {
            workReportEntity = new SDWorkReportEntity();
        }
        workReportEntity.setTitle(titleText.getText().toString());
    }

    @Override
    protected void handleBack() {
        // Storing the title first lets the base class's back handling see it.
        updateEntityTitle();
        super.handleBack();
    }
}
