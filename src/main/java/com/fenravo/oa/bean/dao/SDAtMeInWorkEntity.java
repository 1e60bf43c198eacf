package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDAtMeInWorkEntity implements java.io.Serializable {
}
