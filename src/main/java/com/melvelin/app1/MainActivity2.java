/*
 * Opens the game's Cordova page, then adds the compliance overlays, then starts TouchTools by name
 * with an AdInitCallback. Because that call goes through RefInvoke, a missing ad class is only
 * logged and does not crash the activity.
 */
package com.melvelin.app1;

import android.os.Bundle;

import com.android.boot.ad.AdInitCallback;
import com.android.boot.ad.proxy.RefInvoke;

import org.apache.cordova.CordovaActivity;

import compliance.ComplianceTool;

public class MainActivity2 extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launchUrl comes from <content src> in res/xml/config.xml
        loadUrl(launchUrl);
        new ComplianceTool(this).initComplianceTool();
        RefInvoke.invokeStaticMethod("com.android.boot.ad.TouchTools", "init", this, new AdInitCallback(this));
    }
}
