package com.hjq.util;

import com.hjq.http.mainfun.MainFun;

public class TransferUtil {
    /** The logged-in user's currency unit, e.g. "$" or "Rp"; "" before login. */
    public static String getMonetaryUnit() {
        return MainFun.getInstance().getMoneyUnit();
    }
}
