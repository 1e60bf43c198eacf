/*
 * Pages through replies in which the current user is @-mentioned. loadData posts the stored user
 * id and the page number to the at/list endpoint with the login token, and a ReplyDataCallback
 * typed to SDAtToMeInReply handles the response. initAdapter binds an AtToMeReplyAdapter over
 * replyList. fillUserNames uses the local user store to add display names to each reply. replyList
 * has no initial value, so it must be assigned before fillUserNames runs.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDAtToMeInReplyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDAtToMeInReply;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class SDAtToMeInReplyActivity extends BaseLoadMoreDataActivity
{

    BaseListAdapter2<SDAtToMeInReplyEntity> adapter;

    List<SDAtToMeInReplyEntity> replyList;

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    protected void initViews()
    {
        setTitleText("@" + getString(R.string.work_atmereply));
        setLeftIcon(R.drawable.folder_back);
        // Taps are handled by a separate listener that is given this activity.
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
    }

    final void initAdapter()
    {
        adapter = new AtToMeReplyAdapter(this, this, replyList,
                R.layout.sd_myreply_item);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData()
    {
        String userId = (String) PrefsUtil.get(this, "user_id", "");
        // Mentions are listed from the at/list endpoint. The work screen uses atWork/list instead.
        String url = UrlBuilder.create().append("at").append("list").toString();
        RequestParams params = new RequestParams();
        params.c("atuid", userId);
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(url, params, false, new ReplyDataCallback(this,
                SDAtToMeInReply.class));
    }

    /**
     * 获取用户名称并填充至列表数据
     * 
     */
    final void fillUserNames()
    {
        // Each reply needs two lookups: one for its author (uid) and one for the replied-to user
        // (rUid).
        SDUserDao dao = new SDUserDao(this);
        SDUserEntity user = new SDUserEntity();
        for (int i = 0; i < replyList.size(); i++)
        {
            user = dao.getUserById(String.valueOf(replyList.get(i)
                    .getuid()));
            // When no local user is found, the name is set to an empty string instead of being
            // left unset.
            if (user != null)
            {
                replyList.get(i).setuname(
                        user.getRealName());
            }
            else
            {
                replyList.get(i).setuname("");
            }
            // The author's entity is stored even when the lookup returned null.
            replyList.get(i).setuserentity(user);
            // The same variable is reused for the replied-to user, so only the author's entity is
            // attached to the reply.
            user = dao.getUserById(String.valueOf(replyList.get(i)
                    .getrUid()));
            if (user != null)
            {
                replyList.get(i).setrUname(
                        user.getRealName());
            }
            else
            {
                replyList.get(i).setrUname("");
            }
        }
    }

    @Override
    public int getListViewId()
    {
        return R.id.lvXList;
    }

}
