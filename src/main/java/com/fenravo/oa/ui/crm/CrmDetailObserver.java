/*
 * Receives observer broadcasts and acts only on ObserverEntity events whose type string matches
 * the activity's approval type. For those it pulls the "data" field out of the response JSON,
 * parses it into the type the activity's class declares as its generic argument, and hands the
 * result to onItemLoaded.
 */
package com.fenravo.oa.ui.crm;

import com.fenravo.oa.bean.dao.ObserverEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.util.SDLogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

class CrmDetailObserver implements Observer {

    final BaseCrmDetailActivity activity;

    CrmDetailObserver(BaseCrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof ObserverEntity) {
            ObserverEntity entity = (ObserverEntity) data;
            // The int approval type is compared as text, so type 12 matches only an entity type of
            // "12".
            if (String.valueOf(activity.getApprovalType()).equals(entity.getType())) {
                SDResponseInfo info = (SDResponseInfo) entity.getObject();
                try {
                    String dataStr = new JSONObject(info.result.toString()).get("data").toString();
                    SDLogUtil.info("data::-->" + dataStr);
                    // 按子类声明的泛型参数解析数据
                    Type type = activity.getClass().getGenericSuperclass();
                    // The activity's class must directly extend a parameterized superclass;
                    // otherwise this cast throws.
                    ParameterizedType type1 = (ParameterizedType) type;
                    Type[] typeArray = type1.getActualTypeArguments();
                    Object t = activity.jsonUtils.fromJson(dataStr, typeArray[0]);
                    activity.onItemLoaded(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
