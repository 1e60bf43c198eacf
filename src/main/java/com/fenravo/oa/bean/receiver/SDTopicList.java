/*
 * Holds a page of topics along with the total count the server reports for the whole list.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDTopicEntity;

import java.util.List;

public class SDTopicList {

    private List<SDTopicEntity> data;
    private int total;

    public List<SDTopicEntity> getdata() {
        return data;
    }

    public int gettotal() {
        return total;
    }
}
