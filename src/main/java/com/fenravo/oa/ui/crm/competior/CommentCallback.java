/*
 * Handles the server reply after a comment is posted from the competitor detail screen. The result
 * text is parsed as a string map. A "status" of 200 shows a success toast, empties contentEdit,
 * hides the soft keyboard and calls the activity's onRefresh. Any other code, and any network
 * failure, shows only a failure toast.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

class CommentCallback extends ResponseCallback {

  final SDCrmCompetiorDetailActivity activity;
  
  CommentCallback(SDCrmCompetiorDetailActivity sdcrmcompetiordetailactivity)
  {
      super();
      activity = sdcrmcompetiordetailactivity;
  }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        GsonUtil gsonutil = new GsonUtil();
        Object obj = gsonutil.fromJson(sdresponseinfo.result.toString(), new CommentResultType(this).getType());
        int i = Integer.parseInt((String)((Map)obj).get("status"));
        if(i == 200)
        {
            ToastUtil.showToast(activity.getString(R.string.add_success));
            activity.contentEdit.setText("");
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and the window token is taken from the
            // view that currently has focus.
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            activity.onRefresh();
        } else
        {
            ToastUtil.showToast(activity.getString(R.string.add_fail));
        }
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        ToastUtil.showToast(activity.getString(R.string.getnetfail));
    }
}
