/*
 * One competitor profile: competitionId, name, scale, competitiveness and competitivenessname,
 * focus, manager, mobile, advantage, disadvantage, strategy, saleAnalysis, marketAnalysis, contact
 * and remark. Accessors use lower-case forms such as getname and getcompetitionId. Only
 * competitiveness, competitivenessname and focus have setters, so those three are the only fields
 * code can change on an instance.
 */
package com.fenravo.oa.bean.dao;

/**
 * 竞争对手
 */
public class SDCompetiorEntity {

    /**
     * No setter, so an instance built on the client keeps 0 here.
     */
    private long competitionId;
    private String name;
    private int scale;
    /**
     * competitiveness and competitivenessname are set separately, so a caller changing one must
     * also set the other to keep them matching.
     */
    private int competitiveness;
    private String competitivenessname;
    /**
     * An int code with no range check here.
     */
    private int focus;
    private String manager;
    private String mobile;
    private String advantage;
    private String disadvantage;
    private String strategy;
    private String saleAnalysis;
    private String marketAnalysis;
    private String contact;
    private String remark;

    public String getadvantage() {
        return advantage;
    }

    public long getcompetitionId() {
        return competitionId;
    }

    public int getcompetitiveness() {
        return competitiveness;
    }

    public String getcompetitivenessname() {
        return competitivenessname;
    }

    public String getcontact() {
        return contact;
    }

    public String getdisadvantage() {
        return disadvantage;
    }

    public int getfocus() {
        return focus;
    }

    public String getmanager() {
        return manager;
    }

    public String getmarketAnalysis() {
        return marketAnalysis;
    }

    public String getmobile() {
        return mobile;
    }

    public String getname() {
        return name;
    }

    public String getremark() {
        return remark;
    }

    public String getsaleAnalysis() {
        return saleAnalysis;
    }

    public int getscale() {
        return scale;
    }

    public String getstrategy() {
        return strategy;
    }

    public void setcompetitiveness(int competitiveness) {
        this.competitiveness = competitiveness;
    }

    public void setcompetitivenessname(String competitivenessname) {
        this.competitivenessname = competitivenessname;
    }

    public void setfocus(int focus) {
        this.focus = focus;
    }
}
