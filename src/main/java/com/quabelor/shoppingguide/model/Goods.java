/*
 * Read-only goods record. The price is kept as text, and the expired flag drives selection of
 * expired items and their count on the favorites page.
 */
package com.quabelor.shoppingguide.model;

/**
 * 商品
 */
public class Goods {
    private String id;
    private String title;
    private String price;
    private boolean expired;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public boolean isExpired() {
        return expired;
    }
}
