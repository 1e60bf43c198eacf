/*
 * Handles the server reply to a follow or unfollow request made from the competitor detail screen.
 * On success the reply's result text is parsed as a string map. Only a "status" of 200 toggles the
 * activity's focusState between 1 and 0, relabels interestButton, shows a toast and broadcasts the
 * new state. A network failure shows only a toast, chosen from the state held before the toggle.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

class AttentionCallback extends ResponseCallback
{

    final SDCrmCompetiorDetailActivity activity;

    AttentionCallback(SDCrmCompetiorDetailActivity sdcrmcompetiordetailactivity)
    {
        super();
        activity = sdcrmcompetiordetailactivity;
    }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        GsonUtil gsonutil = new GsonUtil();
        Object obj = gsonutil.fromJson(sdresponseinfo.result.toString(), new AttentionResultType(this).getType());
        // Any status other than 200 leaves focusState and the button as they are and shows no
        // toast.
        int i = Integer.parseInt((String)((Map)obj).get("status"));
        if(i == 200)
        {
            if(activity.focusState == 1)
            {
                activity.focusState = 0;
                activity.interestButton.setText(activity.getString(R.string.attention));
                ToastUtil.showToast(activity.getString(R.string.cancelattentionsuccess));
            } else
            {
                activity.focusState = 1;
                activity.interestButton.setText(activity.getString(R.string.cancelattention));
                ToastUtil.showToast(activity.getString(R.string.attentionsuccess));
            }
            // The broadcast carries the updated focusState under "focus": 1 after a follow, 0
            // after an unfollow.
            Intent intent = new Intent("jason.broadcast.action");
            intent.putExtra("focus", activity.focusState);
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        // focusState still holds its value from before the request, so 1 here means the failed
        // call was an unfollow.
        if(activity.focusState == 1)
            ToastUtil.showToast(activity.getString(R.string.cancelattentionfail));
        else
            ToastUtil.showToast(activity.getString(R.string.attentionfail));
    }
}
