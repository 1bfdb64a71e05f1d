// Stand-in for the ad engine's preference helper.
package com.android.boot.ad;

import android.content.Context;

public class SharedPreferencesTools {

    public static void putBoolean(String key, boolean value, Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
