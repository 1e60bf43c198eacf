/*
 * One entry with a name, a header string and the strings in arrayCities, each with a plain getter
 * and setter.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 城市
 */
public class SDCityEntity implements Serializable {

    private String name;
    private String header;
    /**
     * Stored by reference, so changes the caller makes to the list after setArrayCities show
     * through getArrayCities.
     */
    private List<String> arrayCities;

    public List<String> getArrayCities() {
        return arrayCities;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public void setArrayCities(List<String> arrayCities) {
        this.arrayCities = arrayCities;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }
}
