/*
 * Gson type token for List<SDTeamNoticeEntity>, used for the received-notice search. Subclassing
 * keeps the generic argument available at runtime, and the outer reference is only stored.
 */
package com.fenravo.oa.ui.msg;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;

import java.util.List;

class ReceiveNoticeListType extends TypeToken<List<SDTeamNoticeEntity>> {
    final NoticeListActionCallback outer;

    ReceiveNoticeListType(NoticeListActionCallback outer) {
        super();
        this.outer = outer;
    }
}
