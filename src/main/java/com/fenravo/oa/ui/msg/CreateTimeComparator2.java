/*
 * Orders sent-work entries by creation time so the newest comes first.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.dao.SDMySendWorkEntity;

import java.util.Comparator;

public class CreateTimeComparator2 implements Comparator {
    final SDISendWorkActivity activity;

    public CreateTimeComparator2(SDISendWorkActivity sdisendworkactivity) {
        super();
        activity = sdisendworkactivity;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        SDMySendWorkEntity sdmysendworkentity = (SDMySendWorkEntity) obj;
        SDMySendWorkEntity sdmysendworkentity1 = (SDMySendWorkEntity) obj1;
        // Comparing the second entry's time against the first's reverses natural order, so a later
        // createTime sorts ahead; a null createTime on the second entry throws
        // NullPointerException.
        return sdmysendworkentity1.getcreateTime().compareTo(sdmysendworkentity.getcreateTime());
    }
}
