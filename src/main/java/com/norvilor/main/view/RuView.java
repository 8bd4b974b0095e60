/*
 * A vertical slider drawn as a rounded bar with a filled part, tick marks and the current value as
 * text. progress holds the Y of the fill's top edge, and getValue turns it into a tick count.
 * Dragging moves the fill in whole tick steps and reports each new value to the listener. A drag
 * starts with actionDown saving progress; each move then calls adjust with the distance from the
 * touch-down point.
 */
package com.norvilor.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RuView extends View {
    /**
     * Number of steps on the scale; a fill reaching the top edge (progress 0) gives this as the
     * value.
     */
    private static final int 刻度数量 = 15;
    private Paint paint;
    private OnProgressListener onProgressListener;

    // 刻度单位高度
    private int 刻度单位高度;
    /**
     * A smaller Y means a taller fill and a larger value.
     */
    private int progress;//进度条顶部的Y坐标

    public RuView(Context context) {
        super(context);
        init();
    }

    public RuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setTextSize(65);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 空心背景
        paint.setStrokeWidth(10);
        paint.setColor(Color.parseColor("#123659"));

        canvas.drawRoundRect(0
                , //左边距
                0,  //顶部开始绘制的Y坐标
                getWidth(), // 右边的X坐标
                getHeight(),  // 底部的Y坐标
                30, //
                30, paint);

        //实际进度动态变化
        paint.setColor(Color.parseColor("#0099FF"));
        // The fill spans from the progress Y down to the bottom edge.
        canvas.drawRoundRect(0, getHeight(), getWidth(), progress, 30, 30, paint);

        // 刻度
        刻度单位高度 = getHeight() / 刻度数量;
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor("#F1F1F1"));
        for (int i = 0; i < 刻度数量; i++) {
            // Ticks are placed from the bottom up at each multiple of the spacing, with i=0 on the
            // bottom edge.
            canvas.drawLine(3, getHeight() - 刻度单位高度 * i, 23, getHeight() - 刻度单位高度 * i, paint);
        }
        if (getValue() > 9) {
            // Two-digit values are shifted further left so the text stays roughly centered; the
            // baseline is fixed at y=220.
            canvas.drawText(getValue() + "", getWidth() / 2 - 30, 220, paint);
        } else {
            canvas.drawText(getValue() + "", getWidth() / 2 - 15, 220, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    //参数是刻度数
    public void setProgress(int pro) {
        刻度单位高度 = getHeight() / 刻度数量;
        // Converts a tick count to the fill's top Y, e.g. height 600 and pro 10 give 600-400=200;
        // this needs a laid-out view, since before layout the height and spacing are 0.
        progress = getHeight() - pro * 刻度单位高度;
        invalidate();
    }

    private int _tempProgress;
    private float downY;
    private float downX;

    //手指移动的Y轴距离
    public void adjust(int dy) {
        int pro;
        // A downward drag (positive dy) moves the top edge down and lowers the value; the result
        // is clamped to the range 0 to the view's height.
        pro = _tempProgress + dy;
        if (pro > getHeight()) {
            pro = getHeight();
        } else if (pro < 0) {
            pro = 0;
        }
        progress = pro;

        // 1/15分刻度
        progress = (刻度数量 - getValue()) * 刻度单位高度;
        invalidate();
        if (onProgressListener != null) {
            onProgressListener.onProgressChanged(getValue());
        }
    }

    public void actionDown() {
        // Saved so that each move is measured from the progress at touch-down rather than added to
        // the last move.
        _tempProgress = progress;
    }

    public int getValue() {
        //刻度数量(因为是反的) - 长度值(小数)
        return 刻度数量 - Math.round(progress * 1.0f / 刻度单位高度);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public interface OnProgressListener {
        void onProgressChanged(int value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                actionDown();
                break;
            case MotionEvent.ACTION_MOVE:
                //距离起始点相对Y 轴的距离偏移
                int refHeight = (int) (event.getRawY() - downY);
                //刷新进度条
                adjust(refHeight);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }
}
