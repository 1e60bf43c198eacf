/*
 * Holds a page of track records together with the total the server reports alongside them.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDTrackEntity;

import java.util.List;

public class SDTrackInfo {

    private List<SDTrackEntity> data;
    private int total;

    public List<SDTrackEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
