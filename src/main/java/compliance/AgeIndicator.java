/*
 * Adds an age-rating image to one corner of the activity's content frame, then removes it once the
 * main looper has run for dismissTime ms.
 */
package compliance;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AgeIndicator {

    /**
     * Shows the age-rating badge, sizeRatio of the screen width wide, for dismissTime ms.
     * position: 1 top left, 2 top right, 3 bottom left, 4 bottom right.
     */
    public static void show(Activity activity, int imageRes, int position, long dismissTime, float sizeRatio) {
        // Gives a square side in pixels, truncated: for example, a 1080 px wide screen at 0.125
        // gives 135 px.
        int size = (int) (activity.getResources().getDisplayMetrics().widthPixels * sizeRatio);
        ImageView badge = new ImageView(activity);
        badge.setImageResource(imageRes);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Positions 1 and 2 go to the top, all others to the bottom; odd positions sit at start,
        // even ones at end. So 3 gives bottom-start, and any value above 4 still lands at the
        // bottom.
        int gravity = (position <= 2 ? Gravity.TOP : Gravity.BOTTOM) | (position % 2 == 1 ? Gravity.START : Gravity.END);
        content.addView(badge, new FrameLayout.LayoutParams(size, size, gravity));
        new Handler(Looper.getMainLooper()).postDelayed(() -> content.removeView(badge), dismissTime);
    }
}
