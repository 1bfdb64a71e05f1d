// Stand-in for the ad engine's touch tracker: keeps the activity and reports no click at once.
package com.android.boot.ad;

import android.app.Activity;

public class TouchTools {

    public static Activity mainActivity;
    // the preference key of the click state
    public static String isClick = "isClick";

    public static void init(Activity activity, Callback callback) {
        mainActivity = activity;
        callback.onSuccess(false, System.currentTimeMillis());
    }
}
