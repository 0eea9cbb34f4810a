package com.hjq.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadPoolUtil {
    /** Runs the task on the main thread after delayMillis. */
    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
