/*
 * Lists app markets; each constant's value string is its own constant name, which getValue
 * returns.
 */
package com.smart.app.jijia.market.video;

public enum  AppMarket {
    OPPO("OPPO"),
    YingYongBao("YingYongBao"),
    Gionee("Gionee"),
    None("None");

    private String value;

    AppMarket(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
