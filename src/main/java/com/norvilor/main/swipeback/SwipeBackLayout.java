/*
 * Turns edge drags into a swipe-back gesture for the activity that hosts this layout. On
 * ACTION_DOWN the touch handlers record which enabled edge the finger started at (trackingEdge).
 * ViewDragHelper then moves the first child only along that edge's axis, within DragCallback's
 * clamps. onViewPositionChanged keeps scrollPercent current, and drawChild uses it to fade the
 * edge shadow. On release the child settles either back to 0 or fully off screen, with
 * computeScroll driving the settle frame by frame; when an off-screen settle goes idle, the
 * hosting activity is finished with no transition.
 */
package com.norvilor.main.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.norvilor.main.R;

/**
 * 侧滑返回容器：从 edge_flag 指定的边缘（left / right / bottom / all，距边 edge_size 以内）按下拖动，
 * 把第一个子 View（页面内容）拖开，边上画 shadow_* 阴影；松手时拖过 30% 或快速甩出就滑出并关闭所在的
 * Activity，否则弹回。
 */
public class SwipeBackLayout extends FrameLayout {
    // edge_flag 的取值（attrs.xml）；all 以外三个同时用作 trackingEdge
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTTOM = 2;

    /**
     * No edge: the down landed outside every enabled edge strip, so tryCaptureView refuses the
     * drag.
     */
    private static final int EDGE_NONE = -1;
    // 拖过这个比例松手就关闭
    private static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * Fling speed in dp per second; the constructor scales it to pixels, e.g. 1200 px/s at density
     * 3. ViewDragHelper reports a slower release velocity as 0, which onViewReleased reads as no
     * fling.
     */
    private static final float MIN_FLING_VELOCITY = 400;

    private final ViewDragHelper dragHelper;
    private final int edgeFlag;
    private final int edgeSize;
    private final Drawable shadowLeft;
    private final Drawable shadowRight;
    private final Drawable shadowBottom;

