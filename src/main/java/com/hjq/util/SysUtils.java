/*
 * Reports the device's connection type and an upper-case country code for request parameters,
 * reading both through Android system services and falling back when a service or value is
 * missing.
 */
package com.hjq.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** Network type and country of the device, for the request's common params. */
public class SysUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_OTHER, NETWORK_NO
    }

    /**
     * No ConnectivityManager, no active network, or an active network that is not connected all
     * give NETWORK_NO; any connected type besides Wi-Fi, mobile and Ethernet, such as VPN or
     * Bluetooth, gives NETWORK_OTHER.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_OTHER;
        }
    }

    /** SIM country, else network country, else the locale's, upper case (e.g. "ID"). */
    public static String getCountryRegion(Context context) {
        String region = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            region = tm.getSimCountryIso();
            if (TextUtils.isEmpty(region)) {
                region = tm.getNetworkCountryIso();
            }
        }
        // Reached when there is no TelephonyManager or both ISO values are empty; the locale's
        // country may itself be empty, giving "".
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the case mapping fixed whatever the device language, so "id" always
        // becomes "ID".
        return region.toUpperCase(Locale.US);
    }
}
