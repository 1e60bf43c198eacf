/*
 * Wraps a list of SDContractRecordEntity rows in data, with no total count, unlike the paged
 * wrappers.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDContractRecordEntity;

import java.util.List;

public class SDContractRecordInfo {

    private List<SDContractRecordEntity> data;

    public List<SDContractRecordEntity> getData() {
        return data;
    }
}
