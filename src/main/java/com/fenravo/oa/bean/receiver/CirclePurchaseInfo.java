package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.CirclePurchaseEntity;

/**
 * 类    名：com.fenravo.oa.bean.receiver.CirclePurchaseInfo</p>
 */
public class CirclePurchaseInfo extends CircleInfo<CirclePurchaseEntity> {

}
