/*
 * Shows a sales-analysis response in the activity's WebView. The result's string form is loaded as
 * UTF-8 HTML with no base URL, and any request failure loads the bundled LoadError.html asset
 * instead.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class SalesAnalysisLoadCallback extends ResponseCallback {
    final SDSalesAnalysisActivity activity;

    SalesAnalysisLoadCallback(SDSalesAnalysisActivity activity, boolean isShowDialog) {
        super(isShowDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        // The result must be non-null here, because toString is called on it directly.
        activity.webView.loadDataWithBaseURL(null, responseInfo.result.toString(),
                "text/html", "utf-8", null);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.webView.loadUrl("file:///android_asset/LoadError.html");
    }
}
