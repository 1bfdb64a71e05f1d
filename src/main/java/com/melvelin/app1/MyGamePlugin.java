/*
 * Cordova plugin that dispatches JavaScript calls by action name: "echo" returns its first
 * argument, and "playAd" loads and then shows a reward video. Each outcome goes back through the
 * action's CallbackContext.
 */
package com.melvelin.app1;

import android.util.Log;

import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class MyGamePlugin extends CordovaPlugin {

    //声明sdk接口类 - 激励视频
    private final RewardVideoAd rewardVideoAd = new RewardVideoAd();

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Returning false for any other action lets Cordova report the action as invalid to the
        // JavaScript caller.
        if (action.equals("echo")) {
            // A missing first argument makes getString throw JSONException, which leaves execute
            // without sending any callback.
            String message = args.getString(0);
            this.echo(message, callbackContext);
            return true;
        }else if (action.equals("playAd")) {
            this.playAd(callbackContext);
            return true;
        }
        return false;
    }
    private void echo(String message, CallbackContext callbackContext) {
        // A null or empty message is reported as an error instead of being echoed.
        if (message != null && message.length() > 0) {
            Log.w("MyPlugin", "echo " + message);
            callbackContext.success(message);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }
    private void playAd(final CallbackContext callbackContext) {
        ADParams adParams = new ADParams.Builder().setUpId("").build();
        rewardVideoAd.loadAd(adParams, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                // 广告请求成功
            }

            @Override
            public void onAdLoadSuccess() {
                // Showing starts only after the load succeeds, and uses the activity hosting the
                // Cordova web view.
                rewardVideoAd.showAd(cordova.getActivity(), new RewardVideoAd.RewardVideoInteractionListener() {
                    @Override
                    public void onAdPresent() {
                        //广告呈现到界面上（广告从无到有的临界点）

                    }

                    @Override
                    public void onAdClick() {
                        //广告被点击

                    }

                    @Override
                    public void onVideoStart() {
                        //视频开始播放

                    }

                    @Override
                    public void onVideoComplete() {
                        //播放完毕

                    }

                    @Override
                    public void onVideoPause() {
                        //视频播放暂停

                    }

                    @Override
                    public void onPicAdEnd() {
                        //图文展示结束

                    }

                    @Override
                    public void onReward() {
                        //此方法触发表示可以给予奖励
                        callbackContext.success(0);
                    }

                    @Override
                    public void onAdDismissed() {
                        //广告被关闭
                        callbackContext.error("onAdDismissed");

                    }

                    @Override
                    public void onVideoSkip() {
                        //视频跳过

                    }

                    @Override
                    public void onAdFailed(String s) {
                        //广告获取失败（广告播放过程中出现异常）
                        callbackContext.error("onRewardLoadedFail");
                    }
                });
            }

            @Override
            public void onAdLoadFailed(int code, String errMsg) {
                //广告失败回调
                callbackContext.error("onRewardLoadedFail");
            }
        });
    }
}
