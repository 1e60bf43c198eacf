/*
 * Two-page screen: page 0 lists praise received and page 1 lists praise given. Popup-menu items
 * reach onItemClick, which switches the page and the title. The fragments call createAdapter,
 * appendPraises and refreshPraises. Each of these first attaches a local user entity to every
 * entry through userDao, by its uid, before the entries reach an adapter.
 */
package com.fenravo.oa.ui.person;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.PraiseMeAndMePraiseEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.PraiseMeAndMePraiseInfo;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞我、我赞
 */

public class PraiseActivity extends BaseActivity implements ItemClickListener{

    ViewPager pager;
    /**
     * Holds PraiseListFragment2 at index 0 and PraiseListFragment at index 1, matching the
     * positions handled in onItemClick.
     */
    List<Fragment> fragments;
    PopupMenu menu;
    
    
    /**
     * Appends a loaded page to what the adapter already holds and returns the server total.
     * Returns 0 when info, the adapter or its data is null.
     */
    public int appendPraises(BaseListAdapter2<PraiseMeAndMePraiseEntity> adapter,
            PraiseMeAndMePraiseInfo info) {
        if (info == null || adapter == null || adapter.getData() == null)
            return 0;
        
        // info.getData() must not be null, because fillUserEntities iterates it.
        List<PraiseMeAndMePraiseEntity> list = info.getData();
        fillUserEntities(list);
        adapter.getData().addAll(list);
        return info.getTotal();
    }
    
    /**
     * A null or empty list gives an adapter over a new empty list, so later pages can be added.
     */
    public BaseListAdapter2 createAdapter(List<PraiseMeAndMePraiseEntity> list,
            boolean isForLoadMore) {
        PraiseListAdapter adapter = null;
        if (list != null && ! list.isEmpty()) {
            fillUserEntities(list);
            adapter = new PraiseListAdapter(this,this,list,R.layout.sd_praise_me_and_me_praise);

        } else {
            adapter = new PraiseListAdapter(this,this,new ArrayList<PraiseMeAndMePraiseEntity>(),R.layout.sd_praise_me_and_me_praise);
        }
        return adapter;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        // Any position other than 0 or 1 is ignored.
        switch (position) {
            case 0:
                pager.setCurrentItem(0);
                setTitleText("赞我");
                break;
            case 1:
                pager.setCurrentItem(1);
                setTitleText("我赞");
                break;
        }
        
    }
    
    /**
     * Changes the entries in place and replaces any user entity they already had.
     */
    public void fillUserEntities(List<PraiseMeAndMePraiseEntity> datas) {
        SDUserEntity userEntity = null;
        for (int i = 0; i < datas.size(); i++) {
            userEntity = userDao.getUserById(String.valueOf(datas.get(i)
                    .getUid()));
            datas.get(i).setUserEntity(userEntity);
        }
    }

    /**
     * Replaces the adapter's contents with this page only. Unlike appendPraises, info is not
     * null-checked here.
     */
    public int refreshPraises(BaseListAdapter2<PraiseMeAndMePraiseEntity> adapter,
            PraiseMeAndMePraiseInfo info) {
        if (adapter == null || adapter.getData() == null)
            return 0;
        List<PraiseMeAndMePraiseEntity> list = info.getData();
        fillUserEntities(list);
        adapter.clearData();
        adapter.addData(list);
        return info.getTotal();
    }

    @Override
    protected void initViews() {
        setTitleText("赞我");
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new PraiseMenuClickListener(this));
        
        pager = (ViewPager) findViewById(R.id.appViewPager);
        // The fragments are added before the pager adapter is set, and that adapter receives this
        // activity.
        fragments = new ArrayList<Fragment>();
        fragments.add(new PraiseListFragment2());
        fragments.add(new PraiseListFragment());
        pager.setAdapter(new PraisePagerAdapter(this,getSupportFragmentManager()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_app;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No case is handled here, so clicks get only the base handling.
        switch (v.getId()) {
            
        }
    }
}
