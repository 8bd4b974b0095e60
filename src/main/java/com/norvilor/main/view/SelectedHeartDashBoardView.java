/*
 * Draws a 270-degree gauge as a single arc that always uses a fixed multi-color gradient, with a
 * dot marking the progress position instead of a separate progress arc. onSizeChanged builds the
 * gradient and puts it on the arc paint. onDraw draws the full arc and then the dot, and
 * setHeartProgress animates progress up from 0 through setProgress, redrawing on each step.
 */
package com.norvilor.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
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

public class SelectedHeartDashBoardView extends View {

    private static final float START_ANGLE = 135.0f;
    private static final float MAX_ANGLE = 270.0f;

    private float progress = 100.0f;

    private int lineWidth = dp2px(15);
    /**
     * At density 3 lineWidth is 45 px and this is 9 px, so the arc inset is 54 px and the dot
     * radius 36 px.
     */
    private int pointWidth = dp2px(3);

    private float width;
    private float height;
    private float centerX;
    private float centerY;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SweepGradient sweepGradient;

    private ObjectAnimator animator;


    /**
     * With no positions given, the nine colors are spread evenly: the first five cover gradient
     * positions 0 to 0.5 and the last four 0.625 to 1, with a blend between them.
     */
    private int[] colors = {
            Color.parseColor("#5DCAFF"),
            Color.parseColor("#5DCAFF"),
            Color.parseColor("#5DCAFF"),
            Color.parseColor("#5DCAFF"),
            Color.parseColor("#5DCAFF"),
            Color.parseColor("#089DE1"),
            Color.parseColor("#089DE1"),
            Color.parseColor("#089DE1"),
            Color.parseColor("#089DE1")
    };

    public SelectedHeartDashBoardView(Context context) {
        this(context, null);
    }

    public SelectedHeartDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedHeartDashBoardView(Context context, AttributeSet attrs, int attr) {
        super(context, attrs, attr);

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
     * 此方法会不断调用setProgress()方法，产生动态效果
     *
     * @param progress
     */
    public void setHeartProgress(float progress) {
        // ObjectAnimator reaches "progress" through setProgress(float), so that setter's name and
        // signature must stay.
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

        // The division is done on ints before conversion to float, so a width of 301 gives 150.
        centerX = getWidth() / 2;//中心点
        centerY = getHeight() / 2;

        //该类用来渲染颜色渐变
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(90, centerX, centerY);
        // The rotation moves the gradient's start from 3 o'clock to 6 o'clock, inside the arc's
        // gap; the first color then runs from 135 degrees through the left side to the top (270)
        // and blends into the second color by 315 degrees.
        sweepGradient.setLocalMatrix(matrix);

        // Set once here and not changed elsewhere in this class, so every arc drawn with this
        // paint uses the gradient.
        paint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArc(canvas);
        drawPoint(canvas);
    }

    private void drawArc(Canvas canvas) {

        int w = lineWidth + pointWidth;

        // Always the full sweep; progress moves only the dot.
        canvas.drawArc(w, w, width - w, height - w, START_ANGLE, MAX_ANGLE, false, paint);
    }

    private void drawPoint(Canvas canvas) {
        Path path = new Path();
        // Maps 0–100 to 0–270 degrees.
        float angle = (progress * MAX_ANGLE) / 100f;

        int w = lineWidth + pointWidth;
        path.addArc(w, w, width - w, height - w, START_ANGLE, angle);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] point = new float[2];//坐标的点

        //获取到进度点的坐标值
        if (!pathMeasure.getPosTan(pathMeasure.getLength() - 1, point, null)) {//获取到末端的点
            double rad = Math.toRadians(START_ANGLE);
            // The point on the arc's ellipse at 135 degrees, e.g. a 300x300 view with inset 54
            // gives radius 96, x≈150-67.9=82.1 and y≈150+67.9=217.9.
            point[0] = (float) (width / 2f + (width - 2 * w) / 2f * Math.cos(rad));
            point[1] = (float) (height / 2f + (height - 2 * w) / 2f * Math.sin(rad));
        }

        //点的大小
        pointPaint.setColor(Color.parseColor("#089DE1"));
        pointPaint.setStyle(Paint.Style.FILL);
        // A filled dot, then a white outline of stroke width pointWidth, both of radius lineWidth
        // minus pointWidth.
        canvas.drawCircle(point[0], point[1], lineWidth - pointWidth, pointPaint);

        //边框
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(point[0], point[1], lineWidth - pointWidth, pointPaint);
    }


    public int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 3 gives
        // 9.5, which becomes 9.
        return (int) (dpValue * scale + 0.5f);
    }

}
