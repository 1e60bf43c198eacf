/*
 * Lists who praised the user. It keeps the hosting PraiseActivity and posts the user's uid with
 * the token to the like/wholike URL. PraiseListCallback2 then builds the adapter from the reply.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.PraiseMeAndMePraiseEntity;
import com.fenravo.oa.bean.receiver.PraiseMeAndMePraiseInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseHttpCallback;
import com.fenravo.oa.ui.base.BaseListFragment;

public class PraiseListFragment2 extends BaseListFragment {


    PraiseActivity activity;
    BaseListAdapter2<PraiseMeAndMePraiseEntity> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_praise_xlist_view;
    }

    @Override
    protected void initViews(View rootView) {
        // activity is set here, so the callback's calls on fragment.activity need initViews to
        // have run before a reply arrives.
        activity = (PraiseActivity) getActivity();
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create().append("like").append("wholike").toString();
        com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
        params.c("uid", String.valueOf(userId));
        BaseHttpCallback callback = new PraiseListCallback2(this, PraiseMeAndMePraiseInfo.class);
        httpHelper.postWithToken(url, params, false, callback);
    }


    @Override
    public int getListViewId() {
        return R.id.lv;
    }
}
