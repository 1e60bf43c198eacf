/*
 * Pairs an int image value, a title, a hint text and a Class object in one mutable holder, built
 * either empty and filled by setters or with all four at once. There is no logic beyond the
 * accessors and toString.
 */
package com.fenravo.oa.bean.dao;

/**
 * 类    名：com.fenravo.oa.bean.dao.WorkRemindEntity</p>
 */
public class WorkRemindEntity {

    private int img;
    private String title;
    private String hint;
    /**
     * A raw Class with no type bound, so any class object can be stored and the compiler checks
     * nothing about it.
     */
    private Class clz;

    /**
     * Leaves img at 0 and title, hint and clz at null until the setters run.
     */
    public WorkRemindEntity() {
    }

    /**
     * Assigns all four values without null checks, so null title, hint or clz are kept as given.
     */
    public WorkRemindEntity(int img, String title, String hint, Class clz) {
        this.img = img;
        this.title = title;
        this.hint = hint;
        this.clz = clz;
    }

    public Class getClz() {
        return clz;
    }

    public String getHint() {
        return hint;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setClz(Class clz) {
        this.clz = clz;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * clz is printed through Class.toString, giving for example "class " followed by the class's
     * full name, or "null" when unset.
     */
    @Override
    public String toString() {
        return "WorkRemindEntity{" +
                "img=" + img +
                ", title='" + title + '\'' +
                ", hint='" + hint + '\'' +
                ", clz=" + clz +
                '}';
    }
}
