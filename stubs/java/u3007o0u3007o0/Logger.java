// Stand-in for the obfuscated logging library u3007o0u3007o0.Logger: writes to android.util.Log.
package u3007o0u3007o0;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
