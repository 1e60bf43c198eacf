/*
 * Form for filing a new marketing activity for approval: title, start and end time, place, content
 * and amount, plus the submitter, department, approver and cc data inherited from
 * BaseNewsActivity. The time fields are filled only through a DatePickerPopup, and pickerTarget
 * records which field opened it. validateForm checks the fields, buildBean copies them into
 * activityBean, and submitActivity posts that bean to the marketing save endpoint with
 * MarketSubmitCallback. submitActivity reads activityBean, so buildBean must run before it.
 */
package com.fenravo.oa.ui.crm.market;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MarketActivityBean;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarketActivity extends BaseNewsActivity implements DatePickerListener {

    private TextAndEditView titleView;
    private TextAndEditView startTimeView;
    private TextAndEditView endTimeView;
    private TextAndEditView addressView;
    private TextAndEditView contentView;
    private TextAndEditView moneyView;

    private View decorView;
    private DatePickerPopup pickerDialog;
    /**
     * Which time field the open picker fills: 1 means start, any other value means end (onClick
     * uses 2).
     */
    private int pickerTarget;

    /**
     * Null until buildBean first runs; each buildBean call replaces it.
     */
    MarketActivityBean activityBean;

    /**
     * Does nothing when the input method is not active or there is no focused view with a window
     * token.
     */
    public void hideKeyboard() {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputmanger.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Builds a new bean from the form and the inherited ids. userId and companyId are parsed as
     * longs and the amount as a double, so non-numeric text throws NumberFormatException. It
     * always returns true.
     */
    final boolean buildBean() {
        activityBean = new MarketActivityBean();
        activityBean.setCreateId(Long.parseLong(userId));
        activityBean.setCompanyId(Long.parseLong(companyId));
        activityBean.setDepartmentId(departmentId);
        activityBean.setMarketName(titleView.getContent());
        activityBean.setLocation(addressView.getContent());
        activityBean.setStartTime(startTimeView.getContent());
        activityBean.setEndTime(endTimeView.getContent());
        activityBean.setRealCost(Double.parseDouble(moneyView.getContent()));
        activityBean.setDiscription(contentView.getContent());
        activityBean.setApprovalUserId(approvalUserId);
        activityBean.setCcStr(ccUserIds);
        return true;
    }

    /**
     * Checks fields in screen order and stops at the first problem, with a toast naming it.
     * Besides emptiness, it requires the start to be strictly before the end according to
     * DateUtil.isBefore.
     */
    final boolean validateForm() {
        if (TextUtils.isEmpty(titleView.getContent())) {
            ToastUtil.showToast("活动标题不能为空");
            return false;
        } else if (TextUtils.isEmpty(startTimeView.getContent())) {
            ToastUtil.showToast("启动时间不能为空");
            return false;
        } else if (TextUtils.isEmpty(endTimeView.getContent())) {
            ToastUtil.showToast("结束时间不能为空");
            return false;
        } else if (!DateUtil.isBefore(startTimeView.getContent(), endTimeView.getContent())) {
            ToastUtil.showToast("结束时间必须大于启动时间");
            return false;
        } else if (TextUtils.isEmpty(addressView.getContent())) {
            ToastUtil.showToast("活动地点不能为空");
            return false;
        } else if (TextUtils.isEmpty(contentView.getContent())) {
            ToastUtil.showToast("活动内容不能为空");
            return false;
        } else if (TextUtils.isEmpty(moneyView.getContent())) {
            ToastUtil.showToast("涉及金额不能为空");
            return false;
        }
        return true;
    }

    /**
     * Each bean field goes out as one form pair. Ids and the amount pass through String.valueOf,
     * so an amount of 1500 is sent as the text 1500.0.
     */
    final void submitActivity() {
        String url = UrlBuilder.create().append("marketing").append("save").toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("createId", String.valueOf(activityBean.getCreateId())));
        params.add(new BasicNameValuePair("departmentId", String.valueOf(activityBean.getDepartmentId())));
        params.add(new BasicNameValuePair("companyId", String.valueOf(activityBean.getCompanyId())));
        params.add(new BasicNameValuePair("marketName", activityBean.getMarketName()));
        params.add(new BasicNameValuePair("location", activityBean.getLocation()));
        params.add(new BasicNameValuePair("startTime", activityBean.getStartTime()));
        params.add(new BasicNameValuePair("endTime", activityBean.getEndTime()));
        params.add(new BasicNameValuePair("realCost", String.valueOf(activityBean.getRealCost())));
        params.add(new BasicNameValuePair("discription", activityBean.getDiscription()));
        params.add(new BasicNameValuePair("approvalUserId", String.valueOf(activityBean.getApprovalUserId())));
        params.add(new BasicNameValuePair("cc", activityBean.getCcStr()));
        RequestParams requestParams = new RequestParams();
        requestParams.b(params);
        httpHelper.post(url, requestParams, true, new MarketSubmitCallback(this));
    }

    /**
     * Disables both time fields and sends their clicks to onClick, which opens the date picker for
     * them.
     */
    private void initTimeFields() {
        startTimeView.setEnabled(false);
        startTimeView.setOnClickListener(this);

        endTimeView.setEnabled(false);
        endTimeView.setOnClickListener(this);
    }

    @Override
    public void onDateSelected(int year, int month, int day, String hour) {
        Calendar time = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsing the assembled text with the same pattern and formatting it back zero-pads
            // single-digit parts before it is stored.
            time.setTime(format.parse(year + "-" + month + "-" + day + " " + hour + ":" + "00"));
            // A start equal to the end is accepted (<=). A later start is refused with a toast,
            // and the field keeps its old value.
            if (pickerTarget == 1) {
                // 开始
                if (!TextUtils.isEmpty(endTimeView.getContent())) {
                    // 开始时间不能大于结束时间
                    if (time.getTimeInMillis() <= format.parse(endTimeView.getContent()).getTime()) {
                        startTimeView.setValue(format.format(time.getTime()));
                    } else {
                        ToastUtil.showLongToast("开始时间不能大于结束时间!");
                    }
                } else {
                    startTimeView.setValue(format.format(time.getTime()));
                }
            } else {
                // Same rule from the end side: an end equal to the start is accepted.
                if (!TextUtils.isEmpty(startTimeView.getContent())) {
                    // 结束时间不能小于开始时间
                    if (format.parse(startTimeView.getContent()).getTime() <= time.getTimeInMillis()) {
                        endTimeView.setValue(format.format(time.getTime()));
                    } else {
                        ToastUtil.showLongToast("结束时间不能小于开始时间!");
                    }
                } else {
                    endTimeView.setValue(format.format(time.getTime()));
                }
            }
        } catch (Exception e) {
            // Parse failures, including unparsable text already in the other field, are only
            // logged and leave both fields unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.marketing_activity_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tad_start_time:
                hideKeyboard();
                // The popup is shown before the target is set; this is harmless because the
                // selection callback only fires after the user picks.
                pickerDialog.showAtLocation(decorView, Gravity.BOTTOM, 0, -pickerDialog.getHeight());
                pickerTarget = 1;
                break;
            case R.id.tad_end_time:
                hideKeyboard();
                pickerDialog.showAtLocation(decorView, Gravity.BOTTOM, 0, -pickerDialog.getHeight());
                pickerTarget = 2;
                break;
        }
    }

    @Override
    protected void initViews() {
        // decorView anchors the picker popup, so it must be set before any time field is tapped.
        decorView = getWindow().getDecorView();
        pickerDialog = new DatePickerPopup(this, this);

        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.market_activity_new));
        setRightText(getString(R.string.market_activity_submit), new MarketApplyClickListener(this));

        setTimeLabel(getString(R.string.market_activity_submit_time));
        setDepartmentLabel(getString(R.string.market_activity_submit_department));
        setSubmitterLabel(getString(R.string.market_activity_submit_people));

        titleView = (TextAndEditView) findViewById(R.id.tad_title);
        startTimeView = (TextAndEditView) findViewById(R.id.tad_start_time);
        endTimeView = (TextAndEditView) findViewById(R.id.tad_end_time);
        addressView = (TextAndEditView) findViewById(R.id.tad_address);
        contentView = (TextAndEditView) findViewById(R.id.tad_content);
        moneyView = (TextAndEditView) findViewById(R.id.tad_money);

        initTimeFields();
    }
}
