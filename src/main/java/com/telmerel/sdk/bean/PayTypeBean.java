/*
 * Holds one payment option as id, type, name and icon URL strings. Only type and name have
 * getters, and PayAdapter reads them for the row label and the checked mark.
 */
package com.telmerel.sdk.bean;

/**
 * 支付类型
 */
public class PayTypeBean {
    private String id;
    private String type;
    private String name;
    private String iconurl;

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
