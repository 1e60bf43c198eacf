/*
 * Carries a status code and one SDCustomerCompanyEntity. The data getter is spelled getdata, while
 * status uses getStatus.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;

public class SDCustomerDetail {

    private int status;
    private SDCustomerCompanyEntity data;

    public int getStatus() {
        return status;
    }

    public SDCustomerCompanyEntity getdata() {
        return data;
    }
}
