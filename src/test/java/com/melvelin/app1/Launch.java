/*
 * Drives ProtocolActivity through consent, passes the intent it started into MainActivity2, and
 * prints the view tree before and after four seconds of main-looper time. By then the timed
 * overlays have been removed. The server it starts is left running, and nothing is asserted.
 */
package com.melvelin.app1;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.by.jlkpdzz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

// The README's start, out of the default test run: prints what a user would see
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        StubServer.start(0);
        ProtocolActivity launcher = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== ProtocolActivity, dialog shown: " + dialog.isShowing());
        // Prints from the parent of the dialog's text view, so the text and its sibling views
        // appear together.
        print((View) dialog.findViewById(R.id.tv_text).getParent(), "");
        dialog.findViewById(R.id.bt_consent).performClick();
        // Building with the started intent gives the game the same intent and extras the launcher
        // sent.
        MainActivity2 game = Robolectric.buildActivity(MainActivity2.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        System.out.println("== MainActivity2 " + ((WebView) game.findViewById(100)).getUrl());
        print(game.getWindow().getDecorView(), "");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        System.out.println("== after 4 s");
        print(game.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Only ids above 0x7f000000 are named: app resources use package 0x7f, and
        // getResourceEntryName throws for ids it cannot resolve, such as ones set in code.
        String id = view.getId() > 0x7f000000 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + (view instanceof TextView ? " " + ((TextView) view).getText() : ""));
        // A WebView is printed but its children are not, so the dump stops at the page.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof WebView) && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
