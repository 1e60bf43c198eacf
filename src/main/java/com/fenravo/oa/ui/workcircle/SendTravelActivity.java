/*
 * Screen for filing a business-trip request on top of SendNormalApprovalActivity, with a title, a
 * reason, a route, an advance amount, a vehicle and departure and return dates. One
 * DatePickerPopup serves both date rows, and isSetOutPicked records which row the next picked date
 * fills. supportsAt validates the form and stores its values in subject, trip, advancePayment,
 * travelTitle and a fresh attachments list. submitTravel later sends those stored values, so it
 * depends on that validation having run first. The right title button copies the form into
 * travelEntity and posts it to the traveltable save URL, and handleBack also copies the form
 * before leaving.
 */
package com.fenravo.oa.ui.workcircle;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.chatuidemo.widget.PasteEditText;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.input.DecimalInputWatcher;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SendTravelActivity extends SendNormalApprovalActivity implements
        DatePickerListener {
    private PasteEditText reasonEditText;
    private EditText wayEditText;
    private LinearLayout setOutLayout;
    private LinearLayout returnLayout;
    private EditText borrowEditText;
    private TextView trafficText;
    private TextView setOutTimeText;
    private TextView returnTimeText;

    /**
     * One popup is reused for both date rows; onCancel does nothing, so dismissing it keeps the
     * dates already shown.
     */
    private DatePickerPopup timeDialog;
    /**
     * True after the departure row was tapped, false after the return row; onDateSelected reads it
     * to choose the target text view.
     */
    private boolean isSetOutPicked;
    private ViewGroup dialogParent;
    /**
     * This and the next three fields are captured by supportsAt and sent by submitTravel.
     */
    private String trip;
    private String advancePayment;
    private String subject;
    private String travelTitle;
    private TextView titleText;
    /**
     * Created fresh in supportsAt, where calcUploadSize receives it, and then handed to
     * uploadFiles by submitTravel; it stays null until supportsAt reaches that branch.
     */
    private List<SDFileListEntity> attachments;

    @Override
    protected void initViews() {
        super.initViews();
        reasonEditText = (PasteEditText) findViewById(R.id.et_travel_reason);
        wayEditText = (EditText) findViewById(R.id.et_travel_way);
        setOutLayout = (LinearLayout) findViewById(R.id.pl_setout_time);
        returnLayout = (LinearLayout) findViewById(R.id.pl_return_time);
        borrowEditText = (EditText) findViewById(R.id.et_travel_borrow);
        trafficText = (TextView) findViewById(R.id.et_travel_traffic);
        setOutTimeText = (TextView) findViewById(R.id.tv_setout_time);
        returnTimeText = (TextView) findViewById(R.id.tv_return_time);
        titleText = (TextView) findViewById(R.id.et_title);
        setOutLayout.setOnClickListener(this);
        returnLayout.setOnClickListener(this);
        timeDialog = new DatePickerPopup(this, this);
        // The first child of the window's decor view serves as the anchor the popup is shown
        // against.
        dialogParent = (ViewGroup) ((ViewGroup) getWindow().getDecorView()).getChildAt(0);
        // The advance field takes digits and a decimal point only.
        borrowEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        borrowEditText.setMaxLines(10);
        borrowEditText.addTextChangedListener(new DecimalInputWatcher(borrowEditText, 7, 2));
        titleText.setOnClickListener(this);
        reasonEditText.setOnClickListener(this);
        borrowEditText.setOnClickListener(this);
        wayEditText.setOnClickListener(this);
        setTitleText("新建差旅");
        bindContentView((View) reasonEditText);
    }

    /** A reopened draft: the base class has read its trip once initViews built the form. */
    @Override
    protected void init() {
        super.init();
        // Only a reopened draft with a travelEntity refills the form; the reason is passed through
        // SmileUtils.getSmiledText, while the other fields are set as plain text.
        if (isDraftEdit && travelEntity != null) {
            reasonEditText.setText(SmileUtils.getSmiledText(this, travelEntity.getTrSubject()));
            borrowEditText.setText(travelEntity.getTrAdvance());
            wayEditText.setText(travelEntity.getTrip());
            setOutTimeText.setText(travelEntity.getGoOff());
            returnTimeText.setText(travelEntity.getArrtivalTime());
            trafficText.setText(travelEntity.getVehicle());
            titleText.setText(travelEntity.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_travel;
    }

    private void showTimeDialog() {
        // Only the date wheels are offered, since submitTravel fixes the submitted times to
        // midnight.
        timeDialog.hideHourMinuteWheel();
        // The popup is shown at the bottom of the anchor, with its own height as the y offset.
        timeDialog.showAtLocation(dialogParent, Gravity.BOTTOM, 0, timeDialog.getHeight());
    }

    @Override
    protected boolean supportsAt() {
        // Fields are captured before any check so submitTravel can use them afterwards; the reason
        // is read from contentEdit.
        subject = contentEdit.getText().toString();
        trip = wayEditText.getText().toString();
        advancePayment = borrowEditText.getText().toString();
        travelTitle = titleText.getText().toString();
        // The first empty or invalid field shows its toast, and false is returned.
        if (TextUtils.isEmpty(travelTitle)) {
            ToastUtil.showToast("差旅标题不能为空");
        } else if (subject.equals("")) {
            ToastUtil.showToast("出差理由不能为空");
        } else if (TextUtils.isEmpty(setOutTimeText.getText().toString())) {
            ToastUtil.showToast("出发时间不能为空");
        } else if (TextUtils.isEmpty(returnTimeText.getText().toString())) {
            ToastUtil.showToast("返回时间不能为空");
        } else if (!DateUtil.isBefore(setOutTimeText.getText().toString(), returnTimeText.getText().toString())) {
            ToastUtil.showToast("返回时间必须大于出发时间");
        } else if (advancePayment.equals("")) {
            ToastUtil.showToast("借支金额不能为空");
        } else {
            // A fresh list is made each time, so attachments from an earlier validation are not
            // reused.
            attachments = new ArrayList<>();
            // uploads of 2 GB or more are refused
            if (calcUploadSize(attachments, "travel") >= 2147483648L) {
                ToastUtil.showLongToast(getString(R.string.upload_max));
            } else {
                // True only when every field passes and the upload size stays under the limit.
                return true;
            }
        }
        return false;
    }

    private void submitTravel() {
        String targetUrl = UrlBuilder.create().append("traveltable").append("save").toString();
        requestParams = new RequestParams();
        // applyUserId comes from the base class's userId here, not from preferences as in the
        // report screens.
        requestParams.c("applyUserId", userId);
        if (approvers != null && !approvers.isEmpty()) {
            // Only the first approver's id is sent, under the key approverUserId.
            requestParams.c("approverUserId", "" + approvers.get(0).getUserId());
        }
        requestParams.c("departmentId", String.valueOf(departmentId));
        requestParams.c("companyid", PrefsUtil.get(this, "company_id", "").toString());
        requestParams.a(new BasicNameValuePair("trSubject", subject)); // 出差原因
        requestParams.a(new BasicNameValuePair("trAdvance", advancePayment));
        requestParams.a(new BasicNameValuePair("trip", trip));
        requestParams.a(new BasicNameValuePair("fromwhere", "Android"));
        requestParams.a(new BasicNameValuePair("title", travelTitle));
        addContentParams(requestParams, contentEdit);
        if (topics != null && !topics.isEmpty()) {
            requestParams.a(new BasicNameValuePair("topic", jsonUtils.toJson(getTopicIds(topics))));
        }
        // The picker only yields a date, so midnight is appended to make a full date-time value
        // for goOff and arrtivalTime.
        requestParams.a(new BasicNameValuePair("goOff", setOutTimeText.getText().toString() + " 00:00:00")); // 出发时间

        requestParams.a(new BasicNameValuePair("arrtivalTime", returnTimeText.getText().toString() + " 00:00:00")); // 返回时间
        requestParams.a(new BasicNameValuePair("vehicle", trafficText.getText().toString())); // 交通工具

        if (ccUsers != null && !ccUsers.isEmpty()) {
            requestParams.c("cc", jsonUtils.toJson(toUserIds(ccUsers)));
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
        // attachments is the list supportsAt prepared; no size check is repeated here.
        uploadFiles(targetUrl, attachments, "travel");
    }

    @Override
    public int getAttachCount() {
        return 105;
    }

    @Override
    public void onClickTitleRightBtn(View v) {
        // Only the approver is checked here; when one is present, the form is copied into
        // travelEntity before sending.
        if (approvers == null || approvers.isEmpty()) {
            ToastUtil.showLongToast(getString(R.string.approval_notnull));
        } else {
            fillTravelEntity();
            submitTravel();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDateSelected(int year, int month, int day, String displayText) {
        // Month and day are joined without zero padding, and the picker's displayText is not used.
        String date = year + "-" + month + "-" + day;
        if (isSetOutPicked) {
            setOutTimeText.setText(date);
        } else {
            returnTimeText.setText(date);
        }
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, then the two date rows open the picker.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pl_setout_time:
                isSetOutPicked = true;
                // The keyboard is hidden before the popup opens at the bottom of the screen.
                hideKeyboard();
                showTimeDialog();
                break;
            case R.id.pl_return_time:
                isSetOutPicked = false;
                hideKeyboard();
                showTimeDialog();
                break;
        }
    }

    private void fillTravelEntity() {
        // Created on demand so a new request also has an entity to fill; every form field is
        // copied, even when empty.
        if (travelEntity == null) {
            travelEntity = new SDTravelEntity();
        }
        travelEntity.setApplyUserId(userId);
        travelEntity.setTrSubject(contentEdit.getText().toString());
        travelEntity.setTrAdvance(borrowEditText.getText().toString());
        travelEntity.setTrip(wayEditText.getText().toString());
        travelEntity.setGoOff(setOutTimeText.getText().toString());
        travelEntity.setArrtivalTime(returnTimeText.getText().toString());
        travelEntity.setVehicle(trafficText.getText().toString());
        travelEntity.setTitle(titleText.getText().toString());
    }

    @Override
    protected void handleBack() {
        // The form is copied first so the base class's back handling sees the latest values.
        fillTravelEntity();
        super.handleBack();
    }
}
