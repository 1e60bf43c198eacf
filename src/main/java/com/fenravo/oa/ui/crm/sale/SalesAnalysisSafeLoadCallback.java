/*
 * Displays a sales-analysis response in the activity's WebView as UTF-8 HTML with no base URL. A
 * request failure loads the bundled LoadError.html asset instead.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class SalesAnalysisSafeLoadCallback extends ResponseCallback {
  final SDSalesAnalysisActivity activity;

  SalesAnalysisSafeLoadCallback(SDSalesAnalysisActivity activity, boolean isShowDialog) {
    super(isShowDialog);
    this.activity = activity;
  }

  @Override
  public void onSuccess(SDResponseInfo responseInfo) {
    // A success with a null result leaves whatever page is already showing unchanged.
    if (responseInfo.result != null) {
      activity.webView.loadDataWithBaseURL(null, responseInfo.result.toString(),
          "text/html", "utf-8", null);
    }
  }

  @Override
  public void onFailure(HttpException e, String s) {
    activity.webView.loadUrl("file:///android_asset/LoadError.html");
  }
}
