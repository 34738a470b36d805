/*
 * Stand-in for Baidu's mobile analytics SDK, which no registry here serves. It notes when each
 * screen is shown and logs how long it stayed, and sends nothing anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {

    private static final Map<String, Long> shownSince = new HashMap<String, Long>();

    public static void onResume(Context context) {
        shownSince.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void onPause(Context context) {
        String screen = context.getClass().getName();
        Long since = shownSince.remove(screen);
        if (since != null) {
            Log.i("StatService", screen + " shown for " + (SystemClock.elapsedRealtime() - since) + " ms");
        }
    }
}
