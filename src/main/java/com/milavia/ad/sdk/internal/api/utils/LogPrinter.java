/*
 * Writes debug and error lines to the Android log under one tag. Each line starts with the simple
 * class name and method name of the code that called d or e, read from a new stack trace.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.util.Log;

/**
 * Logs under tag "FunAdSdk", prefixed with the calling method.
 */
public final class LogPrinter {
    private static final String TAG = "FunAdSdk";

    private LogPrinter() {
    }

    public static void d(Object... msg) {
        Log.d(TAG, format(msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, format(msg));
    }

    private static String format(Object[] msg) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // Frame 0 is format, frame 1 is d or e, and frame 2 is their caller. The length check
        // leaves the prefix out when the trace is shorter.
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            sb.append(cls.substring(cls.lastIndexOf('.') + 1)).append('.').append(trace[2].getMethodName());
        }
        // Parts are joined with spaces, and a Throwable is written as its full stack trace text.
        for (Object o : msg) {
            sb.append(' ').append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : o);
        }
        return sb.toString();
    }
}
