/*
 * Takes an order-detail response, unwraps the SDCrmOrderDetailInfo held in result.result, and
 * passes its SDCrmOrderEntity to OrderDetailActivity.fillDetail. Errors are handled by doing
 * nothing.
 */
package com.fenravo.oa.ui.crm.order;

import com.fenravo.oa.bean.dao.SDCrmOrderEntity;
import com.fenravo.oa.bean.receiver.SDCrmOrderDetailInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.lidroid.xutils.exception.HttpException;

class OrderDetailCallback extends BaseCrmDetailCallback {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity, Class cls) {
        super(activity, cls);
        this.activity = activity;
    }

    @Override
    protected void handleError(HttpException error, String msg) {
    }

    @Override
    protected void handleResult(SDResponseInfo result) {
        // The cast holds only when the cls given to the constructor is SDCrmOrderDetailInfo.
        SDCrmOrderDetailInfo details = (SDCrmOrderDetailInfo) result.result;
        SDCrmOrderEntity entity = details.getData();

        //填充数据
        activity.fillDetail(entity);
    }
}
