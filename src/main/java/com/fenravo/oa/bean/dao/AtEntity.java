package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class AtEntity implements java.io.Serializable {

    private String pos;
    private SDUserEntity entity;
    private transient android.text.style.ImageSpan span;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public SDUserEntity getEntity() {
        return entity;
    }

    public void setEntity(SDUserEntity entity) {
        this.entity = entity;
    }

    public android.text.style.ImageSpan getSpan() {
        return span;
    }

    public void setSpan(android.text.style.ImageSpan span) {
        this.span = span;
    }
}
