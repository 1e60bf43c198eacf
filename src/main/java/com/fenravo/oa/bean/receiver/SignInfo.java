/*
 * Holds attendance records with a count, named count here rather than total as in the other list
 * replies.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SignEntity;

import java.util.List;

public class SignInfo {

    private int count;
    private List<SignEntity> attendances;

    public List<SignEntity> getAttendances() {
        return attendances;
    }

    public int getCount() {
        return count;
    }
}
