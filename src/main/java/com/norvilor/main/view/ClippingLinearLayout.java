/*
 * Draws this layout's background itself so that it can leave a rectangular hole where one view
 * with a fixed id sits. init takes the background from the view. The first layout pass looks the
 * id up from the root view, and each layout or size change recomputes the hole in this layout's
 * coordinates and requests a redraw. onDraw then paints the background with the hole clipped out.
 */
package com.norvilor.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norvilor.main.R;

public class ClippingLinearLayout extends LinearLayout {

    /**
     * Looked up once by id from the root view and kept afterwards; it must be a descendant of this
     * layout for the coordinate conversion in updateTargetViewRect to work.
     */
    private View mTargetView;
    private final Rect mTargetViewRect = new Rect();
    private boolean mTargetViewFoundAndVisible = false;
    private Drawable mManualBackground;

    public ClippingLinearLayout(Context context) {
        super(context);
        init();
    }

    public ClippingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClippingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The super constructor has already applied the XML background, so it is moved here and
        // cleared from the view; otherwise the framework would paint it whole, without the hole.
        mManualBackground = getBackground();
        setBackground(null);
        // A ViewGroup without a background skips onDraw, so drawing is re-enabled for the manual
        // background to appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mTargetView == null) {
            View rootView = getRootView();
            if (rootView != null) {
                mTargetView = rootView.findViewById(R.id.under_treat_device_iv);
            }
        }
        updateTargetViewRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mManualBackground != null) {
            // Keeps the background stretched over the whole view after each resize.
            mManualBackground.setBounds(0, 0, w, h);
        }
        updateTargetViewRect();
    }

    private void updateTargetViewRect() {
        if (mTargetView != null && mTargetView.getVisibility() == VISIBLE && mTargetView.getWidth() > 0 && mTargetView.getHeight() > 0) {
            // Get the target view's bounds relative to this view.
            mTargetViewRect.set(0, 0, mTargetView.getWidth(), mTargetView.getHeight());
            // Adds the offsets of every parent between the target and this layout, e.g. a 100x50
            // target at (20,30) inside a child placed at (10,0) gives (30,30,130,80).
            offsetDescendantRectToMyCoords(mTargetView, mTargetViewRect);
            mTargetViewFoundAndVisible = true;
        } else {
            mTargetViewFoundAndVisible = false;
        }
        // Also redraws when the target is hidden but a rectangle was recorded earlier, so that the
        // old hole gets painted over.
        if (mTargetViewFoundAndVisible || (!mTargetViewFoundAndVisible && mTargetViewRect.width() > 0)) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mManualBackground != null) {
            canvas.save();

            if (mTargetViewFoundAndVisible) {
                // DIFFERENCE removes the target's rectangle from the clip, so the background
                // covers everything except that area; children, the target included, are drawn
                // afterwards on top.
                canvas.clipRect(mTargetViewRect, Region.Op.DIFFERENCE);
            }

            mManualBackground.draw(canvas);

            canvas.restore();
        }
    }
}
