package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.CircleWarehouseEntity;

/**
 * 类    名：com.fenravo.oa.bean.receiver.CircleWarehouseInfo</p>
 */
public class CircleWarehouseInfo extends CircleInfo<CircleWarehouseEntity> {

}
