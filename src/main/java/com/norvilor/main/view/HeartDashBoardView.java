/*
 * Draws a 270-degree gauge: a background arc, a progress arc whose sweep follows a 0–100 progress
 * value, and a dot at the end of the progress. The constructor reads the colors and the gradient
 * switch once from XML attributes. onSizeChanged stores the size and, if the gradient is on,
 * builds the shader. onDraw draws the background arc, then the progress arc and the dot, and
 * setHeartProgress animates the value up from 0 through setProgress, each step causing a redraw.
 */
package com.norvilor.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.norvilor.main.R;

/**
 * 自定义此控件样式
 * 1、弧度颜色背景
 * 2、弧度颜色进度和进度渐变色
 */
public class HeartDashBoardView extends View {

    /**
     * Android measures angles clockwise from 3 o'clock, so 135 starts at the lower left and a 270
     * sweep ends at the lower right (45), leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135.0f;
    private static final float MAX_ANGLE = 270.0f;

    /**
     * Computed in field initializers, before the constructor body runs, from the system density;
     * at density 3 this is 45 px and pointWidth is 15 px.
     */
    private int lineWidth = dp2px(15);
    private int pointWidth = dp2px(5);
    /**
     * Percent of the full sweep; 100 fills the whole arc.
     */
    private float progress = 100.0f;

    private float width;
    private float height;
    private float centerX;
    private float centerY;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SweepGradient sweepGradient;

    private ObjectAnimator animator;

    private int[] colors = {
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0"),
            Color.parseColor("#D9E6F0")
    };

    private int hd_bgColor = Color.parseColor("#D9E6F0");
    private int hd_progressColor = Color.parseColor("#28AFF9");
    private int hd_progress_startColor = Color.parseColor("#1890FF");
    private int hd_progress_endColor = Color.parseColor("#36CFC9");
    private boolean hd_progress_gradient = false;

    public HeartDashBoardView(Context context) {
        this(context, null);
    }

    public HeartDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartDashBoardView(Context context, AttributeSet attrs, int attr) {
        super(context, attrs, attr);
        // Attributes missing from XML keep the field defaults above.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartDashBoardView, attr, 0);
        hd_bgColor = typedArray.getColor(R.styleable.HeartDashBoardView_hd_bgColor, hd_bgColor);
        hd_progressColor = typedArray.getColor(R.styleable.HeartDashBoardView_hd_progressColor, hd_progressColor);
        hd_progress_startColor = typedArray.getColor(R.styleable.HeartDashBoardView_hd_progress_startColor, hd_progress_startColor);
        hd_progress_endColor = typedArray.getColor(R.styleable.HeartDashBoardView_hd_progress_endColor, hd_progress_endColor);
        hd_progress_gradient = typedArray.getBoolean(R.styleable.HeartDashBoardView_hd_progress_gradient, hd_progress_gradient);
        typedArray.recycle();

        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);//设置线条的形状
        paint.setStrokeWidth(lineWidth);

        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(pointWidth);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 此方法会不断调用setProgress()方法，走view重绘机制
     * 产生动态效果
     */
    public void setHeartProgress(float progress) {
        // ObjectAnimator reaches the "progress" property through the public setProgress(float)
        // setter, so that method's name and signature must stay; each call restarts the animation
        // from 0.
        animator = ObjectAnimator.ofFloat(this, "progress", 0.0f, progress);
        animator.setDuration(1000);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();

        centerX = getWidth() / 2f;//中心点
        centerY = getHeight() / 2f;

        //该类用来渲染颜色渐变
        if (hd_progress_gradient) {
            // Built only here, so it exists only if the gradient flag was set before the first
            // size change.
            sweepGradient = new SweepGradient(centerX, centerY, new int[]{hd_progress_startColor, hd_progress_endColor}, null);
            Matrix matrix = new Matrix();
            // A sweep gradient starts at 3 o'clock, and rotating it by 90 degrees moves its start
            // to 6 o'clock, inside the gap. The arc then runs from gradient position 0.125 at 135
            // degrees to 0.875 at 45 degrees, so the color seam never shows.
            matrix.setRotate(90, centerX, centerY);
            sweepGradient.setLocalMatrix(matrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArc(canvas);
        drawPoint(canvas);
    }

    private void drawArc(Canvas canvas) {

        // The shared paint may still hold the gradient from the last drawPoint call, so it is
        // cleared before the plain background arc is drawn.
        paint.setShader(null);
        paint.setColor(hd_bgColor);

        // The arc is inset on every side by the stroke width plus the dot's stroke width, so the
        // round caps and the dot stay inside the view.
        int w = lineWidth + pointWidth;

        canvas.drawArc(w, w, width - w, height - w, START_ANGLE, MAX_ANGLE, false, paint);
    }

    /**
     * 画弧度画点
     */
    private void drawPoint(Canvas canvas) {
        Path path = new Path();
        // Maps progress to a sweep, e.g. 50 gives 135 degrees, ending at the top of the arc.
        float angle = (progress * MAX_ANGLE) / 100f;

        int w = lineWidth + pointWidth;
        path.addArc(w, w, width - w, height - w, START_ANGLE, angle);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] point = new float[2];//坐标的点
        // Measuring 1 px short of the path's end gives the point where the dot is centered.
        pathMeasure.getPosTan(pathMeasure.getLength() - 1, point, null);//获取到末端的点

        int pw = lineWidth + pointWidth;

        // 绘制渐变弧形
        if (!hd_progress_gradient) {
            paint.setShader(null);
            paint.setColor(hd_progressColor);
        } else {
            paint.setShader(sweepGradient);
        }
        // Uses the same bounds and start angle as the background arc so that the two line up.
        canvas.drawArc(pw, pw, width - pw, height - pw, START_ANGLE, angle, false, paint);

        // 绘制圆点
        pointPaint.setColor(Color.parseColor("#089DE1"));
        pointPaint.setStyle(Paint.Style.FILL);
        // The dot radius is lineWidth minus pointWidth, 30 px at density 3; the fill and then a
        // white ring of width pointWidth form the dot.
        canvas.drawCircle(point[0], point[1], lineWidth - pointWidth, pointPaint);

        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(point[0], point[1], lineWidth - pointWidth, pointPaint);
    }

    public int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 5 dp at density 2.75
        // gives 14.25, which becomes 14.
        return (int) (dpValue * scale + 0.5f);
    }
}
