/*
 * Hands the application context to a_2.a at startup.
 */
package com.android.common;

import android.app.Application;

import com.xiaomi.onetrack.f.a_2;

public class SDKUtils {

    public static void init(Application app) {
        a_2.a(app.getApplicationContext());
    }
}
