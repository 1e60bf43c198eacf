/*
 * Holds a list of ProductEntity items with a status code and a total count. It has no page number
 * field, unlike the paged holders around it.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.ProductEntity;

import java.util.List;

public class ProductInfo {

    private int status;
    private List<ProductEntity> data;
    /**
     * Not derived from data; it reads 0 until setTotal runs.
     */
    private int total;

    public List<ProductEntity> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<ProductEntity> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * data is printed between status and total through List.toString, which calls each
     * ProductEntity's toString.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "status=" + status +
                ", data=" + data +
                ", total=" + total +
                '}';
    }
}
