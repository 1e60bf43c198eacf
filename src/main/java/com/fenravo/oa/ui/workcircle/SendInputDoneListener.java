/*
 * Returns the text typed on the input screen to the caller as the "result" extra with RESULT_OK,
 * then finishes the activity.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenravo.oa.util.SDLogUtil;

class SendInputDoneListener implements View.OnClickListener
{
    final SendInputActivity activity;


    SendInputDoneListener(SendInputActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        String text = activity.contentEdit.getText().toString();
        // Only one trailing period is dropped: "Done.." becomes "Done.", and "." becomes the empty
        // string.
        if (text.endsWith("."))
        {
            text = text.substring(0, text.length() - 1);
        }


        SDLogUtil.debug("text====" + text);
        intent.putExtra("result", text);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
