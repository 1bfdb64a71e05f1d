/*
 * Builds a row of two images and pins it to the middle of the content frame's start edge. The
 * first image sends the stored URL to whatever activity handles VIEW, and the second removes the
 * whole row. The constructor sets the fields once; createFloatingBall reads them and must run
 * after the activity has set its content view.
 */
package compliance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class CreateFloatingBall {

    private final int iconRes;
    private final int closeRes;
    private final Activity activity;
    private final String url;

    public CreateFloatingBall(int iconRes, int closeRes, Activity activity, String url) {
        this.iconRes = iconRes;
        this.closeRes = closeRes;
        this.activity = activity;
        this.url = url;
    }

    /**
     * The privacy ball at the left edge: a tap opens url, the close icon beside it removes the ball.
     */
    public void createFloatingBall() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout ball = new LinearLayout(activity);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        // Uri.parse does not check the URL; if no app handles it, startActivity throws
        // ActivityNotFoundException.
        icon.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        ImageView close = new ImageView(activity);
        close.setImageResource(closeRes);
        // Removes the container, so both images go at once; a later createFloatingBall call adds a
        // new row.
        close.setOnClickListener(v -> content.removeView(ball));
        ball.addView(icon);
        ball.addView(close);
        // A LinearLayout lays children out horizontally by default, so the close image sits beside
        // the icon.
        content.addView(ball, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }
}
