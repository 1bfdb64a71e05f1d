// Stand-in for the mimo rewarded video (an ad service): loads succeed, a shown video rewards at once unless skipped.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {

    public static boolean skip;

    /**
     * Calls back synchronously before returning and ignores params, whereas the real SDK fetches
     * the ad over the network asynchronously.
     */
    public void loadAd(ADParams params, RewardVideoLoadListener listener) {
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (activity.isFinishing()) {
            listener.onAdFailed("activity is finishing");
            return;
        }
        listener.onAdPresent();
        listener.onVideoStart();
        if (!skip) {
            listener.onVideoComplete();
            listener.onReward();
        }
        listener.onAdDismissed();
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();
        void onAdLoadSuccess();
        void onAdLoadFailed(int code, String errMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();
        void onAdClick();
        void onVideoStart();
        void onVideoComplete();
        void onVideoPause();
        void onPicAdEnd();
        void onReward();
        void onAdDismissed();
        void onVideoSkip();
        void onAdFailed(String s);
    }
}
