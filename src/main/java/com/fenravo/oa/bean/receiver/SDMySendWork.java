/*
 * Holds one reply that groups the user's sent items by kind: leave, orders, purchases, daily
 * reports, shares, travel tables and two lists of work reports, plus one total. There are no
 * setters, so the fields get their values only from the JSON parsing. Each getter hands back the
 * held list itself, not a copy.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDMySendWork implements java.io.Serializable {

    /**
     * Kept apart from the lists and not computed from their sizes; an int field is 0 until set.
     */
    private int total;
    private java.util.List<SDLeaveEntity> holidays;
    private java.util.List<SDOrderEntity> orders;
    private java.util.List<SDCostEntity> purchases;
    private java.util.List<SDDailyEntity> reports;
    private java.util.List<SDShareEntity> shares;
    private java.util.List<SDTravelEntity> travelTables;
    /**
     * Same entity type as workRepots; the two lists are told apart only by their key.
     */
    private java.util.List<SDWorkReportEntity> workRepotSpecials;
    private java.util.List<SDWorkReportEntity> workRepots;

    public int getTotal() {
        return total;
    }

    public java.util.List<SDLeaveEntity> getholidays() {
        return holidays;
    }

    public java.util.List<SDOrderEntity> getorders() {
        return orders;
    }

    public java.util.List<SDCostEntity> getpurchases() {
        return purchases;
    }

    public java.util.List<SDDailyEntity> getreports() {
        return reports;
    }

    public java.util.List<SDShareEntity> getshares() {
        return shares;
    }

    public java.util.List<SDTravelEntity> gettravelTables() {
        return travelTables;
    }

    public java.util.List<SDWorkReportEntity> getworkRepotSpecials() {
        return workRepotSpecials;
    }

    public java.util.List<SDWorkReportEntity> getworkRepots() {
        return workRepots;
    }
}
