// Stand-in for OneTrack's server addresses.
package com.xiaomi.onetrack.util;

public class x {

    private static final x instance = new x();

    public static x a() {
        return instance;
    }

    public String e() {
        return "http://onetrack.example/config";
    }
}
