package logutil;

import android.util.Log;

/** Debug logging of the withdraw screens. */
public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
