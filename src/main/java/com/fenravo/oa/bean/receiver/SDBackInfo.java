/*
 * Wraps one page of SDBackPlan items with a status code, a total count and a page number. Each
 * accessor reads or writes one field exactly as given.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDBackPlan;

import java.util.List;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDBackInfo</p>
 */
public class SDBackInfo {

        private int status; // 0.正常 -1异常
        private int total;  //总数
        /**
         * Stored as given, with no check that it fits within total.
         */
        private int pageNumber;
        /**
         * Null until setData runs; getData returns the same list object that was set, so edits by
         * either side are shared.
         */
        private List<SDBackPlan> data;

        public List<SDBackPlan> getData() {
            return data;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public void setData(List<SDBackPlan> data) {
            this.data = data;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }
}
