/*
 * Holds a page of visit plans together with the total count reported with them.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.VisitPlan;

import java.util.List;

public class VisitPlanInfo {

    private List<VisitPlan> data;
    private int total;

    public List<VisitPlan> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
