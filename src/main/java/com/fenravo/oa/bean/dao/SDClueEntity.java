package com.fenravo.oa.bean.dao;

/**
 * SDClueInfo / SDClueDetilsInfo 的数据项（没有调用方读取它的成员）
 */
public class SDClueEntity {
}
