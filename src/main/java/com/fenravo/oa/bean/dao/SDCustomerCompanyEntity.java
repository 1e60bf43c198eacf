/*
 * Holds one customer company with its id, full and short names, address, website, telephone,
 * introduction, remark, rank, status, type and head's id, plus a boolean ischeck. Every field has
 * both a getter and a setter, so the object can be built or edited field by field. Accessor names
 * keep the field's leading lowercase after get and set (getcusCompId, setrank), except for headId,
 * intro and tel.
 */
package com.fenravo.oa.bean.dao;

/**
 * A customer company of the CRM.
 */
public class SDCustomerCompanyEntity implements java.io.Serializable {

    private int cusCompId;
    private String compName;
    private String compShrotName;
    private String address;
    private String webside;
    /**
     * rank and rankname are stored apart, and setrank does not touch rankname; whoever changes one
     * must change the other to keep the shown name in step. The same holds for status and
     * statename.
     */
    private int rank;
    private String rankname;
    private int status;
    private String statename;
    /**
     * type is an int with no name field beside it, unlike rank and status.
     */
    private int type;
    private String remark;
    /**
     * ischeck is a plain boolean, false until setischeck(true) is called.
     */
    private boolean ischeck;
    private int headId;
    private String intro;
    private String tel;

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

    public String getcompShrotName() {
        return compShrotName;
    }

    public void setcompShrotName(String compShrotName) {
        this.compShrotName = compShrotName;
    }

    public String getaddress() {
        return address;
    }

    public void setaddress(String address) {
        this.address = address;
    }

    public String getwebside() {
        return webside;
    }

    public void setwebside(String webside) {
        this.webside = webside;
    }

    public int getrank() {
        return rank;
    }

    public void setrank(int rank) {
        this.rank = rank;
    }

    public String getrankname() {
        return rankname;
    }

    public void setrankname(String rankname) {
        this.rankname = rankname;
    }

    public int getstatus() {
        return status;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    public String getstatename() {
        return statename;
    }

    public void setstatename(String statename) {
        this.statename = statename;
    }

    public int gettype() {
        return type;
    }

    public void settype(int type) {
        this.type = type;
    }

    public String getremark() {
        return remark;
    }

    public void setremark(String remark) {
        this.remark = remark;
    }

    public boolean getischeck() {
        return ischeck;
    }

    public void setischeck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
