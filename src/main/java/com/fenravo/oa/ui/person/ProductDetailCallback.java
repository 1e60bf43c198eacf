/*
 * Handles the product-detail key lookup. The response body is parsed as JSON, its "data" string is
 * taken as a URI, and a VIEW intent opens that URI from the detail activity. Parse errors are only
 * printed, and failures are ignored.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.net.Uri;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailCallback extends ResponseCallback {

	final ProductDetailClickListener host;

	ProductDetailCallback(ProductDetailClickListener host) {
		this.host = host;
	}

	@Override
	public void onSuccess(SDResponseInfo result) {
		//服务端返回的是json格式
		try {
			// The body must be a JSON object with a string "data" field. If the field is missing,
			// getString throws JSONException and nothing is opened.
			JSONObject jo = new JSONObject(result.result.toString());
			String data = jo.getString("data");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(data);
			intent.setData(content_url);
			host.activity.startActivity(intent);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}
}
