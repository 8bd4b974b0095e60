/*
 * A row container whose first child is the content and whose other children are menu buttons
 * placed just outside the content's edge, revealed by scrolling the whole view horizontally.
 * onMeasure sizes the row from the content and sums the buttons into menuWidth; onLayout puts the
 * buttons past the right edge for left swipe or before the left edge otherwise. The touch methods
 * turn a horizontal drag into scrollX within clamp's range and settle it open or closed through
 * smoothScrollTo. The static openedMenu, shared by every instance, names the open row, and a DOWN
 * on any row first closes a different open row.
 */
package com.norvilor.main.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.norvilor.main.R;

/**
 * 侧滑菜单行：第一个子 View 是内容，其余子 View 是菜单按钮，排在内容旁边，
 * 横向拖动把菜单拉出来，松手时过半则展开、否则收回。
 * 属性（R.styleable.SwipeMenuLayout）：
 * swipeEnable 是否可侧滑；leftSwipe 为 true 时向左滑、菜单在右边；
 * ios 为 true 时菜单展开后，别处的按下只负责把它收回（不传给内容）。
 * 同一时间只展开一行。
 */
public class SwipeMenuLayout extends ViewGroup {
    // 当前展开的那一行
    private static SwipeMenuLayout openedMenu;

    private final boolean isSwipeEnable;
    private final boolean isIos;
    private final boolean isLeftSwipe;

    private final int touchSlop;
    /**
     * Total width of the visible menu buttons, recomputed on each measure; it bounds scrollX and
     * sets the half-way snap point.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * X of the previous MOVE, so each move scrolls by the step since the last event rather than
     * since DOWN.
     */
    private float lastX;
    private boolean isDragging;
    // ios 模式下，这次手势只是用来收回菜单
    private boolean isBlocking;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        isSwipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        isIos = a.getBoolean(R.styleable.SwipeMenuLayout_ios, true);
        isLeftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuWidth = 0;
        int contentWidth = 0;
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        // The wanted width is the content's width plus padding; the buttons add nothing because
        // they sit outside the visible area.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Buttons get exactly the inner height left after resolveSize, so they match the row even
        // when the parent fixes its height.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // 菜单按钮与内容同高，宽度按自身
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    child.getLayoutParams().width);
            child.measure(widthSpec, menuHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        // E.g. a row resolved to 1080 px with 16 px padding on each side measures a MATCH_PARENT
        // content at exactly 1048 px.
        if (content != null && content.getVisibility() != GONE
                && content.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
            // 内容占满本行宽度
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = left;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            right = left + content.getMeasuredWidth();
        }
        // For left swipe the buttons stack rightwards from the content's right edge; otherwise
        // they stack leftwards from the left padding into negative x, e.g. with zero padding
        // buttons of 200 and 160 px sit at -200..0 and -360..-200.
        int menuLeft = isLeftSwipe ? right : left;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isLeftSwipe) {
                child.layout(menuLeft, top, menuLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                menuLeft += child.getMeasuredWidth();
            } else {
                child.layout(menuLeft - child.getMeasuredWidth(), top, menuLeft, top + child.getMeasuredHeight());
                menuLeft -= child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every DOWN resets the gesture state and stops a running snap, so the finger picks the
        // row up at its current scroll.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isDragging = false;
            isBlocking = false;
            downX = lastX = ev.getX();
            downY = ev.getY();
            if (animator != null) {
                animator.cancel();
            }
            if (openedMenu != null && openedMenu != this) {
                // 另一行开着：先收回它
                openedMenu.smoothClose();
                // Outside ios mode isBlocking stays false, so the same tap still goes on to this
                // row's children while the other row closes.
                isBlocking = isIos;
            } else if (openedMenu == this && isIos && !isInMenu(ev.getX())) {
                // 本行开着，点在内容上：只收回
                smoothClose();
                isBlocking = true;
            }
        }
        // While blocking, every event up to the next DOWN is consumed here without reaching
        // children or onTouchEvent; returning true on the DOWN keeps the rest of the gesture
        // coming to this view.
        if (isBlocking) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return false;
        }
        // DOWN is never intercepted so children still get taps; a MOVE is taken over once
        // horizontal travel from downX passes the touch slop and beats vertical travel, e.g. with
        // slop 24, dx 30 and dy 10 intercepts while dx 30 and dy 40 does not.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                startDrag();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN makes this view receive the later events when no child consumed
                // the DOWN, such as a non-clickable content.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Repeats the intercept test, because once no child holds the gesture the
                // framework no longer calls onInterceptTouchEvent for it.
                if (!isDragging && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                }
                if (isDragging) {
                    // lastX minus the new x turns a finger moving left into a growing scrollX;
                    // e.g. menuWidth 360, scrollX 350 and a 30 px move left give 380, clamped to
                    // 360.
                    scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
                }
                // Updated on every move, even before dragging starts, so the first dragged step
                // does not jump by the slop distance.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // The snap uses integer half width: with menuWidth 360 a release at |scrollX|
                    // 181 opens and 180 closes.
                    if (Math.abs(getScrollX()) > menuWidth / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        isDragging = true;
        // Stops a scrolling parent from taking the gesture back for the rest of this drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    // 菜单在 scrollX 的 0 到 ±menuWidth 之间
    private int clamp(int scrollX) {
        // E.g. left swipe with menuWidth 360 maps -20 to 0 and 400 to 360; right swipe keeps
        // scrollX within -360..0.
        return isLeftSwipe ? Math.max(0, Math.min(menuWidth, scrollX)) : Math.max(-menuWidth, Math.min(0, scrollX));
    }

    private boolean isInMenu(float x) {
        // Adding scrollX turns the touch into layout coordinates; e.g. left swipe, zero padding,
        // content 1080 wide, scrollX 360: a tap at x 800 lands at 1160, past the content, so in
        // the menu.
        float contentX = x + getScrollX();
        int contentWidth = getChildCount() > 0 ? getChildAt(0).getWidth() : 0;
        return isLeftSwipe ? contentX > getPaddingLeft() + contentWidth : contentX < getPaddingLeft();
    }

    private void smoothOpen() {
        // Marked open as the slide starts, so a DOWN on another row during the animation already
        // closes this one.
        openedMenu = this;
        smoothScrollTo(isLeftSwipe ? menuWidth : -menuWidth);
    }

    private void smoothClose() {
        // Clears the shared reference only when it points here, so closing this row never forgets
        // a different open row.
        if (openedMenu == this) {
            openedMenu = null;
        }
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current scroll over 200 ms; cancelling first keeps two animators from
        // writing scrollX at once.
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        animator.start();
    }

    /**
     * 立即收回菜单（无动画），例如点了菜单里的按钮之后。
     */
    public void quickClose() {
        if (openedMenu == this) {
            openedMenu = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Otherwise the static reference could keep pointing at a detached row, and the next DOWN
        // on another row would try to close it and, in ios mode, swallow that gesture.
        quickClose();
        super.onDetachedFromWindow();
    }
}
