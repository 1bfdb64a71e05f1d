// Stand-in for the Xiaomi game center SDK (sign-in): it only remembers the consent.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

public class MiCommplatform {

    private static final MiCommplatform instance = new MiCommplatform();

    public boolean userAgreed;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }
}
