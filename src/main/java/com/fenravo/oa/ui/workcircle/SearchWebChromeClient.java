/*
 * Mirrors a WebView's loading progress in SuperSearchActivity's progress bar. At 100 the bar is
 * hidden; below 100 it is shown, and its value is set only while the web view is visible.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenravo.oa.util.SDLogUtil;

class SearchWebChromeClient extends WebChromeClient {
	final SuperSearchActivity activity;

	SearchWebChromeClient(SuperSearchActivity activity) {
        this.activity=activity;
    }

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		SDLogUtil.debug("newProgress==" + newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			if (activity.progressBar.getVisibility() == View.GONE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
            if(activity.webView.getVisibility() == View.VISIBLE){
                // A reported 0 is raised to 10 so the bar shows some fill as soon as loading
                // starts; the superclass also receives the raised value.
                if(newProgress == 0){
                    newProgress = 10;
                }
                activity.progressBar.setProgress(newProgress);
            }
		}
		super.onProgressChanged(view, newProgress);
	}
}
