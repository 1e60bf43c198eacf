/*
 * Shows a local HTML page from the app's assets in a WebView, with a back icon and a localized
 * title. The layout comes from getLayoutId and the views are set up in initViews.
 */
package com.fenravo.oa.ui.msg;

import android.webkit.WebView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class PublicDetailActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_public_detail;
	}


	private WebView webView;

	@Override
	protected void initViews() {
		setLeftIcon(R.drawable.folder_back);
		setTitleText(getString(R.string.me_business));
		webView = (WebView)findViewById(R.id.webView);
		webView.loadUrl("file:///android_asset/news.html");

	}

}
