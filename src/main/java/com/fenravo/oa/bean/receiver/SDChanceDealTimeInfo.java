/*
 * Holds a name, an int month value and a double money amount, and can be serialized with Java
 * serialization because it implements Serializable.
 */
package com.fenravo.oa.bean.receiver;

import java.io.Serializable;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDChanceDealTimeInfo</p>
 */
public class SDChanceDealTimeInfo implements Serializable{

    private String name;
    /**
     * The fields carry a leading underscore, but the accessors drop it: getMonth and setMonth use
     * _month, getMonthMoney and setMonthMoney use _monthMoney.
     */
    private int _month;
    private double _monthMoney;

    public SDChanceDealTimeInfo() {
    }

    /**
     * Copies month into _month and monthMoney into _monthMoney with no range check, so for example
     * 13 or -1 is stored as given.
     */
    public SDChanceDealTimeInfo(String name, int month, double monthMoney) {
        this.name = name;
        this._month = month;
        this._monthMoney = monthMoney;
    }

    public int getMonth() {
        return _month;
    }

    public double getMonthMoney() {
        return _monthMoney;
    }

    public String getName() {
        return name;
    }

    public void setMonth(int month) {
        this._month = month;
    }

    public void setMonthMoney(double monthMoney) {
        this._monthMoney = monthMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints the underscore field names, so the text reads _month=... and _monthMoney=... even
     * though the accessors omit the underscore.
     */
    @Override
    public String toString() {
        return "SDChanceDealTimeInfo{" +
                "name='" + name + '\'' +
                ", _month=" + _month +
                ", _monthMoney=" + _monthMoney +
                '}';
    }
}
