/*
 * Stores the contract returned for SDContractDetails2Activity and fills its header with the title,
 * the status label and the owner id. When the owner differs from the logged-in user, the detail
 * button is hidden and the status row stops taking taps. A null payload leaves the screen
 * untouched, and a failure shows a short toast.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.bean.receiver.SDContractInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContractDetailsCallback extends ResponseCallback {

    SDContractDetails2Activity detailsActivity;

    ContractDetailsCallback(SDContractDetails2Activity contractDetails2Activity, Class<SDContractInfo> sdContractInfoClass) {
        super(sdContractInfoClass);
        this.detailsActivity = contractDetails2Activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDContractInfo info = (SDContractInfo) responseInfo.result;
        detailsActivity.contractEntity = info.getData();
        SDLogUtil.debug(String.valueOf(detailsActivity.contractEntity));
        if (detailsActivity.contractEntity != null) {
            detailsActivity.listView.setVisibility(View.VISIBLE);
            detailsActivity.detailNameText.setText(detailsActivity.contractEntity.getTitle());
            // The status is kept in selectedStatus and also used as an index into statusList for
            // the label. For example, status 2 shows statusList's third entry.
            detailsActivity.selectedStatus = detailsActivity.contractEntity.getStatus();
            detailsActivity.statusText.setText((CharSequence) detailsActivity.statusList.get(detailsActivity.contractEntity.getStatus()));
            // The head id is narrowed to int by the cast and compared with userId, which is parsed
            // from text each time. A userId that is not numeric throws NumberFormatException here.
            detailsActivity.headId = (int) detailsActivity.contractEntity.getHeadId();
            if (detailsActivity.headId != Integer.parseInt(detailsActivity.userId)) {
                detailsActivity.detailButton.setVisibility(View.GONE);
                detailsActivity.statusLayout.setClickable(false);
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(msg);
    }

}
