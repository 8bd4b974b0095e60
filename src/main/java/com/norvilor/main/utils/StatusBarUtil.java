package com.norvilor.main.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of one activity.
 */
public class StatusBarUtil {

    /**
     * Sets the status bar to the given colour (a colour int, not a resource id). On a light
     * colour the status bar icons are drawn dark, so they stay readable.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar would not show the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Perceived brightness from 0 to 1, alpha ignored. For example, #28AFF9 gives about 0.56,
        // so its icons are dark; exactly 0.5 keeps light icons.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (luminance > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
