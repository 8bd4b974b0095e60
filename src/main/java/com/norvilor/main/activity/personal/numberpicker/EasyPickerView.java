/*
 * Draws a vertical wheel of strings and turns drags and flings into one pixel offset. setDataList
 * copies the strings and measures the widest one for onMeasure; onDraw paints the few rows around
 * the offset, scaling and fading each by its distance from the centre. onTouchEvent moves the
 * offset while dragging, then on release either starts a Scroller fling that computeScroll follows
 * or snaps to the nearest row. setOffset is the only place offsetY changes: it clamps the offset
 * when not recycling and reports each new centre index, while snapToItem reports onScrollFinished
 * once the offset sits exactly on a row.
 */
package com.norvilor.main.activity.personal.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.norvilor.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滑动选择一项文字，中间一项最大最清楚，越往上下越小越淡。
 * 属性（R.styleable.EasyPickerView）：epvTextSize、epvTextColor、epvTextPadding（行间距）、
 * epvTextMaxScale（中间项放大倍数）、epvTextMinAlpha（最外项透明度）、
 * epvRecycleMode（首尾循环）、epvMaxShowNum（同时显示的项数）。
 */
public class EasyPickerView extends View {

    private final List<String> dataList = new ArrayList<>();
    /**
     * One paint serves every row: onDraw overwrites its size and alpha for each item, so code that
     * measures text must set the size again first.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final float textSize;
    private final float textMaxScale;
    private final float textMinAlpha;
    private final boolean isRecycleMode;
    private final int maxShowNum;

    /**
     * Height of one row, used to convert between offset and index; it is at least 1 so the
     * divisions by it never divide by zero.
     */
    private final int itemHeight;
    private int maxTextWidth;
    // 滚动偏移（像素）：偏移 = 序号 * itemHeight 时该项正好在中间
    private int offsetY;
    private int lastY;
    /**
     * Index into dataList of the row at the centre; it starts at 0, which matches offset 0.
     */
    private int curIndex;
    private OnScrollChangedListener onScrollChangedListener;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyPickerView);
        textSize = a.getDimension(R.styleable.EasyPickerView_epvTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(a.getColor(R.styleable.EasyPickerView_epvTextColor, Color.BLACK));
        float textPadding = a.getDimension(R.styleable.EasyPickerView_epvTextPadding,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        textMaxScale = a.getFloat(R.styleable.EasyPickerView_epvTextMaxScale, 2.0f);
        textMinAlpha = a.getFloat(R.styleable.EasyPickerView_epvTextMinAlpha, 0.4f);
        isRecycleMode = a.getBoolean(R.styleable.EasyPickerView_epvRecycleMode, true);
        maxShowNum = a.getInteger(R.styleable.EasyPickerView_epvMaxShowNum, 3);
        a.recycle();

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: ascent -40, descent 10 and padding 26 give rows 76 pixels tall.
        itemHeight = Math.max(1, (int) (fm.descent - fm.ascent + textPadding));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        dataList.addAll(list);
        // The size is reset because onDraw leaves the paint at the scaled size of the last row it
        // drew.
        textPaint.setTextSize(textSize);
        maxTextWidth = 0;
        for (String s : dataList) {
            maxTextWidth = Math.max(maxTextWidth, (int) textPaint.measureText(s));
        }
        // The wanted width depends on the longest string, so the view is measured again.
        requestLayout();
        invalidate();
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the widest string at the centre's full scale: 100 pixels of text at
        // scale 2 asks for 200 plus padding.
        int wantW = (int) (maxTextWidth * textMaxScale) + getPaddingLeft() + getPaddingRight();
        int wantH = itemHeight * Math.max(1, maxShowNum) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Rows drawn on each side of the nearest one: maxShowNum 3 gives 3 / 2 + 1 = 2, so five
        // rows are drawn and the outer two lie at the edges.
        int half = Math.max(1, maxShowNum) / 2 + 1;
        // 最远可见距离：超过它的项完全缩小、最淡
        float maxDistance = itemHeight * half;
        int base = Math.round((float) offsetY / itemHeight);
        for (int i = base - half; i <= base + half; i++) {
            int index = i;
            if (isRecycleMode) {
                // floorMod wraps negative positions too: with 10 items, i = -1 draws item 9.
                index = Math.floorMod(i, size);
            } else if (i < 0 || i >= size) {
                continue;
            }
            // Row i sits exactly at the centre when offsetY equals i * itemHeight.
            float itemCenterY = centerY + i * itemHeight - offsetY;
            float fraction = Math.min(1f, Math.abs(itemCenterY - centerY) / maxDistance);
            // Example with half 2: a row half a row from the centre has fraction 0.5 / 2 = 0.25,
            // so with the defaults it is scaled 1 + 1 * 0.75 = 1.75 and gets alpha 0.4 + 0.6 *
            // 0.75 = 0.85.
            float scale = 1f + (textMaxScale - 1f) * (1f - fraction);
            float alpha = textMinAlpha + (1f - textMinAlpha) * (1f - fraction);
            textPaint.setTextSize(textSize * scale);
            textPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // drawText takes a baseline and ascent is negative, so this shift puts the text's
            // vertical middle on the row centre.
            float baseline = itemCenterY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(dataList.get(index), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the touch is left to the default handling; setOffset's floorMod by a size
        // of 0 would throw.
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running fling so the finger takes over from the current
                // offset.
                scroller.forceFinished(true);
                lastY = y;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over vertical drags meant for the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y and raises the offset, bringing later items to the
                // centre.
                setOffset(offsetY + lastY - y);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                // The tracker is released at the end of every gesture; the next touch obtains a
                // new one.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // In recycle mode the fling is bounded only by half the int range each way;
                    // otherwise it stays between the first and last row.
                    int minY = isRecycleMode ? Integer.MIN_VALUE / 2 : 0;
                    int maxY = isRecycleMode ? Integer.MAX_VALUE / 2 : (dataList.size() - 1) * itemHeight;
                    // The velocity is negated because a downward swipe (positive velocity) must
                    // lower the offset.
                    scroller.fling(0, offsetY, 0, -velocityY, 0, 0, minY, maxY);
                    invalidate();
                } else {
                    snapToItem();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                // When the fling or snap ends, snapToItem either starts a short alignment scroll
                // that ends here again, or reports that the wheel has stopped.
                snapToItem();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * 停下后对齐到最近的一项；已对齐则通知滚动结束。
     */
    private void snapToItem() {
        // Rounds to the nearest row: with rows of 76, offset 100 gives round(1.32) = 1, so a 200
        // ms scroll of -24 pixels to offset 76.
        int target = Math.round((float) offsetY / itemHeight) * itemHeight;
        if (target != offsetY) {
            scroller.startScroll(0, offsetY, 0, target - offsetY, 200);
            invalidate();
            return;
        }
        // Reached only once the offset is aligned, either straight after release or when the snap
        // scroll finishes in computeScroll.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(curIndex);
        }
    }

    private void setOffset(int offset) {
        if (!isRecycleMode) {
            // Example: 10 items with rows of 76 limit the offset to 0 through 684.
            offset = Math.max(0, Math.min(offset, (dataList.size() - 1) * itemHeight));
        }
        offsetY = offset;
        int index = Math.round((float) offsetY / itemHeight);
        // In recycle mode the offset is unbounded, so the index is wrapped: offset -76 with 10
        // items gives -1, which becomes 9.
        index = isRecycleMode ? Math.floorMod(index, dataList.size()) : index;
        // onScrollChanged fires only when the centre row changes, not on every pixel moved.
        if (index != curIndex) {
            curIndex = index;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(curIndex);
            }
        }
        invalidate();
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }
}
