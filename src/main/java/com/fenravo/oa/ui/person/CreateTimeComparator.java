/*
 * Sorts SDMySendWorkEntity items by createTime in descending order. It compares the second
 * argument to the first, so the item with the greater createTime sorts first. Both arguments must
 * be SDMySendWorkEntity with a non-null createTime.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.dao.SDMySendWorkEntity;

import java.util.Comparator;

public class CreateTimeComparator implements Comparator {

    final SDTopicDetailActivity activity;

    public CreateTimeComparator(SDTopicDetailActivity sdTopicDetailActivity) {
        activity = sdTopicDetailActivity;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        SDMySendWorkEntity user0 = (SDMySendWorkEntity) arg0;
        SDMySendWorkEntity user1 = (SDMySendWorkEntity) arg1;
        int flag = 0;
        flag = user1.getcreateTime()
                .compareTo(user0.getcreateTime());
        return flag;
    }

}
