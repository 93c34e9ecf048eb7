package com.smart.system.advertisement.util.screen;

/**
 * ScreenUtil under its other name: getScreenWidth and getScreenHeight are ScreenUtil's.
 */
public class ScreenUtils extends ScreenUtil {
}
