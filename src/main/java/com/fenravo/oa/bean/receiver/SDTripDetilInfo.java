/*
 * Wraps a single trip record that comes as the reply's data field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDTripEntity;

public class SDTripDetilInfo {

    private SDTripEntity data;

    public SDTripEntity getData() {
        return data;
    }
}
