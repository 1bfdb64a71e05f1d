/*
 * Covers the content frame with one full-size layer that holds a background image and, as chosen,
 * a title, a health-advice line and a logo. It then removes the layer once the main looper has run
 * for dismissTime ms. Children draw in the order they are added, so each later child appears on
 * top of the background. Because the layer is clickable, it takes all touches, and the page
 * beneath cannot be used until the layer is removed.
 */
package compliance;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.jlkpdzz.mi.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class FullscreenImage {

    /**
     * Covers the activity with the health splash for dismissTime ms.
     */
    public static void show(Activity activity, int imageRes, long dismissTime, boolean isHorizontalStretch, boolean showGY,
                            boolean showTitle, String titleName, int titlepicR, int logopicR) {
        FrameLayout splash = new FrameLayout(activity);
        splash.setClickable(true);
        ImageView background = image(activity, imageRes);
        // FIT_XY stretches the image to fill both axes and can distort its shape; CENTER_CROP
        // keeps the aspect ratio and crops whatever overflows.
        background.setScaleType(isHorizontalStretch ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        splash.addView(background, MATCH_PARENT, MATCH_PARENT);
        if (showTitle) {
            // A title image takes priority over text. A resource id of 0 means no image, and only
            // then is titleName shown at 28 sp.
            splash.addView(titlepicR != 0 ? image(activity, titlepicR) : text(activity, titleName, 28),
                    new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        }
        if (showGY) {
            splash.addView(text(activity, activity.getText(R.string.health_advice), 14),
                    new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        if (logopicR != 0) {
            // Added without gravity, so the logo sits at the top-start corner, above the earlier
            // children.
            splash.addView(image(activity, logopicR), WRAP_CONTENT, WRAP_CONTENT);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(splash, MATCH_PARENT, MATCH_PARENT);
        new Handler(Looper.getMainLooper()).postDelayed(() -> content.removeView(splash), dismissTime);
    }

    private static ImageView image(Activity activity, int res) {
        ImageView image = new ImageView(activity);
        image.setImageResource(res);
        return image;
    }

    private static TextView text(Activity activity, CharSequence text, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        // The one-argument setTextSize takes sp units.
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        return view;
    }
}
