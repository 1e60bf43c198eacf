package com.fenravo.im.entity;

import java.io.Serializable;

/**
 * A notification to show for a received push.
 */
public class NotifyEntity implements Serializable {

    private final String title;
    private final String content;

    public NotifyEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
