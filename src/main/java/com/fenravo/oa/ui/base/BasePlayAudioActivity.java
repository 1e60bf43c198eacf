package com.fenravo.oa.ui.base;

import com.fenravo.oa.bean.dao.SDUserEntity;

/**
 * Base of the composer screens (SendMsgBaseActivity): the logged-in user and the composer's
 * switches and draft state.
 */
public abstract class BasePlayAudioActivity extends BaseActivity {

    /** The logged-in user, looked up before initViews(). */
    public SDUserEntity currentUser;
    /** Whether typing # starts a topic and @ a mention. */
    public boolean topicEnabled = true;
    public boolean atEnabled = true;
    /** The draft cache key, and 1 when a failed send should be kept as a draft. */
    public String draftKey;
    public int submitStatus;

    @Override
    void onContentCreated() {
        currentUser = userDao.getUserById(userId);
    }
}
