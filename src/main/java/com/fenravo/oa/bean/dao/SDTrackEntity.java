/*
 * Holds one point on a work track: address, creation time and a position string, all read-only and
 * unparsed.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;

/**
 * 工作轨迹点
 */
public class SDTrackEntity implements Serializable {

    private String address;
    private String createTime;
    private String position;

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPosition() {
        return position;
    }
}
