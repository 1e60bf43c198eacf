/*
 * Holds a page of SDWorkHouseReportEntity records with the total count, the list form of what
 * SDWHReportInfo holds singly.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;

import java.util.List;

public class SDWorkHouseReportInfo {

    private List<SDWorkHouseReportEntity> data;
    private int total;

    public List<SDWorkHouseReportEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
