package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class AtEntity implements java.io.Serializable {

    private SDUserEntity entity;
    private String pos;
    private android.text.style.ImageSpan span;

    public SDUserEntity getEntity() {
        return entity;
    }

    public void setEntity(SDUserEntity entity) {
        this.entity = entity;
    }

    public String getPos() {
        return pos;
    }

    public android.text.style.ImageSpan getSpan() {
        return span;
    }

    public void setSpan(android.text.style.ImageSpan span) {
        this.span = span;
    }
}
