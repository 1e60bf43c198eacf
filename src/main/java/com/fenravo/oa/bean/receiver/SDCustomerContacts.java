/*
 * Holds a list of SDCustomerContactsEntity rows in data and the overall count in total, both
 * without setters.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;

import java.util.List;

public class SDCustomerContacts {

    private List<SDCustomerContactsEntity> data;
    private int total;

    public List<SDCustomerContactsEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
