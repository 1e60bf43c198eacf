/*
 * Shows one edit field configured from intent extras, prefilled with the passed content, and hands
 * saving to SendInputDoneListener. The field is either length-limited text or a numeric field with
 * a decimal or integer keyboard.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.DensityUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.input.DecimalInputWatcher;

/**
 * 多行文本输入界面
 */
public class SendInputActivity extends BaseActivity {
	EditText contentEdit;

	private String inputType;// 数字还是文字板式 类型
	private int maxLength;

	public static String TYPE_TEXT = "text";
	public static String EXTRA_TYPE = "type";
	public static String EXTRA_CONTENT = "content";

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.et_content);
		setRightText(
				ResourceUtil.getString(this, R.string.save),
				new SendInputDoneListener(this));
		setLeftIcon(R.drawable.folder_back);
		Intent intent = getIntent();
		if (intent != null) {
			inputType = intent.getStringExtra(EXTRA_TYPE);

			// Defaults are decimal input unless EXTRA_IS_DECIMAL is false, and a maximum length of
			// 7.
			boolean isDecimal = intent.getBooleanExtra("EXTRA_IS_DECIMAL", true);
			maxLength = intent.getIntExtra("max_length", 7);
			if (inputType == null) { // 设置 String 字段的初始值，防止空指针
				inputType = TYPE_TEXT;
			}
			// Text mode adds 80dp of bottom padding and cuts input at maxLength. A type that is
			// neither text nor number keeps the layout's defaults.
			if (inputType.equals(TYPE_TEXT)) {
				contentEdit.setPadding(contentEdit.getPaddingLeft(),
						contentEdit.getPaddingTop(),
						contentEdit.getPaddingRight(),
						DensityUtil.dip2px(this, 80.0F));
				contentEdit
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								maxLength) });// 最大长度
			} else if (inputType.equals("number")) {
				// Allows maxLength plus three lines, e.g. 10 for the default 7. Decimal input is
				// limited by DecimalInputWatcher instead of a length filter, and integer input by
				// a LengthFilter.
				contentEdit.setMaxLines(maxLength + 2 + 1);
				if(isDecimal) {
					contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 设置为小数键盘
					contentEdit.addTextChangedListener(new DecimalInputWatcher(contentEdit,maxLength,2));// 设置小数位长度
				} else {
					contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);// 整数键盘并限制长度
					contentEdit
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									maxLength) });
				}
			}
			setTitleText(intent.getStringExtra("title"));
			String content = intent.getStringExtra(EXTRA_CONTENT);
			contentEdit.setText(content);
			// EXTRA_CONTENT must be present, because a null content fails at length(). The cursor
			// goes after the prefilled text.
			contentEdit.setSelection(content.length());
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_send_approval_detail;
	}



}
