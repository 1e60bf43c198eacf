/*
 * Detail-request callback for the market application screen: the base class gets the response
 * class, and handleResult casts the parsed result to SDCrmMarketApplayDetail and passes its data
 * to the owning activity's showEntity. handleError takes no action, so no message is shown here.
 */
package com.fenravo.oa.ui.crm.market;

import com.fenravo.oa.bean.receiver.SDCrmMarketApplayDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.lidroid.xutils.exception.HttpException;

class ApplyDetailCallback extends BaseCrmDetailCallback {
    final SDCrmMarketApplayDetailActivity activity;

    ApplyDetailCallback(
            final SDCrmMarketApplayDetailActivity activity,
            final Class<SDCrmMarketApplayDetail> class1) {
        super(activity, class1);
        this.activity = activity;
    }

    @Override
    protected void handleResult(final SDResponseInfo result) {
        final SDCrmMarketApplayDetail detail = (SDCrmMarketApplayDetail) result.result;
        activity.showEntity(detail.getData());
    }

    @Override
    protected void handleError(HttpException error, String msg) {

    }
}
