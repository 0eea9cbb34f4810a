/*
 * Collects device identifiers and environment checks for request parameters. getDeviceId builds a
 * fingerprint once per process and caches it: a one-letter source tag plus the MD5 of brand, model
 * and the chosen id. The advertising id is fetched off the calling thread. requestAdvertisingId
 * returns the static cache at once and queues fetchAdvertisingId when the cache is empty or three
 * minutes old, so early callers see an empty value. The other methods are separate checks for
 * proxy or VPN, accessibility, SIM operator and root indicators, plus an MD5 helper.
 */
package device.identity;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.hjq.http.EasyConfig;
import com.hjq.util.UID;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;

import logging.LogUtil;

/**
 * 设备识别（聚合）：GAID / 代理与 VPN / 设备指纹 / token / 无障碍 / Root 等。
 *
 * 设备指纹规则（buildDeviceFingerprint）：
 * - 取 getDeviceUid()
 * - 若为空、不足 8 位或字符全相同（视为无效值）：依次尝试
 *     1) GAID（后台刷新的缓存值）
 *     2) getFallbackId()
 *     3) UID.getUID 兜底
 * - 对 品牌 + 型号 + id 进行 MD5，前面补一个来源标识
 *
 * 标识含义：
 * a - 设备 id 有效
 * g - GAID（Google Advertising ID，广告 ID）
 * f - Fallback ID
 * u - UID.getUID 的兜底
 */
public class DeviceIdentity {

    /**
     * Paths checked by isDeviceRooted; if any one of them exists, the device is reported as
     * rooted.
     */
    public static final String[] rootPaths = new String[]{
            "/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb",
            "/system/sbin/su",
            "/usr/bin/su",
            "/vendor/bin/su"
    };

    /**
     * Shared cache holding the last fetch result: empty until the first fetch completes, then the
     * id or "unSupport".
     */
    public static String advertisingId = "";

    /**
     * Filled once by getDeviceId and never cleared.
     */
    public static String cachedDeviceId;

    /**
     * Wall-clock time when the last fetch was queued, compared against the three-minute refresh
     * window.
     */
    public static long gaidFetchTime = 0;

    public static String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Blocking Play Services call, run on the pool thread queued by requestAdvertisingId. Any
     * failure leaves adInfo null and stores "unSupport". That value is non-empty, so
     * requestAdvertisingId keeps it as the cache; the fingerprint does not take it as an ID.
     */
    public static String fetchAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (IOException e) {
                LogUtil.log(EasyConfig.getInstance().getLogTag(), "IOException");
            } catch (GooglePlayServicesNotAvailableException e) {
                LogUtil.log(EasyConfig.getInstance().getLogTag(), "GooglePlayServicesNotAvailableException");
            } catch (Exception e) {
                LogUtil.log(EasyConfig.getInstance().getLogTag(), "Exception:" + e.toString());
            }
            if (adInfo != null) {
                advertisingId = adInfo.getId();
            } else {
                advertisingId = "unSupport";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertisingId;
    }

