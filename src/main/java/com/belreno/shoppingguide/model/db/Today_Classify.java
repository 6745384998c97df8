package com.belreno.shoppingguide.model.db;

/**
 * One classify of index/classify: its id (the `cid` of goods/list) and name.
 */
public class Today_Classify {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
