/*
 * Edits one value handed in by intent and either returns it to the caller or posts it as a new
 * topic. initViews reads the title, the input type "n", a set of boolean kind flags, the length
 * limit "mx_z" and the starting value, then configures the field to match. Which mode applies is
 * chosen by comparing the title with string resources. onTextChanged enforces per-kind limits
 * while the user types. submit, reached through the right title button's listener, validates
 * again. It either sets RESULT_OK with the text under "value" and finishes, or wraps the text in
 * '#' and calls sendTopic. The value field is shared: beforeTextChanged stores the text as it was
 * before each edit, so onTextChanged can restore it when a limit is exceeded.
 */
package com.fenravo.oa.ui.crm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

/**
 * 修改一行文本
 */
public class SDCrmEditTextActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent key of the starting value. initViews calls value.equals on it, so the extra must be
     * present, or a NullPointerException follows.
     */
    public static String valueExtraKey = "values";
    boolean isPosting;
    private String title;
    private String value = "";
    /**
     * Besides the listed types, 3 installs ContactNameKeyListener and 5 installs PhoneKeyListener
     * with a 13-character limit.
     */
    private int inputType = 0; // 1：至少三行 2：数字 4：密码
    private EditText valueEdit;
    /**
     * Kind flags read from intent extras, each defaulting to false. Several may be true at once,
     * and submit and onTextChanged test them in a fixed order, so the first match wins.
     */
    private boolean isPhone = false;
    private boolean isEmail = false;
    private boolean isSum = false;
    private boolean isQq = false;
    private boolean isUrl = false;
    private boolean isSale = false;
    private boolean isWeixin = false;
    private boolean isCell = false;
    private boolean isTopic = false;
    /**
     * Becomes -1 when the "mx_z" extra is absent, which means no length filter.
     */
    private int maxLength = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_oneedittext;
    }

    final void submit() {
        // The trimmed text is what gets validated and returned.
        value = valueEdit.getText().toString().trim();
        // Topic path: the emptiness test looks at the raw text. '#' is then added only where it is
        // missing, so "news" becomes "#news#" and "#news" becomes "#news#".
        if (title.equals(getString(R.string.topic_add))) {
            if (TextUtils.isEmpty(valueEdit.getText())) {
                ToastUtil.showToast(getString(R.string.topic_nonull));
            } else {
                if (!valueEdit.getText().toString().startsWith("#") || !valueEdit.getText().toString().startsWith("#")) {
                    value = "#" + value;
                }
                if (!value.endsWith("#") || !value.endsWith("#")) {
                    value = value + "#";
                }
                sendTopic();
            }

        } else {
            Intent intent = new Intent();
            Bundle b = new Bundle();

            // A website must start with "http" or "www". Otherwise a toast appears and the screen
            // stays open.
            if (title.equals(getString(R.string.customer_webside))) {
                if (!valueEdit.getText().toString().trim().startsWith("http")
                        && !valueEdit.getText().toString().trim().startsWith("www")) {
                    ToastUtil.showLongToast(getString(R.string.customer_webside_wrong));
                } else {
                    b.putString("value", value);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (isSum) {
                // Amounts that fail to parse, or reach 10,000,000 or more, keep the screen open. A
                // value with no dot gets ".00", so "1500" returns "1500.00", while "12.5" is
                // returned as it is.
                double sum;
                try {
                    sum = Double.valueOf(valueEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(getString(R.string.righstyle));
                    return;
                }
                if (sum >= 10000000) {
                    ToastUtil.showLongToast(title + getString(R.string.cannotgreaterthan));
                } else {
                    if (value.indexOf(".") == -1) {
                        value = value + ".00";
                    }
                    b.putString("value", value);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (isPhone && !isCell) {
                if (!ResourceUtil.isPhoneNumber(value)) {
                    ToastUtil.showLongToast(getString(R.string.p_phone));
                } else {
                    b.putString("value", value);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (isQq) {
                // QQ values shorter than 6 characters are rejected.
                if (value.length() < 6) {
                    ToastUtil.showToast(getString(R.string.righstyle));
                } else {
                    b.putString("value", value);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (isEmail) {
                if (ResourceUtil.isEmail(value)) {
                    b.putString("value", value);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showLongToast(getString(R.string.not_email));
                }
            } else if (isUrl) {
                // When isUrl fails, the screen stays open with no message.
                if (ResourceUtil.isUrl(value)) {
                    b.putString("value", value);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // A discount with no dot gets ".0", so "8" returns "8.0".
                if (isSale && value.indexOf(".") == -1) {
                    value = value + ".0";
                }

                // Cell-only requires a cell number. Cell-plus-phone accepts either form. Any other
                // kind is returned without a check.
                if (isCell && !isPhone && !ResourceUtil.isCellNumber(value)) {
                    ToastUtil.showLongToast(getString(R.string.not_cell));

                } else if (isCell && isPhone && !ResourceUtil.isCellNumber(value) && !ResourceUtil.isPhoneNumber(value)) {
                    ToastUtil.showLongToast(getString(R.string.not_cellormobilephone));
                } else {
                    b.putString("value", value);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the pre-edit text, which onTextChanged puts back with setText when an edit breaks
        // a limit.
        value = s.toString();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The "title" extra is required, since trim on a missing string throws.
        title = intent.getStringExtra("title").trim();
        inputType = intent.getIntExtra("n", 0);
        isPhone = intent.getBooleanExtra("isphone", false);
        isEmail = intent.getBooleanExtra("isemail", false);
        isSum = intent.getBooleanExtra("issum", false);
        isQq = intent.getBooleanExtra("isqq", false);
        isUrl = intent.getBooleanExtra("isurl", false);
        isSale = intent.getBooleanExtra("issale", false);
        isWeixin = intent.getBooleanExtra("isweixin", false);
        isCell = intent.getBooleanExtra("iscell", false);
        isTopic = intent.getBooleanExtra("istopic", false);
        maxLength = intent.getIntExtra("mx_z", -1);
        setTitleText(title);
        setLeftIcon(R.drawable.folder_back);
        value = intent.getStringExtra(valueExtraKey);
        valueEdit = (EditText) findViewById(R.id.edValue);
        // The watcher is attached only for these kinds, and also below for the activity-name title
        // and input type 5. Other kinds skip onTextChanged's checks.
        if (isSum || isQq || isSale || isPhone || isEmail || isWeixin || isTopic) {
            valueEdit.addTextChangedListener(this);
        }
        // A watcher may already be attached here, so setting the starting text also runs
        // beforeTextChanged and onTextChanged.
        if (!value.equals("")) {
            valueEdit.setText(value);
            int length = value.length();
            valueEdit.setSelection(length);
        }
        if (title.equals(getString(R.string.activity_name))) {
            // setFilters replaces the whole filter array. If "mx_z" is also given, its filter
            // below replaces this 20-character limit.
            valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            valueEdit.addTextChangedListener(this);
        }
        if (title.equals(getString(R.string.topic_add))) {
            // Topic-add gets a submit button with its own listener. Every other title gets a save
            // button.
            setRightText(getString(R.string.crm_chance_submit), new CrmEditTextClickListener(this));
        } else {
            setRightText(getString(R.string.save), new CrmEditTextAltClickListener(this));
        }
        // No sign and a decimal point allowed, used only for input type 2.
        DigitsKeyListener myDigit = new DigitsKeyListener(false, true);
        if (inputType == 2) {
            valueEdit.setKeyListener(myDigit);
        }
        if (maxLength != -1) {
            valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Each setKeyListener replaces the previous one. The website/email listener is set last,
        // so it wins over a type 3 or type 5 listener.
        if (inputType == 3) {
            valueEdit.setKeyListener(new ContactNameKeyListener(this));
        }
        if (inputType == 5) {
            valueEdit.addTextChangedListener(this);
            valueEdit.setKeyListener(new PhoneKeyListener(this));
        }
        if (title.equals(getString(R.string.customer_webside)) || isEmail) {
            valueEdit.setKeyListener(new UrlEmailKeyListener(this));
        }
        if (inputType == 1) {
            valueEdit.setMinLines(3);
        }
        if (inputType == 4) {
            valueEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 添加话题
     */
    protected void sendTopic() {
        // User and company ids come from preferences and fall back to empty strings.
        String userid = (String) PrefsUtil.get(SDCrmEditTextActivity.this, "user_id", "");
        String companyId = (String) PrefsUtil.get(SDCrmEditTextActivity.this, "company_id", "");
        String requestUrl = UrlBuilder.create().append("topic").append("save").toString();
        RequestParams params = new RequestParams();
        params.c("companyId", companyId);
        params.c("userId", userid);
        params.c("title", value);
        params.c("lz", "Android");
        // isPosting is raised before the dialog appears. The dialog ignores outside touches, but a
        // back press cancels it through DialogCancelListener.
        isPosting = true;
        final ProgressDialog post = new ProgressDialog(SDCrmEditTextActivity.this);
        post.setCanceledOnTouchOutside(false);
        post.setOnCancelListener(new DialogCancelListener(SDCrmEditTextActivity.this));
        post.setMessage(getString(R.string.Is_post));
        post.show();
        // TopicAddCallback receives the dialog so the response handling can close it.
        httpHelper.post(requestUrl, params, false,
                new TopicAddCallback(SDCrmEditTextActivity.this, post));
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity name only warns at 20 characters. The 20-character filter set in initViews
        // stops further input.
        if (title.equals(getString(R.string.activity_name))) {
            if (s.length() >= 20) {
                ToastUtil.showToast(ResourceUtil.getString(this, R.string.at_more) + "20" + ResourceUtil.getString(this, R.string.string_number));
            }
        } else if (isPhone && !isCell) {
            // A phone number of more than 11 characters is rolled back to the pre-edit text, with
            // the cursor moved to the end.
            if (s.length() > 11) {
                ToastUtil.showToast(getString(R.string.rightphonestyle));
                valueEdit.setText(value);
                valueEdit.setSelection(valueEdit.getText().length());
            }
        } else if (inputType == 5) {
            // Input type 5 rolls back past 13 characters without moving the cursor.
            if (s.length() > 13) {
                ToastUtil.showToast(getString(R.string.righstyle));
                valueEdit.setText(value);
            }
        } else if (isSum) {
            // Here value is the pre-edit text. Typing "8" after "1234567" gives length 8 with a
            // shorter old value, so "1234567" is restored. An old value of 8 or more characters
            // with no dot clears the field instead.
            if (value.indexOf(".") == -1) {
                if (s.length() == 8 && !s.toString().endsWith(".") && value.length() < 8) {
                    ToastUtil.showLongToast(title + "只能输入7位整数");
                    valueEdit.setText(value);
                    valueEdit.setSelection(valueEdit.getText().length());
                } else if (s.length() >= 8 && !s.toString().endsWith(".")) {
                    ToastUtil.showLongToast(title + "只能输入7位整数");
                    valueEdit.setText("");
                }
            } else {
                // More than two decimals rolls back: in "12.345" the dot is at index 2 and the
                // length 6 exceeds 5, so "12.34" is restored.
                if (s.toString().indexOf(".") > -1 && s.toString().length() > s.toString().indexOf(".") + 3) {
                    ToastUtil.showToast("只能输入2位小数");
                    valueEdit.setText(value);
                    valueEdit.setSelection(valueEdit.getText().length());
                }
                if (s.length() >= 8 && s.toString().indexOf(".") == -1) {
                    ToastUtil.showLongToast(title + "只能输入7位整数");
                    valueEdit.setText(value);
                }
            }

            // A 10-character value with a dot only triggers a toast. The wording depends on
            // whether the old text had 9 characters.
            if (s.length() == 10 && s.toString().indexOf(".") > -1) {
                if (value.length() == 9) {
                    ToastUtil.showLongToast(title + "只能输入7位整数和2位小数");
                } else {
                    ToastUtil.showToast("只能输入2位小数");
                }
            }

        } else if (isQq) {
            // At exactly 10 characters the user gets a warning, and the input is not blocked.
            if (s.length() == 10) {
                ToastUtil.showLongToast(title + "不能大于10位数");
            }
        } else if (isSale) {
            // A leading 0 clears the field. "1" then "5" gives 15, which is over 10, so "1" is
            // restored, while "10" is kept. "9.55" has its dot at index 1 and length 4 over 3, so
            // "9.5" is restored.
            if (!s.toString().startsWith("0")) {
                if (s.length() == 2 && s.toString().indexOf(".") == -1) {
                    if (Double.valueOf(s.toString().trim()) > 10.0) {
                        ToastUtil.showToast("折扣不能大于10");
                        valueEdit.setText(value);
                        valueEdit.setSelection(valueEdit.getText().length());
                    }
                } else if (s.length() > s.toString().indexOf(".") + 2 && s.toString().indexOf(".") > -1) {
                    ToastUtil.showToast("折扣只能输入1位小数");
                    valueEdit.setText(value);
                    valueEdit.setSelection(valueEdit.getText().length());
                }
            } else {
                ToastUtil.showToast("折扣必须大于0");
                valueEdit.setText("");
            }
        } else if (isEmail) {

            // Email rolls back past 50 characters, and WeChat past 20.
            if (s.length() > 50) {
                ToastUtil.showToast("邮箱长度最长不能超过50个字符");
                valueEdit.setText(value);
                valueEdit.setSelection(valueEdit.getText().length());
            }
        } else if (isWeixin) {
            if (s.length() > 20) {
                ToastUtil.showToast("微信长度最长不能超过20个字符");
                valueEdit.setText(value);
                valueEdit.setSelection(valueEdit.getText().length());
            }
        }
    }
}
