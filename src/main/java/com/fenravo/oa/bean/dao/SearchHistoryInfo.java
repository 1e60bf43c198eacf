/*
 * Maps one saved search, its text and a time in milliseconds, to a SEARCH_HISTORY row.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 搜索历史
 */
@Table(name = "SEARCH_HISTORY")
public class SearchHistoryInfo {

    @Id(column = "id")
    private int id;
    @Column(column = "content")
    private String content;
    @Column(column = "timeMillis")
    private long timeMillis;

    /**
     * Needed so that rows can be read back into instances.
     */
    public SearchHistoryInfo() {
    }

    public SearchHistoryInfo(String content, long timeMillis) {
        this.content = content;
        this.timeMillis = timeMillis;
    }

    public String getContent() {
        return content;
    }
}
