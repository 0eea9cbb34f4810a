package app.coin.reward;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The analytics sink: each event is logged with its params (tag "Analytics") and printed to
 * System.out; nothing is kept.
 */
public class AnalyticsLogger {
    private static final String TAG = "Analytics";

    public static void logEvent(String event, Bundle params) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                map.put(key, params.get(key));
            }
        }
        write(event, map);
    }

    public static void logEvent(String event, Map<String, Object> params) {
        write(event, params == null ? Collections.emptyMap() : params);
    }

    private static void write(String event, Map<String, Object> params) {
        String line = event + " " + params;
        Log.i(TAG, line);
        System.out.println(TAG + " " + line);
    }
}
