/*
 * Handles taps on the emoji grid below the composer's text fields. The tapped item's file name
 * chooses the action. The delete item calls the activity's deleteSmile on the focused field. Any
 * other name becomes a spanned smiley inserted at that field's cursor. Only fields that report
 * isFocused are touched, so with no focused field the tap changes nothing. Any exception is logged
 * and swallowed, so a failing item does not end the click handling with an error.
 */
package com.fenravo.oa.ui.workcircle;

import android.text.Editable;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.fenravo.oa.util.SDLogUtil;

class EmojiItemClickListener implements AdapterView.OnItemClickListener
{
    final SendMsgBaseActivity activity;
    final com.easemob.chatuidemo.a.i adapter;
    final EditText[] editTexts;


    EmojiItemClickListener(SendMsgBaseActivity activity,
            com.easemob.chatuidemo.a.i adapter, EditText[] editTexts)
    {
        this.activity = activity;
        this.adapter = adapter;
        this.editTexts = editTexts;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // position indexes into the same adapter that backs the grid, so the name matches the
        // tapped cell.
        String filename = adapter.getItem(position);
        SDLogUtil.debug("expression_click");

        try
        {
            if (filename != "delete_expression")
            {
                for (EditText editText : editTexts)
                {
                    if (editText.isFocused())
                    {
                        // getSDExpressionKey maps the file name to its expression key, and
                        // getSmiledText turns that key into a Spannable, which is inserted instead
                        // of plain text.
                        Spannable spannableString =
                                SmileUtils.getSmiledText(activity,
                                        SmileUtils.getSDExpressionKey(filename));
                        int index = editText.getSelectionStart();// 获取光标所在位置
                        Editable editable = editText.getEditableText();
                        editable.insert(index, spannableString);// 逐一添加,字符串拼接,变为一个Editable类型的字符串
                    }
                }
            }
            else
            {
                // 判断哪个输入框被选中
                for (EditText editText : editTexts)
                {
                    if (editText.isFocused())
                    {
                        activity.deleteSmile(editText);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("EmojiItemClickListener", "expression_click failed", e);
        }
    }
}
