package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.CircleSaleEntity;

/**
 * 类    名：com.fenravo.oa.bean.receiver.CircleSaleInfo</p>
 */
public class CircleSaleInfo extends CircleInfo<CircleSaleEntity> {
}
