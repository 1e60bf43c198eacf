package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDDictionaryEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDDictionary implements java.io.Serializable {

    private java.util.List<SDDictionaryEntity> data;

    public java.util.List<SDDictionaryEntity> getData() {
        return data;
    }
}
