/*
 * Holds one goods as Gson fills it from the shop API's JSON. Each field name must match its JSON
 * key, so renaming a field breaks that mapping. Every value is text except sales. Price and
 * org_price stay strings, and the adapters show them unchanged. A key missing from the answer
 * leaves its field null, or 0 for sales.
 */
package com.belreno.shoppingguide.model;

/**
 * One goods of the shop API's catalogue, as goods/list answers it. Times are
 * "yyyy-MM-dd HH:mm:ss"; qiang_sort is explained in TimeUtil.
 */
public class GoodsBean {

    private String id;
    private String title;
    private String pic;
    /**
     * Shown unchanged by both goods adapters.
     */
    private String price;
    private String org_price;
    /**
     * An int, so a JSON value that is not a whole number makes the answer fail to parse.
     */
    private int sales;
    private String tag;
    /**
     * The classify id, the same value as Today_Classify's cid and goods/list's cid param.
     */
    private String cid;
    private String add_time;
    private String start_time;
    private String qiang_sort;
    /**
     * The page GoodsListAdapter opens through WebLauncher when its row is tapped.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrg_price() {
        return org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public void setQiang_sort(String qiang_sort) {
        this.qiang_sort = qiang_sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
