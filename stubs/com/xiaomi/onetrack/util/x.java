// Stand-in for OneTrack's server addresses.
package com.xiaomi.onetrack.util;

public class x {

    private static final x a = new x();

    public static x a() {
        return a;
    }

    public String e() {
        return "http://onetrack.example/config";
    }
}
