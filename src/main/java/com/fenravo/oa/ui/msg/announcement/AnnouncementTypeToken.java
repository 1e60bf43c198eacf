/*
 * Captures the generic type List<SDAnnouncementEntity> so Gson can read a JSON array into that
 * list type.
 */
package com.fenravo.oa.ui.msg.announcement;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDAnnouncementEntity;

import java.util.List;

class AnnouncementTypeToken extends TypeToken<List<SDAnnouncementEntity>> {

    final SearchMenuListener outer;


    AnnouncementTypeToken(SearchMenuListener outer) {
        this.outer = outer;
    }
}