    /**
     * From API 14 it reads the http.proxyHost and http.proxyPort system properties, and a missing
     * port counts as -1. A non-numeric port makes parseInt throw. Returns true when a host with a
     * port is set, or when a VPN network is connected.
     */
    public static boolean isProxyActive(Context context) {
        String proxyAddress;
        int proxyPort;
        boolean usedIndirectMethod = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (usedIndirectMethod) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1) || isVpnConnected(context);
    }

    /**
     * Example: an all-zero ANDROID_ID counts as invalid, so the GAID is tried. If the GAID is
     * empty or "unSupport", the fallback is tried; when that is null, UID.getUID is used with tag
     * "u".
     */
    public static String buildDeviceFingerprint(Context context) {
        String id = getDeviceUid(context);
        String tag = "a";

        // Also true for null, empty and ids shorter than 8 characters.
        if (isRepeatedChars(id)) {
            // Returns only the current cache. If no earlier call has filled it, the result is
            // empty and the fallback path is taken.
            id = requestAdvertisingId(context);
            // 判断 id 是否为空
            if (TextUtils.isEmpty(id) || "unSupport".equals(id)) {
                id = getFallbackId();
                if (!TextUtils.isEmpty(id)) {
                    tag = "f";
                } else {
                    id = UID.getUID(context);
                    tag = "u";
                }
            } else {
                tag = "g";
            }
        }

        String fp = tag + md5Hex(Build.BRAND + Build.MODEL + id);
        return fp.toLowerCase();
    }

    /**
     * Uses UID.getUID when EasyConfig enables ids. Otherwise it reads the ANDROID_ID key through
     * Settings.System.getString, which can return null.
     */
    public static String getDeviceUid(Context context) {
        if (EasyConfig.getInstance().isIdEnabled()) {
            return UID.getUID(context);
        } else {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Never blocks, and always returns the current cache. A fetch is queued when the cache is
     * empty or when more than 3*60*1000 = 180000 ms have passed since gaidFetchTime. While the
     * cache stays empty, every call queues another fetch.
     */
    public static String requestAdvertisingId(Context context) {
        // 判断 id 是首次获取
        if (ApiParams.isNullOrEmpty(advertisingId)) {

            // 从 GMS 重新获取
            gaidFetchTime = System.currentTimeMillis();
            ExecutorService single = ThreadUtils.getSinglePool(10);
            single.execute(new Runnable() {
                @Override
                public void run() {
                    fetchAdvertisingId(context);
                    LogUtil.log(EasyConfig.getInstance().getLogTag(), "gaid--:" + getAdvertisingId());
                }
            });
        } else {
            if (System.currentTimeMillis() - gaidFetchTime > 3 * 60 * 1000) {
                // 3 分钟重新获取
                gaidFetchTime = System.currentTimeMillis();
                ExecutorService single = ThreadUtils.getSinglePool(10);
                single.execute(new Runnable() {
                    @Override
                    public void run() {
                        fetchAdvertisingId(context);
                        LogUtil.log(EasyConfig.getInstance().getLogTag(), "gaid--:" + getAdvertisingId());
                    }
                });
            }
        }
        return advertisingId;
    }

    /**
     * Returns null, so the fallback step in buildDeviceFingerprint always falls through to
     * UID.getUID with tag "u".
     */
    public static String getFallbackId() {
        return null;
    }

    /**
     * Built lazily on the first call and reused afterwards.
     */
    public static String getDeviceId(Context context) {
        if (ApiParams.isNullOrEmpty(cachedDeviceId)) {

            cachedDeviceId = buildDeviceFingerprint(context);
        }
        return cachedDeviceId;
    }

    /**
     * A missing setting is caught and counts as disabled; only the value 1 counts as enabled.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        int accessibilityEnabled = 0;
        try {
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            accessibilityEnabled = Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return accessibilityEnabled == 1;
    }

    /**
     * True for null, empty or shorter-than-8 strings, and for strings of one repeated character
     * such as "aaaaaaaa"; "abcdefgh" gives false.
     */
    public static boolean isRepeatedChars(String str) {
        boolean isRepeated = true;
        if (!TextUtils.isEmpty(str) && str.length() >= 8) {
            char[] arr = str.toCharArray();
            char first = arr[0];
            for (char c : arr) {
                if (c != first) {
                    isRepeated = false;
                    break;
                }
            }
        }
        return isRepeated;
    }

    /**
     * Returns the operator name only when the SIM is ready; otherwise, or on error, it returns an
     * empty string.
     */
    public static String getSimOperatorName(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return manager.getSimOperatorName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the numeric MCC+MNC string when the SIM is ready; otherwise, or on any exception, it
     * returns the literal "op".
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return manager.getSimOperator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "op";
    }

    /**
     * Produces lowercase hex, two characters per byte: byte 0x0A masks to 10, which is below 0x10,
     * so "0" is put before "a" to give "0a". If hashing fails, the input string itself is
     * returned.
     */
    public static String md5Hex(String str) {
        try {
            byte[] digest;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                digest = md.digest(str.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Uses the per-type getNetworkInfo; a null result counts as not connected.
     */
    public static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnected();
    }

    /**
     * Also reports rooted when Build.TAGS contains "test-keys".
     */
    public static boolean isDeviceRooted() {
        boolean hasRootPaths = false;
        for (String path : rootPaths) {
            if (new File(path).exists()) {
                hasRootPaths = true;
                break;
            }
        }
        return (Build.TAGS != null && Build.TAGS.contains("test-keys")) || hasRootPaths;
    }
}
