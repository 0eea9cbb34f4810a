/*
 * sp prefers the application context of the given one and opens a private file separate from
 * SPUtils's. setParam and getParam branch on the runtime type with matching instanceof chains, so
 * a key must be read with a default of the type it was written with.
 */
package com.hjq.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed preference access: the type of the value (or of the default) picks the getter or setter.
 * A null context falls back to the application.
 */
public class SharedPreferencesUtil {
    private static final String NAME = "coin_sdk_share";

    private static SharedPreferences sp(Context context) {
        Context app = context != null ? context.getApplicationContext()
                : com.blankj.utilcode.util.Utils.getApp();
        return app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, Float included, is stored as its toString. A null value reaches
            // putString, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default reads a String. A null default returns null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
