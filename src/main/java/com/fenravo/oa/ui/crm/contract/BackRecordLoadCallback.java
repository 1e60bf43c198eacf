/*
 * Loads one back record into SDContractBackRecordAddActivity. On status 200 the reply is read as
 * JSON, and its data field is parsed into an SDBackRecord with the activity's jsonUtils. The
 * record is stored in activity.backRecord, shown through fillRecord, and then rightView is made
 * visible.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.bean.dao.SDBackRecord;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回款记录加载回调
 */
class BackRecordLoadCallback extends ResponseCallback {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordAddActivity activity;

    /**
     * &#x6784;&#x9020;&#x56de;&#x8c03;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;&#x6dfb;&#x52a0;ACtivity
     */
    BackRecordLoadCallback(SDContractBackRecordAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo sdResponseInfo) {
        SDLogUtil.info("status=" + sdResponseInfo.getStatus()
                + ",result=" + sdResponseInfo.getResult());
        if (sdResponseInfo.getStatus() == 200) {
            try {
                // The result's toString is parsed again as a JSON object. If it has no data entry,
                // getString throws JSONException, which is only printed. In that case backRecord
                // keeps its old value and rightView is left as it was.
                JSONObject jsonObject = new JSONObject(sdResponseInfo.getResult().toString());

                activity.backRecord = activity.jsonUtils.fromJson(jsonObject.getString("data"), SDBackRecord.class);
                // 将获取到的数据填充到界面上
                activity.fillRecord(activity.backRecord);
                // rightView is shown only after a record has been parsed and filled in.
                activity.rightView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
