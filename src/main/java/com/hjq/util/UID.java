/*
 * Produces random alphanumeric strings from a SecureRandom and keeps one 32-character id per
 * install, read from SharedPreferences once and then served from memory.
 */
package com.hjq.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/** Random strings and the install's persisted random id. */
public class UID {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Null until the first getUID in this process; getUID is synchronized, so two threads cannot
     * each make an id.
     */
    private static String uid;

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Made once per install and kept in SharedPreferences. */
    public static synchronized String getUID(Context context) {
        if (uid == null) {
            SharedPreferences sp = context.getSharedPreferences("coin_uid", Context.MODE_PRIVATE);
            uid = sp.getString("uid", null);
            if (uid == null) {
                uid = getRandomString(32);
                // apply writes in the background; the field already holds the id, so later calls
                // in this process never wait on the write.
                sp.edit().putString("uid", uid).apply();
            }
        }
        return uid;
    }
}
