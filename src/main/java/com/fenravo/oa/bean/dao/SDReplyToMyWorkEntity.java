package com.fenravo.oa.bean.dao;

/** A reply someone wrote on one of my work items: the same fields as a reply that mentions me. */
public class SDReplyToMyWorkEntity extends SDAtToMeInReplyEntity {
}
