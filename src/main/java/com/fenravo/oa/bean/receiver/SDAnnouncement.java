/*
 * Bundles three lists, annexes of SDFileListEntity, announcements of SDAnnouncementEntity and
 * replies of SDReplyEntity, with one total count. Some accessor names differ from the fields they
 * touch, and there is no status field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDAnnouncementEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;

import java.util.List;

public class SDAnnouncement {
    private List<SDFileListEntity> annex;
    private List<SDAnnouncementEntity> data;
    private List<SDReplyEntity> reply;
    private int total;

    public List<SDFileListEntity> getAnnex() {
        return annex;
    }

    /**
     * Returns the total field; the accessor is named Count, not Total.
     */
    public int getCount() {
        return total;
    }

    public List<SDAnnouncementEntity> getData() {
        return data;
    }

    /**
     * Reads the reply field under a different name; the setter below pairs with it.
     */
    public List<SDReplyEntity> getReplyContentList() {
        return reply;
    }

    public void setAnnex(List<SDFileListEntity> annex) {
        this.annex = annex;
    }

    public void setData(List<SDAnnouncementEntity> data) {
        this.data = data;
    }

    public void setReplyContentList(List<SDReplyEntity> reply) {
        this.reply = reply;
    }

    /**
     * Written with a lower-case "c" and writes total, so its name does not match getCount's
     * spelling.
     */
    public void setcount(int total) {
        this.total = total;
    }

}
