package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.CircleMarketEntity;

/**
 * 类    名：com.fenravo.oa.bean.receiver.CircleMarketInfo</p>
 */
public class CircleMarketInfo extends CircleInfo<CircleMarketEntity> {

}
