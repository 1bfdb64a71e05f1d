// Stand-in for OneTrack's Base64 helper.
package com.xiaomi.onetrack.d;

import android.util.Base64;

public class c {

    public static String a(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] a(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
