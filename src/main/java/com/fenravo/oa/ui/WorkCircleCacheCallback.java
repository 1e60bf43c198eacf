/*
 * Stores the work-circle list from the server in the local database. Each entry gets the user id
 * and company id read from preferences. Then modelDAO.e is called with the entity class and
 * modelDAO.b with the list. A null data list leaves the database untouched, and request failures
 * do nothing.
 */
package com.fenravo.oa.ui;

import android.content.Context;

import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkcircleListInfo;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * 工作圈列表请求的回调，把返回的数据存入本地数据库。
 */
final class WorkCircleCacheCallback extends ResponseCallback {
    final Context context;

    WorkCircleCacheCallback(Class responseClass, Context context) {
        super(responseClass);
        this.context = context;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        List<SDWorkCircleListEntity> resultList = ((SDWorkcircleListInfo) responseInfo.result).getData();
        if (resultList != null) {
            for (int i = 0; i < resultList.size(); i++) {
                // Preferences hold the ids as text, as written by RegisterLoginCallback, so "12"
                // becomes 12; when no id is stored, the default "-1" gives -1, and a non-numeric
                // value makes parseInt throw.
                String userIdInPress = (String) PrefsUtil.get(context, "user_id", "-1");
                resultList.get(i).setUserId(Integer.parseInt(userIdInPress));

                String companyIdInPress = (String) PrefsUtil.get(context, "company_id", "-1");
                resultList.get(i).setCompanyId(Integer.parseInt(companyIdInPress));
            }
            DbUtils modelDAO = DbHolder.getDatabase(context);
            try {
                // Both calls share one try block, so a DbException from e skips b and is only
                // logged.
                modelDAO.e(SDWorkCircleListEntity.class);
                modelDAO.b(resultList);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // do nothing
    }
}
