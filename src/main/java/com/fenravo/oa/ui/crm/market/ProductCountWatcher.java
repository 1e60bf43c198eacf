/*
 * Keeps one product row's discount field in its allowed form and mirrors the text into that row's
 * ProductEntity count. onTextChanged caps the integer digits at submitMode and allows one decimal
 * place. It also prefixes a lone dot with 0, drops a leading zero, and clamps values above 10 to
 * 10. Each setText inside it calls this watcher again with the new text.
 */
package com.fenravo.oa.ui.crm.market;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ProductEntity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

class ProductCountWatcher implements TextWatcher {

    private final int position;
    private final EditText editText;
    private final ProductAddAdapter adapter;

    ProductCountWatcher(ProductAddAdapter adapter, EditText editText, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.position = position;
    }

    /**
     * Runs after every change, including those made by setText in onTextChanged, so the entity
     * ends up with the final text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((ProductEntity) adapter.activity.productList.get(position)).setCount(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 整数部分达到上限时，只允许再输入小数点
        if (s.toString().trim().length() == adapter.activity.submitMode + 1 && !s.toString().contains(".")) {
            // With submitMode 2, typing "123" (length 3, no dot) limits the field to 3 characters.
            // Because the third character is not a dot, the text is cut back to "12" and the limit
            // toast is shown.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(adapter.activity.submitMode + 1)});
            if (!s.toString().substring(adapter.activity.submitMode, adapter.activity.submitMode + 1).equals(".")) {
                editText.setText(s.subSequence(0, adapter.activity.submitMode));
                editText.setSelection(adapter.activity.submitMode);
                ToastUtil.showLongToast(ResourceUtil.getString(editText.getContext(), R.string.at_more) + adapter.activity.submitMode + ResourceUtil.getString(editText.getContext(), R.string.integer_number)); //toast提示
            }
        } else if (s.toString().trim().length() == adapter.activity.submitMode + 1 && s.toString().contains(".")) {
            // Once a dot is present the limit is widened to submitMode + defaultMode + 1
            // characters; with submitMode 2 and defaultMode 1 that is 4, enough for "12.5".
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter
                    (adapter.activity.submitMode + adapter.activity.defaultMode + 1)});
        }
        // 没有小数点时截断超出的整数位
        if (!s.toString().contains(".") && s.toString().trim().length() > adapter.activity.submitMode) {
            // Without a dot, any text longer than submitMode is cut to its first submitMode
            // characters.
            editText.setText(s.subSequence(0, adapter.activity.submitMode));
            editText.setSelection(adapter.activity.submitMode);
        }
        //输入的是“8888.999”
        if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > 1) {
            // More than one digit after the dot is cut to one, so "8.99" becomes "8.9". s is
            // reassigned so the checks below see the shortened text.
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + 2);
            editText.setText(s);
            editText.setSelection(s.length());
            ToastUtil.showLongToast("最多输入1位小数");
        }

        // 输入的是"."，在之前补0
        if (s.toString().trim().substring(0).equals(".")) {
            // substring(0) is the whole trimmed text, so this case fires only for exactly "."; the
            // text becomes "0." with the cursor after the dot.
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // 输入的是0999，直接改成999
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // A leading zero not followed by a dot is dropped, so "05" becomes "5" while "0.5" is
            // kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(1, s.toString().trim().length()));
                editText.setSelection(1);
            }
        }
        // Values above 10 are replaced by "10", so "12.5" becomes "10". The next check also turns
        // "10." into "10".
        if (!s.toString().trim().equals("") && Double.valueOf(s.toString()) > 10) {
            editText.setText("10");
        }
        if (s.toString().trim().equals("10.")) {
            editText.setText("10");
        }
    }
}
