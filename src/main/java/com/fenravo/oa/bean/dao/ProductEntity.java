/*
 * One product line with count, name, num, price and productId, all as strings. Every field has a
 * getter and all but price have setters, so client code can change count or num, while price comes
 * only from the filled input.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class ProductEntity implements java.io.Serializable {

    private String count;
    private String name;
    private String num;
    private String price;
    private String productId;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
