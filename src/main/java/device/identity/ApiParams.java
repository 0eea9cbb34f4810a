/*
 * Static helpers for building and encoding HTTP request parameters, plus small device and package
 * utilities. buildQueryString fills static caches (packageName, language, versionName,
 * queryString, commonParams) on its first call. It refreshes the GAID, VPN and elapsed-time fields
 * on every call, adds a timestamp and an MD5 check value to a copy, encrypts that copy with the
 * public key and appends the plain queryString. buildEncryptedBody encrypts with the private key,
 * and decryptParams pulls a payload out with CipherUtil.extractPayload and decrypts it with the
 * same key. Nearly every helper reads the Application or keys from EasyConfig, so EasyConfig must
 * be configured before these are called.
 */
package device.identity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.Toast;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.SysUtils;
import com.hjq.util.UID;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import logging.LogUtil;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 请求参数聚合与编码：
 * - dpToPx / screenWidth / 邮箱校验 / buildEncryptedBody
 * - 公共参数 commonParams（构建时注入 tk=DeviceIdentity.getDeviceId(...)）
 * - getInstallerPackage / getApiPath / formatTime / replacePkgPlaceholder 等请求级工具。
 */
public class ApiParams {

    /**
     * Built once in buildQueryString and then reused by later calls, which overwrite its goid, vpn
     * and st entries in place each time.
     */
    public static JSONObject commonParams;
    /**
     * Cached "&pkg=..&vn=..&model=..&vendor=..&v=.." suffix, built once and appended after the
     * encrypted parameters.
     */
    public static String queryString;
    public static String language;
    public static String versionName;
    public static String packageName;
    /**
     * Elapsed-realtime base for the st field; -1 means unset, and then st is not added.
     */
    public static long startElapsedMillis = -1;

