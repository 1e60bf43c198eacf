/*
 * A Gson TypeToken subclass. Its fixed type argument makes getType return
 * List<SDWorkReportEntity>, the type used to parse search results.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;

import java.util.List;

class WorkReportListType extends TypeToken<List<SDWorkReportEntity>> {

	final ActionClickListener listener;
	WorkReportListType(ActionClickListener listener) {
		this.listener = listener;
	}

}
