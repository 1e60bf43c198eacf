package com.fenravo.oa.bean.dao;

/**
 * SDAttendanceInfo 的列表项（没有调用方读取它的成员）
 */
public class SDAttendanceEntity {
}
