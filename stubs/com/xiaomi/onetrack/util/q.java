// Stand-in for OneTrack's network check.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.f.a_2;

public class q {

    // true when no network is connected
    public static boolean a(String tag) {
        ConnectivityManager manager = (ConnectivityManager) a_2.a().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            p.b(tag, "no network");
            return true;
        }
        return false;
    }
}
