/*
 * Maps the circle type codes 33 to 36 (sale, purchase, market and warehouse circles) to data
 * classes, server URLs and screen titles. Each method switches on the same four codes, so a new
 * circle type must be added to all three.
 */
package com.fenravo.oa.core;

import com.fenravo.oa.bean.dao.CircleMarketEntity;
import com.fenravo.oa.bean.dao.CirclePurchaseEntity;
import com.fenravo.oa.bean.dao.CircleSaleEntity;
import com.fenravo.oa.bean.dao.CircleWarehouseEntity;
import com.fenravo.oa.bean.receiver.CircleMarketInfo;
import com.fenravo.oa.bean.receiver.CirclePurchaseInfo;
import com.fenravo.oa.bean.receiver.CircleSaleInfo;
import com.fenravo.oa.bean.receiver.CircleWarehouseInfo;
import com.fenravo.oa.net.UrlBuilder;

public class CircleTypeHelper {

    /**
     * isEntity picks the bean.dao entity class, otherwise the bean.receiver info class; any other
     * code returns null.
     */
    public static Class getEntityClass(int circleType, boolean isEntity) {
        Class cls = null;
        switch (circleType) {
            case 33:
                cls = isEntity ? CircleSaleEntity.class : CircleSaleInfo.class;
                break;
            case 34:
                cls = isEntity ? CirclePurchaseEntity.class : CirclePurchaseInfo.class;
                break;
            case 35:
                cls = isEntity ? CircleMarketEntity.class : CircleMarketInfo.class;
                break;
            case 36:
                cls = isEntity ? CircleWarehouseEntity.class : CircleWarehouseInfo.class;
                break;
        }
        return cls;
    }

    /**
     * Builds the URL in two steps: the first switch picks the circle's space segment, and the
     * second appends the action segment, for example (35, 2, 7) appends "marketSpace", then
     * "show", then "7".
     */
    public static String buildUrl(int circleType, int action, long entityId) {
        String result = "";
        UrlBuilder builder = null;
        switch (circleType) {
            case 33:
                builder = UrlBuilder.create().append("saleSpace");
                break;
            case 34:
                builder = UrlBuilder.create().append("procurementSpace");
                break;
            case 35:
                builder = UrlBuilder.create().append("marketSpace");
                break;
            case 36:
                builder = UrlBuilder.create().append("storeSpace");
                break;
        }
        // action: 0 save, 1 list, 2 show
        switch (action) {
            case 0:
                result = builder.append("save").toString();
                break;
            case 1:
                result = builder.append("list").toString();
                break;
            case 2:
                result = builder.append("show").append(String.valueOf(entityId)).toString();
                break;
        }
        return result;
    }

    /**
     * For any of the four codes, a detail screen gets the shared detail title and a list screen
     * gets that circle's name; an unknown code returns "".
     */
    public static String getTitle(int circleType, boolean isDetail) {
        String result = "";
        switch (circleType) {
            case 33:
                result = !isDetail ? "销售圈" : "详情";
                break;
            case 34:
                result = !isDetail ? "采购圈" : "详情";
                break;
            case 35:
                result = !isDetail ? "市场圈" : "详情";
                break;
            case 36:
                result = !isDetail ? "仓库圈" : "详情";
                break;
        }
        return result;
    }
}
