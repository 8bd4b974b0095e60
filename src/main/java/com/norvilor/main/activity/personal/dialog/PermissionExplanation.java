/*
 * Shows a message as a white rounded card pinned near the top of an activity's window by adding a
 * view directly to the window's decor view, and removes it on dismiss. show records both the root
 * and the card in fields that dismiss uses later, so the two calls pair up. Calling show twice
 * without dismiss adds a second card, and only the newest card can then be removed.
 */
package com.norvilor.main.activity.personal.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PermissionExplanation {
    private static final String TAG = "PermissionExplanation";
    private Activity activity;
    private ViewGroup rootView;
    private View explanationView;

    public PermissionExplanation(Activity activity) {
        this.activity = activity;
    }

    public void show(String message) {
        // A null or finishing activity makes this a no-op, and the fields keep their previous
        // values.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        rootView = (ViewGroup) activity.getWindow().getDecorView();
        explanationView = createExplanationView(message);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = android.view.Gravity.TOP;
        // The top margin equals the system status bar height, so the card sits just below the bar.
        // When that dimension is not found the margin is 0.
        params.topMargin = getStatusBarHeight();
        params.leftMargin = dpToPx(16);
        params.rightMargin = dpToPx(16);

        rootView.addView(explanationView, params);
    }

    public void dismiss() {
        if (rootView != null && explanationView != null) {
            rootView.removeView(explanationView);
            // Clearing the reference makes a repeated dismiss a no-op until show is called again.
            explanationView = null;
        }
    }

    private View createExplanationView(String message) {
        TextView textView = new TextView(activity);
        textView.setText(message);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        background.setCornerRadius(dpToPx(8));
        textView.setBackground(background);

        textView.setElevation(dpToPx(4));

        return textView;
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 16 dp at density
        // 2.75 gives 44.0 + 0.5 = 44.5, which becomes 44 px.
        return (int) (dp * density + 0.5f);
    }
}
