/*
 * Captures List<SDOrderEntity> as a runtime type so Gson can deserialize a JSON array of tasks
 * into it.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDOrderEntity;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<SDOrderEntity>> {
	final OrderActivity activity;

	OrderListTypeToken(OrderActivity orderActivity) {
		this.activity = orderActivity;
	}
}