    // 本次拖动从哪条边开始
    private int trackingEdge = EDGE_NONE;
    /**
     * How far the content has moved, from 0 to 1, as a share of its width, or of its height for
     * the bottom edge.
     */
    private float scrollPercent;
    /**
     * Set on release when the content is sent off screen; it blocks further touches until the
     * activity finishes.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.SwipeBackLayoutStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeBackLayout,
                R.attr.SwipeBackLayoutStyle, R.style.SwipeBackLayout);
        edgeFlag = a.getInt(R.styleable.SwipeBackLayout_edge_flag, EDGE_LEFT);
        // The default is 20dp rounded to pixels, e.g. 60 px at density 3.
        edgeSize = a.getDimensionPixelSize(R.styleable.SwipeBackLayout_edge_size,
                (int) (20 * getResources().getDisplayMetrics().density + 0.5f));
        shadowLeft = a.getDrawable(R.styleable.SwipeBackLayout_shadow_left);
        shadowRight = a.getDrawable(R.styleable.SwipeBackLayout_shadow_right);
        shadowBottom = a.getDrawable(R.styleable.SwipeBackLayout_shadow_bottom);
        a.recycle();

        float density = getResources().getDisplayMetrics().density;
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * density);
    }

    private View getContentView() {
        // Null when there is no child; then no view matches in tryCaptureView and no drag is
        // captured.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Maps a touch point to the edge it started on, limited to the edges edgeFlag enables. With
     * edgeSize 60 on a 1080 px wide layout, x below 60 is left and x above 1020 is right. For the
     * all setting a bottom-left corner counts as left, because left is tested first.
     */
    private int edgeAt(float x, float y) {
        boolean left = x < edgeSize;
        boolean right = x > getWidth() - edgeSize;
        boolean bottom = y > getHeight() - edgeSize;
        switch (edgeFlag) {
            case EDGE_LEFT:
                return left ? EDGE_LEFT : EDGE_NONE;
            case EDGE_RIGHT:
                return right ? EDGE_RIGHT : EDGE_NONE;
            case EDGE_BOTTOM:
                return bottom ? EDGE_BOTTOM : EDGE_NONE;
            default:
                return left ? EDGE_LEFT : right ? EDGE_RIGHT : bottom ? EDGE_BOTTOM : EDGE_NONE;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (finishing) {
            return false;
        }
        // The edge must be known before shouldInterceptTouchEvent, because the helper calls
        // tryCaptureView, which reads trackingEdge.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            trackingEdge = edgeAt(ev.getX(), ev.getY());
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finishing) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            trackingEdge = edgeAt(event.getX(), event.getY());
        }
        dragHelper.processTouchEvent(event);
        // Claiming every event keeps the move and up events coming to this layout, so the helper
        // can track the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased by one frame. Once it returns false the
        // helper goes idle, which lets onViewDragStateChanged finish the activity.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // The shadow is drawn on top of the content, only once the content has moved and only
        // while it is being dragged or settling.
        if (child == getContentView() && scrollPercent > 0
                && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            drawShadow(canvas, child);
        }
        return result;
    }

    private void drawShadow(Canvas canvas, View child) {
        Drawable shadow;
        // The shadow fades as the content leaves: halfway (scrollPercent 0.5) gives alpha 127.
        int alpha = (int) (255 * (1 - scrollPercent));
        if (trackingEdge == EDGE_LEFT && shadowLeft != null) {
            shadow = shadowLeft;
            // Each shadow sits just outside the content edge that faces the drag, and its
            // thickness is the drawable's intrinsic size.
            shadow.setBounds(child.getLeft() - shadow.getIntrinsicWidth(), child.getTop(),
                    child.getLeft(), child.getBottom());
        } else if (trackingEdge == EDGE_RIGHT && shadowRight != null) {
            shadow = shadowRight;
            shadow.setBounds(child.getRight(), child.getTop(),
                    child.getRight() + shadow.getIntrinsicWidth(), child.getBottom());
        } else if (trackingEdge == EDGE_BOTTOM && shadowBottom != null) {
            shadow = shadowBottom;
            shadow.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + shadow.getIntrinsicHeight());
        } else {
            return;
        }
        shadow.setAlpha(alpha);
        shadow.draw(canvas);
    }

    private int shadowSize(Drawable shadow, boolean horizontal) {
        if (shadow == null) {
            return 0;
        }
        // A drawable with no intrinsic size reports -1, so the extra travel is kept at 0 or more.
        return Math.max(0, horizontal ? shadow.getIntrinsicWidth() : shadow.getIntrinsicHeight());
    }

    private void finishActivity() {
        Context context = getContext();
        // The view may have been inflated with a wrapped context, so wrappers are peeled off until
        // an Activity appears.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The isFinishing check keeps the activity from being finished twice. The zero transition
        // stops a closing animation from playing over content that has already slid out.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content child is captured, and only when the down landed in an enabled edge
            // strip.
            return !finishing && trackingEdge != EDGE_NONE && child == getContentView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper test touch slop on that axis; 0 keeps it from
            // starting a drag in the other direction.
            return trackingEdge == EDGE_LEFT || trackingEdge == EDGE_RIGHT ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return trackingEdge == EDGE_BOTTOM ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                // Left-edge drags move the content right only, between 0 and its width; a finger
                // pulling back past the start gives 0.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if (trackingEdge == EDGE_RIGHT) {
                // Right-edge drags move the content left only, between minus its width and 0.
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (trackingEdge == EDGE_BOTTOM) {
                // Bottom-edge drags move the content up only, between minus its height and 0.
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (trackingEdge == EDGE_BOTTOM) {
                // The offset is negative for the right and bottom edges, hence the abs; e.g. top
                // -600 on a 2000 px tall view gives 0.3.
                scrollPercent = Math.abs((float) top / changedView.getHeight());
            } else {
                scrollPercent = Math.abs((float) left / changedView.getWidth());
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            // A fling toward the open side closes at any distance. With no fling, the drag must
            // pass 30%, e.g. 400 px of 1080 (0.37). A fling back toward the edge always returns
            // the content. The target adds the shadow size so the shadow leaves the screen too.
            if (trackingEdge == EDGE_LEFT && (xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD))) {
                left = width + shadowSize(shadowLeft, true);
            } else if (trackingEdge == EDGE_RIGHT && (xvel < 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD))) {
                left = -width - shadowSize(shadowRight, true);
            } else if (trackingEdge == EDGE_BOTTOM && (yvel < 0 || (yvel == 0 && scrollPercent > SCROLL_THRESHOLD))) {
                top = -height - shadowSize(shadowBottom, false);
            }
            // Set before settling, so touches during the exit slide are ignored.
            finishing = left != 0 || top != 0;
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Going idle after a settle to an off-screen target means the content has fully left,
            // so the activity can close.
            if (state == ViewDragHelper.STATE_IDLE && finishing) {
                finishActivity();
            }
        }
    }
}
