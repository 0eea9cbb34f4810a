package com.ixdazo.app.ads.adsmodule;

public class Utils {
    /**
     * True for null or "".
     */
    public static boolean stringIsEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
