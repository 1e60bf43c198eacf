/*
 * Watches a composer text field to manage topic and @-mention spans. beforeTextChanged records how
 * many characters the edit replaces and the full old text. onTextChanged opens the topic picker
 * (request 1014) when a single '#' is typed, and the contact picker (request 1016) for a single
 * '@', each only if the activity enables it. afterTextChanged runs after a multi-character
 * deletion that shortened the text, and drops at most one entry from topicEntities and one from
 * atList whose span is no longer in the text. The callbacks share lastCount and previousText, so
 * they rely on Android calling before, on, then after for each edit.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.ui.person.SDTopicListActivity;
import com.fenravo.oa.util.SDLogUtil;

class MentionTextWatcher implements TextWatcher
{
    final SendMsgBaseActivity activity;
    /**
     * Holds the text removed by the last qualifying deletion; it is only logged.
     */
    private String removedText;
    /**
     * Number of characters the last edit replaced, as passed to beforeTextChanged.
     */
    private int lastCount;
    private String previousText;


    MentionTextWatcher(SendMsgBaseActivity activity)
    {
        this.activity = activity;

        removedText = "";
        previousText = "";
        lastCount = 0;
    }


    @Override
    public void afterTextChanged(Editable s)
    {
        SDLogUtil.debug("afterTextChanged==" + s.toString());

        // Deleting a five-character '@name' span gives lastCount 5 and a shorter text, so the
        // check runs. Deleting one plain character gives lastCount 1 and skips it.
        if (lastCount > 1 && previousText.length() > s.length())
        {
            // replace removes every occurrence of the new text from the old text, so "abc@Tom"
            // becoming "abc" yields "@Tom".
            removedText = previousText.replace(s.toString(), "");

            SDLogUtil.debug("=====removeText=====" + removedText);

            if (activity.topicEntities != null && !activity.topicEntities.isEmpty())
            {
                for (SDTopicEntity topicEntity : activity.topicEntities)
                {
                    // getSpanStart returns -1 when the span is no longer attached to the Editable,
                    // which is how a deleted topic is detected.
                    if (s.getSpanStart(topicEntity.getImageSpan()) == -1)
                    {
                        // 表示已经被删除了
                        activity.topicEntities.remove(topicEntity);
                        // Breaking right after remove ends the for-each before its iterator
                        // advances again, which avoids a ConcurrentModificationException. It also
                        // means only the first missing topic is removed per edit.
                        break;
                    }
                }
            }

            if (activity.atList != null && !activity.atList.isEmpty())
            {
                for (AtEntity atEntity : activity.atList)
                {
                    if (s.getSpanStart(atEntity.getSpan()) == -1)
                    {
                        // 表示已经被删除了
                        activity.atList.remove(atEntity);
                        // Same break rule as for topics: one missing mention at most is removed
                        // per edit.
                        break;
                    }
                }
            }
        }
    }


    /**
     * before Text changing.
     * <p>start：The start position of the changing text</p>
     * <p>count：The count of the changing text</p>
     * <p>after：The count of the new text</p>
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
        SDLogUtil.debug("beforeTextChanged==" + s.toString());
        lastCount = count;
        previousText = s.toString();
    }


    /**
     * On text changed.
     * text：总文本
     * start：需要更改字符串起始位置
     * before：原来的字符串长度
     * count：新的字符串长度
     */

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
            int count)
    {
        // 如果新字符串长度大于0
        if (count > 0)
        {
            // start is where the new characters begin, so this reads the first inserted character.
            // count > 0 keeps start + 1 within the text.
            String str =
                    text.subSequence(start, start + 1).toString();

            // count == 1 limits this to typing a single character, so pasting text that begins
            // with '#' does not open the picker.
            if (str.equals("#") && count == 1)
            {
                if (activity.topicEnabled)
                {
                    Intent intent = new Intent(activity, SDTopicListActivity.class);
                    activity.startActivityForResult(intent, 1014);
                }
            }
            else if (str.equals("@") && count == 1)
            {
                if (activity.atEnabled)
                {
                    Intent intent = new Intent(activity, SDSelectContactActivity.class);
                    intent.putExtra("title", "@" + activity.getString(R.string.at_user));
                    intent.putExtra("selected_one", true);
                    intent.putExtra("is_show_dp", true);
                    activity.startActivityForResult(intent, 1016);
                }
            }
        }
    }
}
