/*
 * Handles the server reply to saving a competitor contact from the add screen. contactId tells an
 * edit from an add: a nonzero id picks the edit messages, and zero picks the add messages. A
 * "status" of 200 shows a success toast and finishes the screen; any other code shows a failure
 * toast. saveButton is disabled by SaveContactClickListener before submission and enabled again in
 * every outcome.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

class ContactSaveCallback extends ResponseCallback {

  final SDCrmCompetiorContactAddActivity activity;
  
  ContactSaveCallback(SDCrmCompetiorContactAddActivity sdcrmcompetiorcontactaddactivity)
  {
      super();
      activity = sdcrmcompetiorcontactaddactivity;
  }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        GsonUtil gsonutil = new GsonUtil();
        Object obj = gsonutil.fromJson(sdresponseinfo.result.toString(), new StatusMapType(this).getType());
        int i = Integer.parseInt((String)((Map)obj).get("status"));
        if(i == 200)
        {
            if(activity.contactId != 0L)
                ToastUtil.showToast(activity.getString(R.string.edit_success));
            else
                ToastUtil.showToast(activity.getString(R.string.add_success));
            activity.finish();
        } else
        if(activity.contactId != 0L)
            ToastUtil.showToast(activity.getString(R.string.edit_fail));
        else
            ToastUtil.showToast(activity.getString(R.string.add_fail));
        // This runs after the branch for both success and failure codes, even when the screen has
        // just been finished.
        activity.saveButton.setEnabled(true);
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        activity.saveButton.setEnabled(true);
        ToastUtil.showToast(activity.getString(R.string.getnetfail));
    }
}
