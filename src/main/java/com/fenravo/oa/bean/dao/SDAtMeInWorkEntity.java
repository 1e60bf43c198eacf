package com.fenravo.oa.bean.dao;

/**
 * A work item (leave 1, cost 2, travel 3, work report 4, special report 5, task 6, daily report 7)
 * in the "@me" and a person's lists: the same fields as a sent work item.
 */
public class SDAtMeInWorkEntity extends SDMySendWorkEntity {
}
