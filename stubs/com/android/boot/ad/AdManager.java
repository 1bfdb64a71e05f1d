// Stand-in for the ad engine's manager, reached by reflection: it keeps what it is given and shows no ads.
package com.android.boot.ad;

import android.view.ViewGroup;

import com.android.boot.Logger;

public class AdManager {

    private static final AdManager instance = new AdManager();

    public String Banner, Interstitial, FullInterstitial, TemplateA, TemplateB, TemplateC, TemplateD, Reward;
    public Integer internal, showIntervalTT;
    public long timeStamp;
    public ViewGroup[] viewGroups;
    public Thread showAdThread;

    public static AdManager getInstance() {
        return instance;
    }

    public void initViewGroup(ViewGroup[] viewGroups) {
        this.viewGroups = viewGroups;
    }

    public synchronized void startShowAdThread() {
        if (showAdThread == null) {
            showAdThread = new Thread(() -> {
                while (true) {
                    Logger.log("AdManager: no ad to show");
                    try {
                        Thread.sleep(showIntervalTT != null ? showIntervalTT * 1000L : 30000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            showAdThread.setDaemon(true);
            showAdThread.start();
        }
    }
}
