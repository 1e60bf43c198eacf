package com.fenravo.oa.bean.dao;

/**
 * SDApprove 的列表项（没有调用方读取它的成员）
 */
public class SDApproveEntity {
}
