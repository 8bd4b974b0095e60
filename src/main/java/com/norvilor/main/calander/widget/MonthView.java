/*
 * Lays out and draws the days of one fixed year and month in a 6 by 7 grid, asking the owning
 * CalendarView which days are finished, unfinished or selected. refresh turns the current state
 * into DPInfo cells. onDraw reads those cells but checks the selection live at draw time.
 * onTouchEvent turns a short tap into a cell and reports that day back to the CalendarView.
 */
package com.norvilor.main.calander.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.norvilor.main.calander.pojo.DPInfo;
import com.norvilor.main.calander.util.DataUtils;

import java.util.Calendar;

/**
 * One page of {@link CalendarView}: the days of one month in a 6 x 7 grid starting on Sunday.
 * A finished day gets a filled circle, an unfinished one a dot above its number, the selected day a
 * ring and today a bold coloured number.
 */
@SuppressLint("ViewConstructor")
class MonthView extends View {
    private static final int COLUMNS = 7;
    private static final int COLOR_TEXT = Color.parseColor("#323232");
    private static final int COLOR_FINISHED = Color.parseColor("#67DCFF");
    private static final int COLOR_UNFINISHED = Color.parseColor("#FDA33E");
    private static final int COLOR_SELECTED = Color.parseColor("#2CA2F4");

    private final CalendarView calendarView;
    private final int year;
    private final int month;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The largest finger movement, in pixels, that still counts as a tap on a day.
     */
    private final int touchSlop;
    private final float density;
    private DPInfo[][] infos;
    private float downX;
    private float downY;

    MonthView(Context context, CalendarView calendarView, int year, int month) {
        super(context);
        this.calendarView = calendarView;
        this.year = year;
        this.month = month;
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This is 15 sp in pixels, so the day numbers follow the user's font scale.
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        // The cells are built in the constructor, so infos is already filled when onDraw or
        // onTouchEvent first run.
        refresh();
    }

    /**
     * Rebuilds the day cells (marks, selection, today) and redraws.
     */
    void refresh() {
        Calendar calendar = Calendar.getInstance();
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH) + 1;
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Blank cells before the 1st: Sunday is column 0.
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = CalendarView.daysInMonth(year, month);

        String[] cells = new String[CalendarView.ROWS * COLUMNS];
        for (int i = 0; i < cells.length; i++) {
            // Cell i holds day i - firstColumn + 1: with firstColumn 3, cell 3 is day 1, and cells
            // past the last day become empty strings.
            int day = i - firstColumn + 1;
            cells[i] = day >= 1 && day <= days ? String.valueOf(day) : "";
        }
        String[][] grid = DataUtils.arraysConvert(cells, CalendarView.ROWS, COLUMNS);
        infos = new DPInfo[CalendarView.ROWS][COLUMNS];
        for (int r = 0; r < CalendarView.ROWS; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                DPInfo info = new DPInfo();
                info.strG = grid[r][c];
                // Only day cells are parsed and checked against today and the two mark sets; empty
                // cells get no flags set here.
                if (!info.strG.isEmpty()) {
                    int day = Integer.parseInt(info.strG);
                    // Today is read again on every refresh, so a page rebuilt after midnight moves
                    // the bold number to the new day.
                    info.isToday = year == todayYear && month == todayMonth && day == todayDay;
                    info.isDecorBG = calendarView.isFinished(year, month, day);
                    info.isDecorT = calendarView.isUnfinished(year, month, day);
                }
                infos[r][c] = info;
            }
        }
        // invalidate only schedules onDraw; the selection ring is not stored in the cells but is
        // asked of the CalendarView while drawing.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) CalendarView.ROWS;
        // The filled circle and the ring share one radius, 40% of the shorter cell side: cells of
        // 100 by 80 px give 32 px.
        float radius = Math.min(cellW, cellH) * 0.4f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int r = 0; r < CalendarView.ROWS; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                DPInfo info = infos[r][c];
                if (info.strG.isEmpty()) {
                    continue;
                }
                int day = Integer.parseInt(info.strG);
                float cx = c * cellW + cellW / 2f;
                float cy = r * cellH + cellH / 2f;
                if (info.isDecorBG) {
                    markPaint.setStyle(Paint.Style.FILL);
                    markPaint.setColor(COLOR_FINISHED);
                    canvas.drawCircle(cx, cy, radius, markPaint);
                }
                // The ring is drawn after the fill, so it stays visible on a finished day.
                if (calendarView.isSelected(year, month, day)) {
                    markPaint.setStyle(Paint.Style.STROKE);
                    markPaint.setStrokeWidth(2 * density);
                    markPaint.setColor(COLOR_SELECTED);
                    canvas.drawCircle(cx, cy, radius, markPaint);
                }
                if (info.isDecorT) {
                    markPaint.setStyle(Paint.Style.FILL);
                    markPaint.setColor(COLOR_UNFINISHED);
                    // The dot sits 3 dp below the top edge of the circle area, with a radius of
                    // 2.5 dp.
                    canvas.drawCircle(cx, cy - radius + 3 * density, 2.5f * density, markPaint);
                }
                // Text is white only on the filled circle; a finished day that is also today stays
                // white but is bold.
                if (info.isDecorBG) {
                    textPaint.setColor(Color.WHITE);
                } else if (info.isToday) {
                    textPaint.setColor(COLOR_SELECTED);
                } else {
                    textPaint.setColor(COLOR_TEXT);
                }
                textPaint.setTypeface(info.isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Centres the text vertically: ascent is negative, so subtracting the mean of
                // ascent and descent puts the baseline below cy.
                canvas.drawText(info.strG, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what lets this view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                // Movement under touchSlop on both axes counts as a tap; larger movements are
                // treated as swipes and pick no day.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    // Converts the position to a cell: in a 700 px wide view each column is 100
                    // px, so x = 250 gives column 2.
                    int c = (int) (event.getX() / (getWidth() / (float) COLUMNS));
                    int r = (int) (event.getY() / (getHeight() / (float) CalendarView.ROWS));
                    // Rows and columns are checked because the up event can land outside the view;
                    // blank cells are ignored.
                    if (r >= 0 && r < CalendarView.ROWS && c >= 0 && c < COLUMNS && !infos[r][c].strG.isEmpty()) {
                        calendarView.onDayTapped(year, month, Integer.parseInt(infos[r][c].strG));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
