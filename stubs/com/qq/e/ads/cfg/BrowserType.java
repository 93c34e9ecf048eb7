/** Stand-in for the GDT (Tencent ad) SDK's BrowserType: where a click on an ad opens its page. */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Sys, Inner
}
