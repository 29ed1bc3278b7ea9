/*
 * Logs an error under the given tag when val is null, then returns val.
 */
package com.jalrelor.programs.pro;

import android.util.Log;

public class NullLogger {
    public static <T> T logIfNull(T val, String tag, String className) {
        if (val == null)
            Log.e(tag, "NullPointerException for " + className);
        return val;
    }
}
