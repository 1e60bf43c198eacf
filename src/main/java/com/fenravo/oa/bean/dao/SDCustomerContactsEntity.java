/*
 * Holds one contact person of a customer company: an id, two names (realName and linkName),
 * mobile, email, department and position, the company's id and name, and a boolean ischeck. Every
 * field has a getter and a setter.
 */
package com.fenravo.oa.bean.dao;

/**
 * A contact person of a customer company.
 */
public class SDCustomerContactsEntity implements java.io.Serializable {

    private int linkerId;
    private String realName;
    private String linkName;
    private String cel;
    private String email;
    private String dept;
    private String position;
    /**
     * cusCompId and compName repeat the company's fields of the same names and types; nothing here
     * keeps them in step with an SDCustomerCompanyEntity, so a renamed company leaves the old
     * compName in this object.
     */
    private int cusCompId;
    private String compName;
    private boolean ischeck;

    public int getlinkerId() {
        return linkerId;
    }

    public void setlinkerId(int linkerId) {
        this.linkerId = linkerId;
    }

    public String getrealName() {
        return realName;
    }

    public void setrealName(String realName) {
        this.realName = realName;
    }

    /**
     * getLinkName and setLinkName are capitalised, unlike the other accessors of this class.
     */
    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getcel() {
        return cel;
    }

    public void setcel(String cel) {
        this.cel = cel;
    }

    public String getemail() {
        return email;
    }

    public void setemail(String email) {
        this.email = email;
    }

    public String getdept() {
        return dept;
    }

    public void setdept(String dept) {
        this.dept = dept;
    }

    public String getposition() {
        return position;
    }

    public void setposition(String position) {
        this.position = position;
    }

    public int getcusCompId() {
        return cusCompId;
    }

    public void setcusCompId(int cusCompId) {
        this.cusCompId = cusCompId;
    }

    public String getcompName() {
        return compName;
    }

    public void setcompName(String compName) {
        this.compName = compName;
    }

    public boolean getischeck() {
        return ischeck;
    }

    public void setischeck(boolean ischeck) {
        this.ischeck = ischeck;
    }

}
