// Stand-in for OneTrack's context holder, given the context by SDKUtils.
package com.xiaomi.onetrack.f;

import android.content.Context;

public class a_2 {

    private static Context context;

    public static void a(Context context) {
        a_2.context = context;
    }

    public static Context a() {
        return context;
    }
}
