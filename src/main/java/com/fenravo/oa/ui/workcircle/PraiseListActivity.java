/*
 * Shows, in a grid, the users who praised a share. The PraiseInfo list from the "praise_data"
 * extra becomes an array of uids, which userDao resolves to users for PraiseUserAdapter. Tapping a
 * cell opens that user's profile through ProfileNavigator.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.PraiseUserAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDShareDetailInfo.PraiseInfo;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ProfileNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表
 */
public class PraiseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView mGv;

    private PraiseUserAdapter mAdapter;

    /**
     * 获取点赞列表
     *
     * @return 点赞用户的集合
     */
    private List<SDUserEntity> loadPraiseUsers() {
        // Never returns null: a missing extra, or a null from findUsers, gives an empty list, so
        // the adapter always gets a list.
        List<SDUserEntity> users = null;

        List<PraiseInfo> praiseInfos = (List<PraiseInfo>) getIntent().getSerializableExtra("praise_data");
        if (praiseInfos != null) {
            // The uid array follows the order of the praise entries and has the same size, so
            // three praise entries give a three-slot array.
            String[] uids = new String[praiseInfos.size()];
            for (int i = 0; i < praiseInfos.size(); i++) {
                uids[i] = praiseInfos.get(i).getUid();
            }
            users = userDao.findUsers(uids);
        }

        if (users == null) {
            users = new ArrayList<SDUserEntity>();
        }
        return users;
    }

    @Override
    protected void initViews() {

        setTitleText(getString(R.string.praise));
        setLeftIcon(R.drawable.folder_back);
        List<SDUserEntity> users = loadPraiseUsers();
        mGv = (GridView) findViewById(R.id.gv);
        mAdapter = new PraiseUserAdapter(this, users);
        mGv.setAdapter(mAdapter);
        mGv.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.praise_list_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the adapter's data list, so the tapped cell and the opened profile
        // match only while the grid shows getDataList in order.
        SDUserEntity user = mAdapter.getDataList().get(position);
        ProfileNavigator.getInstance().showUserInfo(this, user.getUserId());
    }
}
