/*
 * Gson TypeToken holding List<SDWorkReportEntity>, whose type is passed to the work report search;
 * the listener is only stored.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;

import java.util.List;

class WorkReportSearchTypeToken extends TypeToken<List<SDWorkReportEntity>>{
    final WorkReportMenuItemClickListener listener;
    WorkReportSearchTypeToken(WorkReportMenuItemClickListener listener){
        this.listener = listener;
    }
}
