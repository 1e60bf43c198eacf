/*
 * Handles the response that loads one circle post into the detail screen. On success it stores the
 * entity, binds it, and adds the header to the list. It fills each reply's author from the local
 * user store, then installs the reply adapter and enables replying. When the entity or its reply
 * data is absent, loading is enabled but replying stays off. On failure the error view is shown
 * and replying is turned off.
 */
package com.fenravo.oa.ui.crm;

import android.app.ProgressDialog;

import com.fenravo.oa.adapter.CircleReplyAdapter;
import com.fenravo.oa.bean.dao.CircleEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import java.util.Iterator;

class CircleDetailCallback extends ResponseCallback {
    final CircleDetailActivity activity;

    CircleDetailCallback(
            CircleDetailActivity circledetailactivity, Class class1) {
        super(class1);
        activity = circledetailactivity;
    }

    @Override
    public void onStart(ProgressDialog progressdialog) {
        super.onStart(progressdialog);
    }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo) {
        activity.loadingView.showContent();
        activity.circleEntity = (CircleEntity) sdresponseinfo.result;
        activity.bindCircleData();
        // The header is added before setAdapter runs further down, which is the order that older
        // ListView versions require.
        activity.listView.addHeaderView(
                activity.headerView);
        // Any missing level (entity, reply block or data list) leaves the screen without a reply
        // adapter and with replying disabled.
        if (activity.circleEntity == null
                || activity.circleEntity.getReply() == null
                || activity.circleEntity.getReply().getData() == null) {
            activity.setLoadEnabled(true);
            activity.setReplyEnabled(false);
            return;
        }
        activity.replyEntities = activity.circleEntity.getReply().getData();
        // Each reply carries only a uid, so its author record is looked up in userDao and attached
        // before the adapter renders rows.
        Iterator iterator = activity.replyEntities.iterator();
        do {
            if (!iterator.hasNext())
                break;
            SDReplyEntity sdreplyentity = (SDReplyEntity) iterator.next();
            sdreplyentity.setUserEntity(activity.userDao.getUserById(sdreplyentity.getUid()));
        } while (true);
        activity.listAdapter = new CircleReplyAdapter(
                activity, activity.replyEntities, activity.circleEntity.getReply().getTotal(),
                200, activity.replyLine);
        activity.listView.setAdapter(
                activity.listAdapter);
        // The receiver gets the same adapter instance that the list shows, so replies it receives
        // go to the visible rows.
        activity.registerReplyReceiver(
                activity.listAdapter);
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(true);
        activity.loadAvatar(activity.circleEntity.getReply().getTotal());
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        // Loading is enabled again so the user can retry, while replying stays off because no post
        // is bound.
        activity.loadingView.showError();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(false);
    }

}
