/*
 * Pages through replies to the current user's work, using the load-more behaviour of
 * BaseLoadMoreDataActivity. loadData posts the company id, user id and current page number to the
 * reply endpoint, and ReplyLoadCallback parses the response as SDReplyToMyWork. updateReplies
 * appends a page to the adapter that setupAdapter builds over replyList. attachUserEntities fills
 * in each reply's author from the local user database.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDReplyToMyWorkEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDReplyToMyWork;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SDReplyToMyWorkActivity extends BaseLoadMoreDataActivity {

    BaseListAdapter2<SDReplyToMyWorkEntity> replyAdapter;
    List<SDReplyToMyWorkEntity> replies;
    List<SDReplyToMyWorkEntity> replyList = new ArrayList<SDReplyToMyWorkEntity>();

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    public int getListViewId() {

        return R.id.lvXList;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.work_myreply));
        setLeftIcon(R.drawable.folder_back);
        listView.setOnItemClickListener(new ReplyItemClickListener(this));

    }

    /**
     * Changes the given list in place and returns it; each reply gets the local user whose id
     * matches its uid, and a new SDUserDao is built for every item.
     */
    List<SDReplyToMyWorkEntity> attachUserEntities(List<SDReplyToMyWorkEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            SDUserEntity userEntity = new SDUserDao(this)
                    .getUserById(String.valueOf(data.get(i).getuid()));
            data.get(i).setuserentity(userEntity);

        }
        return data;
    }

    @Override
    protected void loadData() {

        String url = UrlBuilder.create().append("Reply").append("approvel").append("reply")
                .toString();
        // Company and user ids default to empty strings, which are then sent as they are when the
        // prefs hold nothing.
        String companyId = (String) PrefsUtil.get(this, "company_id", "");
        String userId = (String) PrefsUtil.get(this, "user_id", "");
        RequestParams params = new RequestParams();
        params.c("companyid", companyId);
        params.c("userId", userId);
        // The page number comes from the base class, so each call fetches the page it currently
        // points at.
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(url, params, false,
                new ReplyLoadCallback(this, SDReplyToMyWork.class)
        );
    }

    /**
     * Returns how many replies were added, or 0 for a null or empty page, so the caller can tell
     * when a page brought nothing new.
     */
    final int updateReplies(List<SDReplyToMyWorkEntity> replies2) {

        if (replies2 != null && !replies2.isEmpty()) {
            replyAdapter.addData(replies2);
            replyAdapter.notifyDataSetChanged();
            return replies2.size();
        } else {
            return 0;
        }
    }

    /**
     * Binds an AtToMeReplyAdapter over replyList to the list view; updateReplies needs this to
     * have run first, since it uses replyAdapter.
     */
    final void setupAdapter() {
        replyAdapter = new AtToMeReplyAdapter(this,
                this, replyList,
                R.layout.sd_myreply_item);
        listView.setAdapter(replyAdapter);
    }

}
