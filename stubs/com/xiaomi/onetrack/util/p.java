// Stand-in for OneTrack's log: a is the debug switch.
package com.xiaomi.onetrack.util;

import android.util.Log;

public class p {

    public static boolean a;

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
