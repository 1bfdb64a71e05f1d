/*
 * Robolectric tests that run the app's activities against stub SDKs and a local HTTP server. They
 * check consent, page loading, plugin routing, overlays, ad setup and key storage. Before each
 * test, StubServer starts on a free port, which is also made the JVM's HTTP proxy. The setup then
 * waits for background fetches left by earlier tests and clears the shared AdManager singleton,
 * whose fields outlive a single test. Main-looper time moves only when idle is called, so delayed
 * tasks can be checked step by step.
 */
package com.melvelin.app1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.boot.ad.AdInitCallback;
import com.android.boot.ad.AdManager;
import com.by.jlkpdzz.mi.R;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.onetrack.d.f;
import com.xiaomi.onetrack.util.aa;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.NativeToJsMessageQueue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import compliance.ComplianceTool;
import stub.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("aa", 0);
    private final AdManager adManager = AdManager.getInstance();
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS pick any free port; start also sets http.proxyHost and http.proxyPort
        // to it, so the app's HTTP requests reach the stub.
        server = StubServer.start(0);
        // Otherwise a fetch started by an earlier test could write Banner after the reset below.
        awaitAdConfigFetches();
        // AdManager.getInstance returns the same object in every test, so the previous test's
        // values must be cleared.
        adManager.Banner = null;
        adManager.timeStamp = 0;
        adManager.viewGroups = null;
        adManager.showAdThread = null;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity returns null when nothing was started; that null makes this
        // helper throw, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // AdInitCallback fetches on an unnamed HandlerThread: wait for each such thread to end
    private static void awaitAdConfigFetches() throws InterruptedException {
        // Takes a snapshot of all live threads; join returns at once on a thread that has already
        // ended.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads with an empty name are joined, and join blocks until each ends, so such
            // a thread that never ends would hang the test.
            if (thread instanceof HandlerThread && thread.getName().isEmpty()) {
                thread.join();
            }
        }
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void providerIsEnabled100msAfterStart() {
        PackageManager pm = app.getPackageManager();
        ComponentName provider = new ComponentName(app, "com.xiaomi.gamecenter.sdk.MiOauthProvider");
        // No looper time has passed yet, so the provider must still not be enabled; after 100 ms a
        // posted task must have enabled it.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(provider));
        idle(100);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(provider));
    }

    @Test
    public void firstLaunchAsksAndConsentOpensTheGame() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // During setup, with no stored agreement, ProtocolActivity shows its consent dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.privacy_text), ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.bt_consent).performClick();
        // Consent is stored as agree in the aa preferences, which
        // laterLaunchOpensTheGameWithoutAsking fills in first to skip the dialog.
        assertTrue(prefs.getBoolean("agree", false));
        assertTrue(MiCommplatform.getInstance().userAgreed);
        assertEquals(MainActivity2.class.getName(), started(activity));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchOpensTheGameWithoutAsking() {
        // commit writes at once, so the value is there before the activity reads it in setup.
        prefs.edit().putBoolean("agree", true).commit();
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity2.class.getName(), started(activity));
    }

    @Test
    public void gameLoadsItsPageAndRoutesPluginCalls() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals("https://localhost/index.html", ((WebView) activity.findViewById(100)).getUrl());
        // Gets Cordova's private fields through reflection, which lets the test drive the plugin
        // manager and read what it sends back to the page.
        CordovaWebView appView = getField(activity, "appView");
        NativeToJsMessageQueue queue = getField(appView, "nativeToJsMessageQueue");
        queue.setBridgeMode(0);
        // each answer as Cordova encodes it for the page: length, status, callback id, message
        String[][] calls = {{"echo", "[\"hi\"]", "11 S01 cb1 shi"}, {"echo", "[\"\"]", "48 F09 cb1 sExpected one non-empty string argument."},
                {"dance", "[]", "23 F07 cb1 sInvalid action"}, {"playAd", "[]", "10 S01 cb1 n0"}};
        for (String[] call : calls) {
            // Each answer is popped right after exec, so the test relies on every call queuing
            // exactly one answer before exec returns.
            appView.getPluginManager().exec("MyGamePlugin", call[0], "cb1", call[1]);
            assertEquals(call[2], queue.popAndEncode(false));
        }
        // With skip set, the stub video ends without onReward, and the plugin answers with
        // onAdDismissed.
        RewardVideoAd.skip = true;
        appView.getPluginManager().exec("MyGamePlugin", "playAd", "cb1", "[]");
        assertEquals("22 F09 cb1 sonAdDismissed", queue.popAndEncode(false));
        // finish makes isFinishing true, so the stub's showAd fails and the plugin reports
        // onRewardLoadedFail.
        activity.finish();
        appView.getPluginManager().exec("MyGamePlugin", "playAd", "cb1", "[]");
        assertEquals("27 F09 cb1 sonRewardLoadedFail", queue.popAndEncode(false));
    }

    @Test
    public void overlaysShowThenSplashAndBadgeGoAfter3s() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // the game's web view, then the splash, the ball and the badge that ComplianceTool adds
        ViewGroup content = activity.findViewById(android.R.id.content);
        // In the splash, child 0 is the background and child 1 the title; a TextView here means no
        // title image was given.
        assertEquals("精灵卡牌大作战", ((TextView) ((ViewGroup) content.getChildAt(1)).getChildAt(1)).getText().toString());
        ViewGroup ball = (ViewGroup) content.getChildAt(2);
        // The badge side is screen width times sizeRatio, truncated; the test expects it to equal
        // width / 8.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 8, content.getChildAt(3).getLayoutParams().width);
        idle(2000);
        // At 2 s all four children are still present; by 3 s the splash and badge have gone,
        // leaving the web view and the ball.
        assertEquals(4, content.getChildCount());
        idle(1000);
        assertEquals(2, content.getChildCount());
        ball.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The ball's URL must carry a c query parameter.
        assertTrue(intent.getDataString().startsWith("http://203.0.113.18:7002/?c="));
        // The close image removes the whole ball row, leaving only the web view.
        ball.getChildAt(1).performClick();
        assertEquals(1, content.getChildCount());
        // ComplianceTool rejects a null activity with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ComplianceTool(null));
    }

    @Test
    public void gameStartShowsAdContainersAndFetchesConfig() throws Exception {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Setup passes eight containers to initViewGroup, the first being native_insert_ad_root.
        assertEquals(8, adManager.viewGroups.length);
        assertSame(activity.findViewById(R.id.native_insert_ad_root), adManager.viewGroups[0]);
        assertTrue(adManager.showAdThread.isAlive());
        assertTrue(adManager.timeStamp > 0);
        // The click state is stored under the isClick key in the preferences named after the
        // package.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).contains("isClick"));
        awaitAdConfigFetches();
        // These values come from the package's entry in stubs/packages.json, which StubServer
        // serves, so the expected values follow that file.
        assertEquals("b01", adManager.Banner);
        assertEquals(Integer.valueOf(60), adManager.showIntervalTT);
    }

    @Test
    public void unknownPackageLeavesAdConfigUnset() throws Exception {
        Throwable[] crash = {null};
        // An exception on the fetch thread goes to this handler rather than to the test thread,
        // and the array keeps it for the check below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        new AdInitCallback(new Activity() {
            @Override
            public String getPackageName() {
                return "com.unknown.game";
            }
        });
        awaitAdConfigFetches();
        assertNull(crash[0]);
        // StubServer answers an unknown package name with an empty body, and Banner stays null.
        assertNull(adManager.Banner);
    }

    @Test
    public void adFailureOnlyStartsTheShowThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calling onFailure alone must start the show thread but create no containers.
        new AdInitCallback(activity).onFailure();
        assertTrue(adManager.showAdThread.isAlive());
        assertNull(adManager.viewGroups);
        assertNull(activity.findViewById(R.id.native_insert_ad_root));
    }

    @Test
    public void keyPairIsFetchedOnceThenReadFromStorage() {
        // Reads the pair and copies it while the server is up, because the server is stopped on
        // the next line.
        String[] pair = f.a().b().clone();
        server.stop(0);
        assertFalse(pair[0].isEmpty());
        // The first value of the pair must not appear in plain form in the string aa.g returns.
        assertFalse(aa.g().contains(pair[0]));
        // A new instance, read with the server down, must give back the same pair.
        assertArrayEquals(pair, new f(null).b());
    }

    @Test
    public void withoutNetworkTheKeyConfigIsEmpty() {
        // With no active network, q.a reports offline.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        f config = new f(null);
        assertSame(f.a, config.c());
        assertArrayEquals(new String[]{"", ""}, config.b());
    }
}
