/*
 * Holds one Performance object and an int status.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.Performance;

public class PerformanceDetailInfo {
    private int status; // 0.正常 -1异常
    /**
     * A single object rather than a list; it is null until setData runs.
     */
    private Performance data;

    public Performance getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Performance data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
