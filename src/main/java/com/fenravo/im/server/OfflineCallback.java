/*
 * Filters offline messages before forwarding them. The body is a JSON object whose values are
 * message objects, and only those whose type is neither singleChat nor groupChat are kept.
 */
package com.fenravo.im.server;

import android.text.TextUtils;

import com.im.client.struct.IMMessage;
import com.fenravo.im.handle.DoMsgHandle;
import com.fenravo.oa.util.SDLogUtil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfflineCallback extends BaseCallback {

	OfflineCallback(CoreServer server) {
		super(server);
	}

	@Override
	public void process(IMMessage message) {
		SDLogUtil.debug("offline msg = " + message.getBody());
		String body = message.getBody();
		// An empty body sends nothing.
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject jOMsg = new JSONObject(body);
				Iterator<?> iterator = jOMsg.keys();
				JSONArray array = new JSONArray();
				JSONObject tempJbj;
				// keep only the offline messages that are not chat messages
				while (iterator.hasNext()) {
					tempJbj = jOMsg.getJSONObject((String) iterator.next());
					if (!tempJbj.getString("type").equals("singleChat") &&
							!tempJbj.getString("type").equals("groupChat")) {
						array.put(tempJbj);
					}
				}
				// The body becomes an array: for example,
				// {"a":{"type":"notice"},"b":{"type":"singleChat"}} turns into
				// [{"type":"notice"}], which is sent with type 3.
				message.setBody(array.toString());
				server.sendResultWithType(message, "plush_success",
						DoMsgHandle.Type.OFFLINE_PUSH.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
