/*
 * Shows compliance overlays on a given Activity: a fullscreen splash image, a floating ball built
 * with the privacy URL, and an age indicator. initComplianceTool starts all three in turn and
 * feeds each the fixed constants below, so the splash and the age indicator share the same 3000 ms
 * dismissTime.
 */
package compliance;

import android.app.Activity;

import com.by.jlkpdzz.mi.R;

public class ComplianceTool {

    private static final String privacyUrl = "http://203.0.113.18:7002/?c=5p6j5bqE5pm656m5572R57uc56eR5oqA5pyJ6ZmQ6LSj5Lu75YWs5Y%2b4";
    private static final long dismissTime = 3000; // 3秒自动消失
    private static final boolean isHorizontalStretch = false; // 是否横向拉伸
    private static final float AGE_INDICATOR_SIZE_RATIO = 0.125f; // 年龄标识指示器大小比例
    private static final int AGE_INDICATOR_POSITION = 2; // 年龄标识指示器位置
    private static final boolean showTitle = true; // 是否显示标题
    private static final boolean showGY = true; // 是否显示GY
    private static final String TitleName = "精灵卡牌大作战"; // 标题名称
    private int titlepicR = 0;
    private int logopicR = R.drawable.logopic;

    private Activity activity;

    /**
     * Rejects a null Activity at once, since every overlay below is shown on it.
     */
    public ComplianceTool(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null");
        }
        this.activity = activity;
    }

    /**
     * Starts the splash first, then the floating ball, then the age indicator.
     */
    public void initComplianceTool() {
        initSplashHealth();
        initFloatingBall();
        initAgeIndicator();
    }

    private void initAgeIndicator() {
        AgeIndicator.show(activity, R.drawable.shil, AGE_INDICATOR_POSITION, dismissTime, AGE_INDICATOR_SIZE_RATIO);
    }

    private void initSplashHealth() {
        FullscreenImage.show(activity, R.drawable.backgroundpic, dismissTime, isHorizontalStretch, showGY, showTitle, TitleName, titlepicR, logopicR);
    }

    private void initFloatingBall() {
        // The ball is built with two drawables and privacyUrl, and only appears once
        // createFloatingBall() is called.
        CreateFloatingBall createFloatingBall = new CreateFloatingBall(R.drawable.hx_privacy, R.drawable.del_privacy, activity, privacyUrl);
        createFloatingBall.createFloatingBall();
    }
}
