/*
 * Draws a full background ring and, over it, a round-capped arc whose sweep follows drawProgress.
 * setProgress records the raw target and clamps a copy to 0–100. It then either sets drawProgress
 * at once or starts a ValueAnimator whose updates write drawProgress and invalidate, so onDraw
 * repaints from it. Only one animator runs at a time, and detaching from the window cancels it.
 */
package com.norvilor.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.norvilor.main.R;

/**
 * 圆环进度条：灰色底环上画出 0~100 的进度弧。
 * setProgress(value, duration) 在 duration 毫秒内从当前显示值动画到 value；
 * getmProgress() 返回最后一次设置的目标值（不是动画中的值）。
 * The ring takes the AnnulusCustomizeView attributes (ring colour/width, progress colour/width,
 * start angle) when the layout sets them.
 */
public class CircleProgressBar extends View {
    private static final int MAX_PROGRESS = 100;

    private final Paint annulusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint loadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private final float startAngle;

    // 目标进度（最后一次 setProgress 的值）
    private int mProgress;
    // 当前画出来的进度，动画过程中在变
    private float drawProgress;
    private ValueAnimator animator;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default stroke width for both rings is 10dp in pixels, e.g. 30px at density 3.0; layout
        // attributes override it.
        float width = 10 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnnulusCustomizeView);
        annulusPaint.setColor(a.getColor(R.styleable.AnnulusCustomizeView_annulusColor, Color.parseColor("#E6E6E6")));
        annulusPaint.setStrokeWidth(a.getDimension(R.styleable.AnnulusCustomizeView_annulusWidth, width));
        loadPaint.setColor(a.getColor(R.styleable.AnnulusCustomizeView_loadColor, Color.parseColor("#28AFF9")));
        loadPaint.setStrokeWidth(a.getDimension(R.styleable.AnnulusCustomizeView_progressWidth, width));
        startAngle = a.getFloat(R.styleable.AnnulusCustomizeView_startAngle, -90f);
        a.recycle();

        annulusPaint.setStyle(Paint.Style.STROKE);
        loadPaint.setStyle(Paint.Style.STROKE);
        loadPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param progress   目标进度 0~100
     * @param durationMs 动画时长（毫秒），0 表示立即显示
     */
    public void setProgress(int progress, int durationMs) {
        // The unclamped value is kept, so getmProgress can return e.g. 120 while the ring is drawn
        // full.
        mProgress = progress;
        // 圆环最多画满一圈
        float target = Math.max(0, Math.min(MAX_PROGRESS, progress));
        // Cancelling leaves drawProgress where the old animation stopped, so the next one starts
        // from the shown value instead of jumping.
        if (animator != null) {
            animator.cancel();
        }
        if (durationMs <= 0) {
            drawProgress = target;
            invalidate();
            return;
        }
        // From 30 to 80 over 500 ms the arc grows fast at first and slows as it nears 80.
        animator = ValueAnimator.ofFloat(drawProgress, target);
        animator.setDuration(durationMs);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            drawProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getmProgress() {
        return mProgress;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the wider stroke is inset, so a stroke centred on the oval edge stays inside the
        // square; a 30px stroke insets 15px.
        float inset = Math.max(annulusPaint.getStrokeWidth(), loadPaint.getStrokeWidth()) / 2f;
        // The circle takes the smaller padded side and is centred along the other, so a 300x200
        // content area gets a 200px circle shifted 50px right.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);

        canvas.drawArc(oval, 0, 360, false, annulusPaint);
        if (drawProgress > 0) {
            // The sweep is drawProgress as a share of 360 degrees, e.g. 25 gives 90 degrees
            // clockwise from startAngle, which by default is the top.
            canvas.drawArc(oval, startAngle, 360f * drawProgress / MAX_PROGRESS, false, loadPaint);
        }
    }
}
