/*
 * Carries the version record the server reports: number, name, release text, minimum code and
 * download link, all through plain accessors with no checks.
 */
package com.fenravo.oa.bean.dao;

/**
 * The newest app version the server offers; installs at or below minCode must update.
 */
public class SDVersionEntity implements java.io.Serializable {

    private int versionCode;
    private String versionName;
    private String description;
    /**
     * Worked case: with minCode 12, an install at code 12 is forced to update and one at 13 is
     * not. This class only holds the number and compares nothing.
     */
    private int minCode;
    private String urlLink;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMinCode() {
        return minCode;
    }

    public void setMinCode(int minCode) {
        this.minCode = minCode;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

}
