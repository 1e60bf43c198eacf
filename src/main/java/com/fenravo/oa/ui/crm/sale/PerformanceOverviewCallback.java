/*
 * Network callback for the performance overview screen: a success with a result hands that result,
 * as a string, to the activity's chart fragment, and a failure points the same fragment at a
 * bundled error page instead. Both paths cast the activity's webFragment to OverviewChartFragment.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class PerformanceOverviewCallback extends ResponseCallback
{
    final SDPerformanceOverviewActivity activity;
    
    PerformanceOverviewCallback(SDPerformanceOverviewActivity activity, boolean showLoading)
    {
        super(showLoading);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(SDResponseInfo response)
    {
        // A null result leaves the chart as it was.
        if (response.result != null) {
            ((OverviewChartFragment)activity.webFragment).loadContent(response.result.toString(), false);
        }
    }
    
    @Override
    public void onFailure(HttpException error, String errorMsg)
    {
        if (activity.webView != null) {
            ((OverviewChartFragment)activity.webFragment).loadContent("file:///android_asset/LoadError.html", true);
        }
    }
}
