package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDApp implements java.io.Serializable {

    private String header;
    private int imgRes;
    private String name;

    public SDApp(String name, int imgRes, String header) {
        this.name = name;
        this.imgRes = imgRes;
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }
}
