package com.fenravo.oa.ui.base;

import android.widget.EditText;

import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;


/**
 * Base of the composer screens (SendMsgBaseActivity): the logged-in user and the composer's
 * switches and draft state.
 */
public abstract class BasePlayAudioActivity extends BaseActivity {

    /** Whether typing # starts a topic and @ a mention. */
    public boolean topicEnabled = true;
    public boolean atEnabled = true;
    /** The draft cache key, and 1 when a failed send should be kept as a draft. */
    public String draftKey;
    public int submitStatus;
    /** Whether the text changed since it was last put on screen, and whether the mention watcher is on. */
    public boolean isDirty;
    public boolean isWatcherBound = true;

    /** Draws each topic's title found in the text as the topic's span again (a reopened draft). */
    public void restoreTopicSpans(EditText edit, String content, List<SDTopicEntity> topics) {
        if (content == null || topics == null) {
            return;
        }
        for (SDTopicEntity topic : topics) {
            int start = edit.getText().toString().indexOf(topic.getTitle());
            if (start >= 0) {
                topic.setImageSpan(ImageLoader.getInstance(this).replaceSpan(edit, topic.getTitle(), start,
                        start + topic.getTitle().length(), true, null));
            }
        }
    }

    /** The chat accounts of the users (SDUserEntity, or the users of AtEntity), comma-joined. */
    public String joinAccounts(List<?> users) {
        StringBuilder accounts = new StringBuilder();
        for (Object item : users) {
            SDUserEntity user = item instanceof AtEntity ? ((AtEntity) item).getEntity() : (SDUserEntity) item;
            if (user != null && user.getHxAccount() != null) {
                accounts.append(accounts.length() > 0 ? "," : "").append(user.getHxAccount());
            }
        }
        return accounts.toString();
    }

    public List<Integer> getAtUserIds(List<AtEntity> ats) {
        List<Integer> ids = new ArrayList<Integer>();
        for (AtEntity at : ats) {
            ids.add(at.getEntity().getUserId());
        }
        return ids;
    }

    public List<Integer> getContactIds(List<SDCustomerContactsEntity> contacts) {
        List<Integer> ids = new ArrayList<Integer>();
        for (SDCustomerContactsEntity contact : contacts) {
            ids.add(contact.getlinkerId());
        }
        return ids;
    }

    public List<Integer> getCompanyIds(List<SDCustomerCompanyEntity> companies) {
        List<Integer> ids = new ArrayList<Integer>();
        for (SDCustomerCompanyEntity company : companies) {
            ids.add(company.getcusCompId());
        }
        return ids;
    }

    public List<Integer> toUserIds(List<SDUserEntity> users) {
        List<Integer> ids = new ArrayList<Integer>();
        for (SDUserEntity user : users) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    public List<Long> getTopicIds(List<SDTopicEntity> topics) {
        List<Long> ids = new ArrayList<Long>();
        for (SDTopicEntity topic : topics) {
            ids.add((long) topic.getId());
        }
        return ids;
    }

    /** A draft worth keeping: it has text. */
    public boolean isPublishContentValid(SDDraftEntity draft) {
        return draft != null && draft.getContent() != null && !draft.getContent().trim().isEmpty();
    }
}
