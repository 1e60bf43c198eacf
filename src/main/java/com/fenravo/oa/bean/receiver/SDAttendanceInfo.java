/*
 * Holds one page of SDAttendanceEntity items under the name attendances, with a count and a page
 * number.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDAttendanceEntity;

import java.util.List;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDAttendanceInfo</p>
 */
public class SDAttendanceInfo {

    /**
     * Here the overall number is named count, not total; it is not computed from the attendances
     * list.
     */
    private int count;
    private int pageNumber;
    /**
     * Null until setAttendances runs, which keeps the given reference.
     */
    private List<SDAttendanceEntity> attendances;

    public List<SDAttendanceEntity> getAttendances() {
        return attendances;
    }

    public int getCount() {
        return count;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setAttendances(List<SDAttendanceEntity> attendances) {
        this.attendances = attendances;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
