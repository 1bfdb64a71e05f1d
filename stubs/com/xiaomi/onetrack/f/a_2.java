// Stand-in for OneTrack's context holder, given the context by SDKUtils.
package com.xiaomi.onetrack.f;

import android.content.Context;

public class a_2 {

    private static Context a;

    public static void a(Context context) {
        a = context;
    }

    public static Context a() {
        return a;
    }
}
