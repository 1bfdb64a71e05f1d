/*
 * Acts as a consent gate in front of MainActivity2, using an "agree" flag kept in the private
 * preferences file "aa". Without the flag it shows a non-cancelable dialog: accepting stores the
 * flag, notifies the Mi platform and opens MainActivity2, while refusing ends the process. With
 * the flag set it forwards at once. It always finishes itself once the choice is made.
 */
package com.melvelin.app1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.by.jlkpdzz.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtocolActivity extends Activity {
    private boolean isAgree;
    /**
     * Static so the anonymous click listeners can reach the same preferences and editor set in
     * onCreate.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("aa", MODE_PRIVATE);
        isAgree = sharedPreferences.getBoolean("agree", false);
        editor = sharedPreferences.edit();
        setPrivacy();
    }
    private void setPrivacy() {
        if (!isAgree) {
            LayoutInflater inflater = LayoutInflater.from(ProtocolActivity.this);
            View view = inflater.inflate(R.layout.activity_protocol, null);
            TextView policyTextView = view.findViewById(R.id.tv_text);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProtocolActivity.this);
            alertDialogBuilder.setView(view);
            // Not cancelable, so back presses and outside taps cannot close the dialog; the user
            // must press one of the two buttons.
            alertDialogBuilder.setCancelable(false);
            final AlertDialog dialog = alertDialogBuilder.create();
            //show on screen
            dialog.show();

            //调整dialog的宽高
            Window dlgWindow = dialog.getWindow();
            if (dlgWindow != null) {
                WindowManager.LayoutParams lp = dlgWindow.getAttributes();
                // The dialog is 90% of the screen width, for example 1080 px becomes 972 px; its
                // height follows its content.
                lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9); //新宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dlgWindow.setAttributes(lp);
            }

            SpannableString spannable = new SpannableString(policyTextView.getText());

            String regex = "";

            Pattern pattern = Pattern.compile(regex);

            final Matcher matcher = pattern.matcher(policyTextView.getText());
            // Each match gets a ClickableSpan that opens an ACTION_VIEW intent, and the
            // LinkMovementMethod is what routes taps to those spans.
            while (matcher.find()) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(""));
                        startActivity(i);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                policyTextView.setText(spannable);
                policyTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // 拒绝隐私政策，退出应用
            view.findViewById(R.id.bt_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing stores nothing, so the dialog appears again on the next launch.
                    System.exit(0);
                    finish();
                }
            });
            // 同意隐私政策
            view.findViewById(R.id.bt_consent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    editor.putBoolean("agree", true);
                    // commit writes synchronously, so the flag is saved before the next activity
                    // starts.
                    editor.commit();
                    // The Mi platform is told of consent only after the flag has been saved.
                    MiCommplatform.getInstance().onUserAgreed(ProtocolActivity.this);
                    startActivity(new Intent(ProtocolActivity.this, MainActivity2.class));
                    dialog.dismiss();
                    finish();

                }
            });
        } else {
            // Consent was already given, so the dialog is skipped and control goes straight to
            // MainActivity2.
            startActivity(new Intent(ProtocolActivity.this, MainActivity2.class));
            finish();
        }
    }
}
