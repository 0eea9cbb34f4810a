package logging;

import android.util.Log;

/** Debug log of the HTTP layer. */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag == null ? "CoinSDK" : tag, String.valueOf(msg));
    }
}
