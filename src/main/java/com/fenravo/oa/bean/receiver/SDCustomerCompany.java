/*
 * Holds a list of SDCustomerCompanyEntity rows in data and the overall count in total, both
 * without setters.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;

import java.util.List;

public class SDCustomerCompany {

    private List<SDCustomerCompanyEntity> data;
    private int total;

    public List<SDCustomerCompanyEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
