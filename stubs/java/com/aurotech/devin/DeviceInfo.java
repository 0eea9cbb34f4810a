// Stand-in for the com.aurotech.devin device-info SDK: collects basic device facts for the
// given token and logs them.
package com.aurotech.devin;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo {
    private static DeviceInfo instance;
    private final Context context;
    private final String tk;

    private DeviceInfo(Context context, String tk) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.tk = tk;
    }

    /** A new token replaces the kept instance. */
    public static synchronized DeviceInfo getInstance(Context context, String tk) {
        if (instance == null || (tk != null && !tk.equals(instance.tk))) {
            instance = new DeviceInfo(context, tk);
        }
        return instance;
    }

    public void init() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("tk", tk);
        info.put("pkg", context.getPackageName());
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("locale", Locale.getDefault().toString());
        info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        Log.d("DeviceInfo", info.toString());
    }
}
