/*
 * Routes the outcome of a market activity detail request: a successful result goes to the detail
 * screen's onItemLoaded as a MarketActivityBean, and an error only shows the server's message as a
 * long toast.
 */
package com.fenravo.oa.ui.crm.market;

import com.fenravo.oa.bean.dao.MarketActivityBean;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class MarketActivityDetailCallback extends BaseCrmDetailCallback {

    private final MarketActivityDetilsActivity detailActivity;

    MarketActivityDetailCallback(MarketActivityDetilsActivity activity, Class cls) {
        super(activity, cls);
        this.detailActivity = activity;
    }

    @Override
    public void handleResult(SDResponseInfo responseInfo) {
        // The result must be a MarketActivityBean, or this cast throws ClassCastException.
        MarketActivityBean bean = (MarketActivityBean) responseInfo.getResult();
        detailActivity.onItemLoaded(bean);
    }

    @Override
    public void handleError(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
