/*
 * Orders colleagues newest first by parsing each createTime string with the pattern yyyy-MM-dd
 * HH:mm:ss into milliseconds and comparing the two values. The raw compare casts its arguments, so
 * it accepts only SDUserEntity elements.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.util.DateUtil;

import java.util.Comparator;

/**
 * 同事按创建时间倒序排列
 *
 */
class CreateTimeComparator  implements Comparator {
    private final SDNewColleagueActivity activity;

    CreateTimeComparator(SDNewColleagueActivity sdNewColleagueActivity) {
        activity = sdNewColleagueActivity;
    }

    public int compareByCreateTime(SDUserEntity user1, SDUserEntity user2) {
        long date1 = DateUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", user1.getCreateTime());
        long date2 = DateUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", user2.getCreateTime());
        // Larger millis sort first, so date1 2000 against date2 1000 gives -1 and user1 comes
        // before user2.
        return date1 > date2 ? -1 : (date1 == date2 ? 0 : 1);
    }


    @Override
    public int compare(Object o1, Object o2) {
        SDUserEntity user1 = (SDUserEntity) o1;
        SDUserEntity user2 = (SDUserEntity) o2;
        return compareByCreateTime(user1, user2);
    }

}
