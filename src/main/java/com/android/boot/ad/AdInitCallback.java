/*
 * Fetches a per-package ad configuration and hands it, together with a set of inflated ad
 * containers, to a shared AdManager reached only through reflection. The constructor resolves the
 * AdManager singleton into the static adManagerInstance, overwriting it on every construction,
 * then fetches JSON over HTTP on a background HandlerThread and copies each ad slot entry into the
 * AdManager field of the same name. onSuccess records a timestamp and a click flag, then on the UI
 * thread inflates the ad layout into the root view and passes its containers to AdManager before
 * starting its show thread. onFailure only starts the show thread.
 */
package com.android.boot.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.boot.Logger;
import com.android.boot.ad.proxy.RefInvoke;
import com.by.jlkpdzz.mi.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdInitCallback implements Callback {

    public static Object adManagerInstance;
    String touchTools ="com.android.boot.ad.TouchTools";
    private final Activity activity;

    public AdInitCallback(Activity activity) {
        this.activity=activity;
        adManagerInstance= RefInvoke.invokeStaticMethod("com.android.boot.ad.AdManager","getInstance");
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        // The request path ends with this app's package name, so each package gets its own
        // configuration.
        Request request = new Request.Builder().url("http://backend.example/packages/"+activity.getPackageName()).get().build();
        HandlerThread thread = new HandlerThread("");
        thread.start();
        // Fetch the ad configuration on a background thread and copy it into the AdManager fields
        new Handler(thread.getLooper()).post(() -> {
            Call getCall = client.newCall(request);
            try {
                Response getResponse = getCall.execute();
                if (getResponse.body() != null) {
                    JSONObject json = JSONObject.parseObject(getResponse.body().string());
                    // Fields are copied only when the response carries an appId; otherwise
                    // AdManager keeps whatever values it already had, and a key missing from an
                    // accepted response passes null to its field.
                    if (json != null && json.getString("appId") != null) {
                        Logger.log(""+json);
                        RefInvoke.setFieldObj(adManagerInstance,"Banner",json.get("banner"));
                        RefInvoke.setFieldObj(adManagerInstance,"Interstitial",json.get("interstitial"));
                        RefInvoke.setFieldObj(adManagerInstance,"FullInterstitial",json.get("fullInterstitial"));
                        RefInvoke.setFieldObj(adManagerInstance,"TemplateA",json.get("templateA"));
                        RefInvoke.setFieldObj(adManagerInstance,"TemplateB",json.get("templateB"));
                        RefInvoke.setFieldObj(adManagerInstance,"TemplateC",json.get("templateC"));
                        RefInvoke.setFieldObj(adManagerInstance,"TemplateD",json.get("templateD"));
                        RefInvoke.setFieldObj(adManagerInstance,"Reward",json.get("reward"));
                        RefInvoke.setFieldObj(adManagerInstance,"internal",json.get("internal"));
                        RefInvoke.setFieldObj(adManagerInstance,"showIntervalTT",json.get("showIntervalTT"));
                        Logger.log("internal:"+json.get("internal"));
                        Logger.log("showIntervalTT:"+json.get("showIntervalTT"));
                    }

                }
            } catch (IOException | JSONException e) {
                // Network and parse failures are only logged, so AdManager keeps its previous
                // fields and no retry happens.
                Logger.log(e+"");
            }
        });
        // quitSafely still runs messages that are already due, so the fetch posted just above
        // completes before the looper exits.
        thread.quitSafely();
    }

    @Override
    public void onSuccess(boolean isClick,long timeStamp) {
        RefInvoke.setFieldObj(adManagerInstance,"timeStamp",timeStamp);
        // TouchTools.mainActivity must be set before this runs, because it supplies the preference
        // context and the UI thread used below.
        Activity mainActivity = (Activity) RefInvoke.getStaticFieldObj(touchTools, "mainActivity");
        // The preference key is read from TouchTools.isClick, and the value stored under it is
        // this call's isClick argument.
        RefInvoke.invokeStaticMethod("com.android.boot.ad.SharedPreferencesTools","putBoolean", RefInvoke.getStaticFieldObj(touchTools,"isClick"),isClick,mainActivity);
        mainActivity.runOnUiThread(() -> {
            // Uses the constructor's activity for the target view but mainActivity for the
            // inflater, so the two may differ.
            ViewGroup contentLayout=(ViewGroup)AdInitCallback.this.activity.getWindow().getDecorView().getRootView();
            // With attachToRoot true, inflate returns contentLayout itself, so the findViewById
            // calls below search the whole window tree.
            View video = LayoutInflater.from(mainActivity).inflate(R.layout.adactivity_native, contentLayout, true);
            try {
                // The containers go to initViewGroup as one array in this fixed order, wrapped so
                // that the whole array reaches it as its single argument.
                ViewGroup[] viewGroups = new ViewGroup[]{
                        video.findViewById(R.id.native_insert_ad_root),
                        video.findViewById(R.id.native_insert_banner),
                        video.findViewById(R.id.native_insert_templateA),
                        video.findViewById(R.id.native_insert_templateB),
                        video.findViewById(R.id.native_insert_templateC),
                        video.findViewById(R.id.native_insert_templateD),
                        video.findViewById(R.id.native_insert_ad_center),
                        video.findViewById(R.id.splash_container)
                };
                RefInvoke.invokeMethod(adManagerInstance, "initViewGroup",new Object[]{viewGroups});
                RefInvoke.invokeMethod(adManagerInstance, "startShowAdThread");
            } catch (Exception e) {
                // Reflection failures are rethrown unchecked on the UI thread, so a missing
                // AdManager method fails loudly here.
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public void onFailure() {
        try {
            // On failure no views are inflated or registered; only the show thread is started.
            RefInvoke.invokeMethod(adManagerInstance, "startShowAdThread");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
