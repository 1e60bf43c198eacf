/*
 * Stored by xUtils as rows of the MAIL_CONFIG table, with id as the primary key. Because it is
 * Serializable, an instance can also be passed around as one serialized object. The accounts of
 * one user are tied together only by userId.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A mail account of the user (host, account, password, port, protocol); selected = the one in use.
 */
@Table(name = "MAIL_CONFIG")
public class MailConfig implements java.io.Serializable {

    /**
     * xUtils treats an int id without NoAutoIncrement as auto-increment, so a new account can be
     * saved with id 0 and gets its value on insert.
     */
    @Id(column = "id")
    private int id;
    /**
     * Fields without annotations map to columns named after the field, so renaming one changes the
     * table's columns.
     */
    private String userId;
    /**
     * Each row carries its own flag, and nothing here limits a user to one selected row, so code
     * that selects one account must clear the flag on the others.
     */
    private boolean selected;
    private String host;
    private String account;
    private String password;
    /**
     * Kept as text, so code opening a connection must parse it, for example
     * Integer.parseInt("993") gives 993.
     */
    private String port;
    private String protocal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProtocal() {
        return protocal;
    }

    public void setProtocal(String protocal) {
        this.protocal = protocal;
    }

}
