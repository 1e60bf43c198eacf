/*
 * Captures List<SDDailyEntity> as a runtime type so Gson can deserialize a JSON array into it.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDDailyEntity;

import java.util.List;

class DailyListTypeToken extends TypeToken<List<SDDailyEntity>> {
	final DailyActivity activity;

	DailyListTypeToken(DailyActivity dailyActivity) {
		this.activity = dailyActivity;
	}
}
