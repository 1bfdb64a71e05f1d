// Stand-in for OneTrack's preferences: the stored config and its fetch time.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.f.a_2;

public class aa {

    private static SharedPreferences prefs() {
        return a_2.a().getSharedPreferences("onetrack", Context.MODE_PRIVATE);
    }

    public static String g() {
        return prefs().getString("config", "");
    }

    public static void a(String config) {
        prefs().edit().putString("config", config).apply();
    }

    public static void i(long time) {
        prefs().edit().putLong("config_time", time).apply();
    }
}
