package com.fenravo.oa.bean.dao;

/**
 * A notice published through NotifyCenter.ObserverDispatcher: its type and what it carries.
 */
public class ObserverEntity implements java.io.Serializable {

    private Object object;
    private String type;

    public ObserverEntity() {
    }

    /** A notice of the given type (see NotifyCenter.ObserverDispatcher). */
    public ObserverEntity(String type) {
        this.type = type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public String getType() {
        return type;
    }
}