    /**
     * Uses the system display density and adds 0.5 before truncating, so positive values round to
     * nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns -1 when no WindowManager is available. From API 17 it uses getRealSize, which
     * includes system decoration areas; before that it uses getSize.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) EasyConfig.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * A null email throws, because a regex matcher cannot take null input.
     */
    public static boolean isEmailValid(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    /**
     * Encrypts with the private key and Base64-encodes the ciphertext's bytes. It then wraps the
     * result as 8 random characters, a "::uuid::" separator, the Base64 text, CipherUtil's marker
     * for that separator and 8 more random characters. The fresh UUID makes each body different
     * even for identical content.
     */
    public static RequestBody buildEncryptedBody(String content) {
        String encrypted = CipherUtil.encrypt(EasyConfig.getInstance().getPrivateKey(), content);
        String separator = "::" + UUID.randomUUID().toString() + "::";
        String base64 = Base64.encodeToString(encrypted.getBytes(), Base64.NO_WRAP);
        encrypted = UID.getRandomString(8) + separator + base64 + CipherUtil.encodeMarker(separator) + UID.getRandomString(8);
        return RequestBody.create(MediaType.parse("application/json"), encrypted);
    }

    /**
     * A null url throws. Every occurrence of the placeholder is replaced, not just the first.
     */
    public static String replacePkgPlaceholder(String url) {
        if (url.contains("123abc456")) {
            // 占位符替换为 国家码_包名
            url = url.replace("123abc456", MainFun.getInstance().getCountryCode() + "_" + getPackageName());
        }
        LogUtil.log("replacePkgName", url);
        return url;
    }

    /**
     * Returns an empty string if any step throws, for example a JSON error or a missing EasyConfig
     * application.
     */
    public static String buildQueryString() {
        try {
            Context context = EasyConfig.getInstance().getApplication();
            // packageName is recomputed only when null. The next three fields use isNullOrEmpty,
            // so an empty value is also recomputed on a later call.
            if (packageName == null) {
                packageName = getPackageName();
            }
            if (isNullOrEmpty(language)) {
                language = context.getResources().getConfiguration().locale.getLanguage();
            }
            if (isNullOrEmpty(versionName)) {
                versionName = getVersionName(context, packageName);
            }
            // Built once; later calls reuse it even if the version or device values it holds would
            // now differ.
            if (isNullOrEmpty(queryString)) {
                queryString = String.format("&pkg=%s&vn=%s&model=%s&vendor=%s&v=%d",
                        packageName, getVersionName(context, packageName), Build.MODEL, Build.BRAND, getVersionCode(context, packageName));
            }
            // Runs only while commonParams is null, so screen size, network type, SIM operator and
            // the other fields below keep their first-call values for the life of the process.
            if (commonParams == null) {
                Locale locale = context.getResources().getConfiguration().locale;

                commonParams = new JSONObject();
                commonParams.put("h", context.getResources().getDisplayMetrics().heightPixels);//屏幕高度
                commonParams.put("w", context.getResources().getDisplayMetrics().widthPixels);//屏幕宽度
                commonParams.put("model", Build.MODEL);//手机型号
                commonParams.put("vendor", Build.BRAND);//设备商
                commonParams.put("sdk", Build.VERSION.RELEASE);//安卓系统版本号
                commonParams.put("dpi", context.getResources().getDisplayMetrics().densityDpi);//设备 dpi

                commonParams.put("pkg", packageName);//包名
                commonParams.put("v", getVersionCode(context, packageName));//版本号
                commonParams.put("vn", getVersionName(context, packageName));//版本名称
                commonParams.put("vs", Build.VERSION.RELEASE);//安卓系统版本号
                commonParams.put("lc", "qudao");//渠道号

                // getDeviceId caches its fingerprint, so tk stays the same for the life of the
                // process.
                commonParams.put("tk", DeviceIdentity.getDeviceId(context));//设备指纹

                commonParams.put("lang", language);//语言
                commonParams.put("os", "android");//操作系统
                commonParams.put("op", DeviceIdentity.getSimOperator(context));//运营商
                commonParams.put("local", locale.getCountry());//国家
                commonParams.put("ntt", SysUtils.getNetworkType(context).name());//网络类型
                commonParams.put("telecom", DeviceIdentity.getSimOperatorName(context));//电信运营商
                commonParams.put("anid", DeviceIdentity.getDeviceUid(context));//设备 id

                commonParams.put("brand", Build.BRAND);//品牌
                commonParams.put("channel", EasyConfig.getInstance().getChannel());//渠道号
                commonParams.put("adb", Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0);//是否开启adb调试模式
                commonParams.put("root", DeviceIdentity.isDeviceRooted());//是否root

                commonParams.put("a11y", DeviceIdentity.isAccessibilityEnabled(context));//无障碍
                commonParams.put("mcc", SysUtils.getCountryRegion(context));//国家码
                commonParams.put("randomu", UID.getUID(context));//设备唯一id
                commonParams.put("googleReferrer", getInstallerPackage(context));//安装来源包名


            }
            // Re-read on every call. requestAdvertisingId returns its current cache without
            // waiting, which is empty until the first background fetch finishes, and it queues a
            // refresh when needed.
            commonParams.put("goid", DeviceIdentity.requestAdvertisingId(context)); // GAID
            commonParams.put("vpn", DeviceIdentity.isProxyActive(context));//代理或 VPN

            // st is the elapsed realtime since startElapsedMillis.
            if (startElapsedMillis != -1) {
                // Example: startElapsedMillis 1000 and elapsedRealtime 61000 give st = 60000 ms.
                commonParams.put("st", SystemClock.elapsedRealtime() - startElapsedMillis);
            }

            // The string round-trip copies the object, so ts and vc go only into this request's
            // copy and never into the shared commonParams.
            JSONObject data = new JSONObject(commonParams.toString());
            long timestamp = System.currentTimeMillis();
            data.put("ts", timestamp);
            // Uses the same timestamp as ts, so vc differs on every call. versionName and language
            // come from the static caches filled above.
            String vcSource = DeviceIdentity.getDeviceId(context) + packageName + versionName + language + timestamp + EasyConfig.getInstance().getPublicSplicing();
            data.put("vc", DeviceIdentity.md5Hex(vcSource));
            String content = data.toString();
            // Only the JSON payload is encrypted and URI-encoded; queryString is appended as plain
            // text and begins with '&'.
            return Uri.encode(CipherUtil.encrypt(EasyConfig.getInstance().getPublicKey(), content)) + queryString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty string for an empty name or a package that is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        if (isNullOrEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return (packageInfo != null ? packageInfo.versionName : "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void copyToClipboard(Context context, String content) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; a long toast confirms the copy.
        ClipData clipData = ClipData.newPlainText("HSFAppDemoClip", content);
        manager.setPrimaryClip(clipData);
        Toast.makeText(context, R.string.copy_to_clipboard, Toast.LENGTH_LONG).show();
    }

    /**
     * Shares the static field that buildQueryString fills; the first call needs EasyConfig's
     * Application.
     */
    public static String getPackageName() {
        if (packageName != null) {
            return packageName;
        }
        packageName = EasyConfig.getInstance().getApplication().getPackageName();
        return packageName;
    }

    /**
     * If extractPayload finds no payload, the raw input is used as is. Both branches then
     * URI-decode the result, so any %XX sequences in it are decoded. Raw, extracted and decrypted
     * forms are all logged.
     */
    public static String decryptParams(String data) {
        String content = CipherUtil.extractPayload(data);
        if (content != null && content.length() > 0) {
            String decrypt = CipherUtil.decrypt(EasyConfig.getInstance().getPrivateKey(), new String(base64Decode(content)));
            LogUtil.log(EasyConfig.getInstance().getLogTag(), "data0:  " + data + "\ndata1:  " + content + "\ndata2:  " + decrypt);
            content = decrypt;
        } else {
            LogUtil.log(EasyConfig.getInstance().getLogTag(), "data0:  " + data + " \ndata1:" + data);
            content = data;
        }
        content = Uri.decode(content);
        return content;
    }


    /**
     * The local packageName hides the static field; the app's own name comes from
     * getPackageName(). Any failure or null installer becomes an empty string, so the
     * googleReferrer field is never null.
     */
    public static String getInstallerPackage(Context context) {
        String packageName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageName = packageManager.getInstallerPackageName(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNullOrEmpty(packageName) ? "" : packageName;
    }

    /**
     * Decodes with Base64.NO_WRAP, the same flag buildEncryptedBody encodes with. Null or empty
     * input yields an empty array.
     */
    public static byte[] base64Decode(String source) {
        if (source != null && source.length() != 0) {
            return Base64.decode(source, Base64.NO_WRAP);
        } else {
            return new byte[0];
        }
    }

    /**
     * Returns -1 for an empty name or a package that is not installed; reads the int versionCode
     * field.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (isNullOrEmpty(packageName)) {
            return -1;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return (packageInfo != null ? packageInfo.versionCode : -1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getApiPath(Call call) {
        try {

            String url = call.request().url().url().toString();
            int start = url.lastIndexOf("api/") + "api/".length();
            int end = url.indexOf("?");
            if (start >= "api/".length() && end > 0 && start < end) {
                return url.substring(start, end);
            } else if (end > 0) {
                return url.substring(0, end);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Makes a new formatter per call, so no SimpleDateFormat is shared between threads. It formats
     * in the device's default time zone.
     */
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date(time);
        return sdf.format(date);
    }
}
