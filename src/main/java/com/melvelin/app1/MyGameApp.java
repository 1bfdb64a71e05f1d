/*
 * On start it initialises SDKUtils and, on API 34 and later, registers and unregisters a
 * non-exported receiver. About 100 ms later, on the main thread, it makes sure the MiOauthProvider
 * component is enabled. Every step catches and prints its own exceptions, so none of them can
 * abort application start.
 */
package com.melvelin.app1;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.common.SDKUtils;

public class MyGameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKUtils.init(this);
        // UPSIDE_DOWN_CAKE is API 34, so older devices skip the receiver step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            fixXiaomiSDKForAndroid14();
        }
        // Posting with a delay means the provider step runs only after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(()
                -> initXiaomiSDK(), 100);
    }


    private void fixXiaomiSDKForAndroid14() {
        try {
            fixBroadcastReceiverRegistration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void fixBroadcastReceiverRegistration() {
        try {
            android.content.BroadcastReceiver receiver = new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, android.content.Intent intent) {
                }
            };

            android.content.IntentFilter filter = new android.content.IntentFilter();
            // The receiver's onReceive is empty, so this filter never leads to any handling.
            filter.addAction(android.content.Intent.ACTION_BOOT_COMPLETED);

            // Registers and immediately unregisters a non-exported receiver
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                unregisterReceiver(receiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initXiaomiSDK() {
        try {
            enableProvider("com.xiaomi.gamecenter.sdk.MiOauthProvider");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableProvider(String providerName) {
        try {
            PackageManager pm = getPackageManager();
            ComponentName componentName = new ComponentName(MyGameApp.this, providerName);

            // The default state also counts as not enabled, so a manifest-default component is
            // switched to an explicit enabled state.
            if (pm.getComponentEnabledSetting(componentName)
                    != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                // DONT_KILL_APP keeps the running process alive while the component state changes;
                // an unknown component name throws and is only printed.
                pm.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
