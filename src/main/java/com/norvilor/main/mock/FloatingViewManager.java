/*
 * Adds a non-focusable overlay window over other apps, inflated from a layout, anchored at the
 * top-left and spanning the full screen width and half its height; removeFloatingView takes it
 * away again. The view and the WindowManager are kept in static fields so that removeFloatingView
 * can detach what addFloatingView attached. Only the latest view is tracked, so a second add
 * replaces the reference.
 */
package com.norvilor.main.mock;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.norvilor.main.R;

public class FloatingViewManager {
    private static View floatingView;
    private static WindowManager windowManager;
    public static void addFloatingView(Activity act) {
        // Without overlay permission, a toast is shown and nothing is added, and the static fields
        // keep their earlier values.
        if (!Settings.canDrawOverlays(act.getApplicationContext())) {
            Toast.makeText(act, "应用设置Overlays未开启～", Toast.LENGTH_SHORT).show();
            return;
        }
        windowManager = (WindowManager) act.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) act.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        floatingView = inflater.inflate(R.layout.test_floating_view, null);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Uses greater-or-equal, so API 26 itself takes the TYPE_APPLICATION_OVERLAY branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置Window flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With START | TOP gravity, x and y of 0 place the window at the screen's top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        DisplayMetrics metric = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）

        layoutParams.width = width;
        // For example, a 1080 by 2400 pixel screen gives a 1080 by 1200 window.
        layoutParams.height = height / 2;
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(floatingView, layoutParams);
    }

    public static void removeFloatingView() {
        if (floatingView != null && windowManager != null) {
            windowManager.removeView(floatingView);
            // windowManager is left set, while clearing the view makes any repeat call do nothing.
            floatingView = null;
        }
    }
}
