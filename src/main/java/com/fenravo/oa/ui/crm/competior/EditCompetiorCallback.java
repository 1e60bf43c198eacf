/*
 * Handles the reply after the competitor's details are edited on the detail screen. The result
 * text is parsed as a string map, and its "status" picks the success toast (200) or the failure
 * toast. A network failure shows a network error toast and sends no broadcast.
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

class EditCompetiorCallback extends ResponseCallback {

  final SDCrmCompetiorDetailActivity activity;
  
  EditCompetiorCallback(SDCrmCompetiorDetailActivity sdcrmcompetiordetailactivity)
  {
      super();
      activity = sdcrmcompetiordetailactivity;
  }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        GsonUtil gsonutil = new GsonUtil();
        Object obj = gsonutil.fromJson(sdresponseinfo.result.toString(), new EditResultType(this).getType());
        int i = Integer.parseInt((String)((Map)obj).get("status"));
        if(i == 200)
            ToastUtil.showToast(activity.getString(R.string.edit_success));
        else
            ToastUtil.showToast(activity.getString(R.string.edit_fail));
        // The broadcast goes out for any parsed status, not only 200. It carries the activity's
        // current competitiveness value under "competitiveness".
        Intent intent = new Intent("jason.broadcast.action");
        intent.putExtra("competitiveness", activity.competitiveness);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        ToastUtil.showToast(activity.getString(R.string.getnetfail));
    }
}
