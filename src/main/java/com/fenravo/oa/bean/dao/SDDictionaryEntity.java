/*
 * Maps one dictionary row through the xUtils database annotations; entries of the same list share
 * a dictCode and differ in name and value.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One entry of a company dictionary (SYS_DICTIONARY): the list dictCode, its shown name and its value.
 */
@Table(name = "SYS_DICTIONARY")
public class SDDictionaryEntity implements java.io.Serializable {

    @Id(column = "DICT_ID")
    @NoAutoIncrement
    private long dictId;
    @Column(column = "DICT_NAME")
    private String dictName;
    @Column(column = "DICT_CODE")
    private String dictCode;
    @Column(column = "DICT_VALUE")
    private String dictValue;

    /**
     * The empty constructor leaves every field unset: dictId 0 and the strings null.
     */
    public SDDictionaryEntity() {
    }

    /**
     * Fills name, code and value but leaves dictId at 0, so the id still has to be set before the
     * row is stored.
     */
    public SDDictionaryEntity(String dictName, String dictCode, String dictValue) {
        this.dictName = dictName;
        this.dictCode = dictCode;
        this.dictValue = dictValue;
    }

    public long getdictId() {
        return dictId;
    }

    public void setdictId(long dictId) {
        this.dictId = dictId;
    }

    public String getdictName() {
        return dictName;
    }

    public void setdictName(String dictName) {
        this.dictName = dictName;
    }

    public String getdictCode() {
        return dictCode;
    }

    public void setdictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getdictValue() {
        return dictValue;
    }

    public void setdictValue(String dictValue) {
        this.dictValue = dictValue;
    }

}
