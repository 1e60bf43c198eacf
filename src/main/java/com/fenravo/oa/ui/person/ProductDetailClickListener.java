/*
 * On tap, posts a token-carrying request to the URL built from cxCfg and findByKey. The _key value
 * is chosen by the activity's productType, and ProductDetailCallback opens the address returned.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

class ProductDetailClickListener implements View.OnClickListener {

	final CXProductDetailActivity activity;

	ProductDetailClickListener(CXProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = UrlBuilder.create().append("cxCfg").append("findByKey").toString();

		RequestParams params = new RequestParams();  //传递类型
		// Types 1 to 4 each map to one fixed key. Any other type sends the request with no _key
		// parameter.
		switch (activity.productType) {
			case 1:
				params.c("_key", "YX_ANDROID");
				break;
			case 2:
				params.c("_key", "BG_ANDROID");
				break;
			case 3:
				params.c("_key", "YW_ANDROID");
				break;
			case 4:
				params.c("_key", "SH_ANDROID");
				break;
			default:
				break;
		}
		activity.httpHelper.postWithToken(url, params, true, new ProductDetailCallback(this));
	}

}
