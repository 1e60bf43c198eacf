/*
 * Hosts a JavaScript-enabled WebView that shows chart content for the performance overview.
 * onCreateView inflates the layout and configures the WebView. It then asks the host
 * SDPerformanceOverviewActivity to load statistics for the "namePosition" and "monthPosition"
 * arguments. loadContent displays either a URL or raw HTML in that WebView, and onDestroy releases
 * it.
 */
package com.fenravo.oa.ui.crm.sale;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenravo.oa.R;

public class OverviewChartFragment extends Fragment {

    /**
     * Null until onCreateView assigns it, so loadContent may only be called after the view has
     * been created.
     */
    public WebView webView;

    // load html or url
    public void loadContent(String content, boolean isUrl) {
        if (isUrl) {
            this.webView.loadUrl(content);
        } else {
            // The base URL and history URL are both null, and the string is rendered as UTF-8 HTML
            // text rather than treated as a location.
            this.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Covers the case where the view was never created and webView is still null.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's params are not resolved against container.
        View view = inflater.inflate(R.layout.fragment_overviewchart, null);

        webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The cast requires the fragment to be attached to an SDPerformanceOverviewActivity.
        // Arguments must be set, and a missing int key reads as 0 from the Bundle.
        SDPerformanceOverviewActivity performanceOverviewActivity = (SDPerformanceOverviewActivity) getActivity();
        performanceOverviewActivity.loadStatistics(getArguments().getInt("namePosition"),
                getArguments().getInt("monthPosition"));

        return view;
    }
}
