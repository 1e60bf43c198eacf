/*
 * List fragment on BaseListFragment. When asked to load, it posts the user id with the token to
 * the like/likewho endpoint. It hands the reply to PraiseListCallback, which gets this fragment
 * and PraiseMeAndMePraiseInfo as the type to parse.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.PraiseMeAndMePraiseEntity;
import com.fenravo.oa.bean.receiver.PraiseMeAndMePraiseInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.RequestParams;

public class PraiseListFragment extends BaseListFragment {
    @Override
    protected void initViews(View view) {
        // The cast requires PraiseActivity as the host; any other host throws ClassCastException.
        activity = (PraiseActivity) getActivity();
    }

    @Override
    protected void loadData() {

        // UrlBuilder joins the segments "like" and "likewho" into the request URL.
        String url = UrlBuilder
                .create()
                .append("like")
                .append("likewho")
                .toString();
        RequestParams params = new RequestParams();
        params.c("uid", String.valueOf(userId));

        // userId is inherited from the base class and sent under the key "uid".
        httpHelper.postWithToken(url, params, false, new PraiseListCallback(this, PraiseMeAndMePraiseInfo.class));


    }



    @Override
    protected int getLayoutId() {
        return R.layout.sd_praise_xlist_view;
    }

    @Override
    public int getListViewId() {
        return R.id.lv;
    }

    PraiseActivity activity;


    BaseListAdapter2<PraiseMeAndMePraiseEntity> adapter;
}
