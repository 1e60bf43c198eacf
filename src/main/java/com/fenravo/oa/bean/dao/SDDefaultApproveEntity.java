package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDDefaultApproveEntity implements java.io.Serializable {

    private String approvalApprovals;
    private String orderApprovals;
    private String reportApprovals;

    public String getApprovalApprovals() {
        return approvalApprovals;
    }

    public String getOrderApprovals() {
        return orderApprovals;
    }

    public String getReportApprovals() {
        return reportApprovals;
    }
}
