/*
 * Writes debug and error lines under one log tag.
 */
package util;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "bmob";

    /** Logs the name of the calling method. */
    public static void logCall() {
        // Index 0 of the trace is logCall itself, so index 1 is its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
    }

    public static void reportMissingAppKey() {
        Log.e(TAG, "no appkey is cached in bmob_sp");
    }
}
