package com.norvilor.main.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * View helpers of the chart page.
 */
public class CommonUtils {

    /**
     * Lets a horizontally dragged view keep its drags inside a vertical scroll container: while a
     * drag runs mostly sideways the parents are asked not to intercept it, and a mostly vertical
     * drag is left to them.
     */
    public static void solveScrollConflict(View view) {
        // Replaces any touch listener already set on view.
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewParent parent = v.getParent();
                if (parent == null) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        // Claims the gesture from the down, before a parent can take the first
                        // move.
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - downX);
                        float dy = Math.abs(event.getY() - downY);
                        // Sideways wins unless vertical travel passes 1.2 times horizontal: with
                        // dx 50, dy 55 keeps the drag (60 > 55), while dy 70 hands it to the
                        // parents.
                        parent.requestDisallowInterceptTouchEvent(dx * 1.2f > dy);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releases the hold so the parents scroll normally on the next gesture.
                        parent.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // The view still handles the event itself.
                return false;
            }
        });
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 10.3 dp at density 2 gives 21 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
