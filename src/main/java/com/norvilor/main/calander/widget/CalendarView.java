/*
 * Pages through months with a ViewPager whose page index encodes the year and month. The selected
 * date and the finished and unfinished date sets live here as the one state that every MonthView
 * page reads when it rebuilds or draws. Every change goes through refresh, which retitles the
 * header and tells each live page to rebuild. MonthView reports taps back through onDayTapped, so
 * all selection changes and listener calls stay in this class.
 */
package com.norvilor.main.calander.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvilor.main.databinding.LayoutCalendarViewBinding;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 月历（layout_calendar_view）：左右箭头或左右滑动翻月，点日期选中，
 * setPaymentDate 标出治疗完成 / 未完成的日子（键为不补零的 "yyyy-M-d"），
 * 点“今天”（tv_currentDate）回到今天。月份一律从 1 开始。
 * <p>
 * Callbacks: an arrow tap calls leftArrow()/RightArrow() and then turns the page; every page turn
 * calls onDateChanged with the new month, moves the selection to the same day of that month
 * (the last day if shorter) and calls onSelectedDate; a tap on a day calls onDatePicked; the today
 * button selects today, turns to its month if needed and calls onSelectedDate.
 * setSelect only moves the selection: it neither turns the page nor calls back.
 */
public class CalendarView extends LinearLayout {
    /**
     * The pages run from January of MIN_YEAR to December of MAX_YEAR: (2100 - 1900 + 1) * 12 =
     * 2412 pages, numbered 0 to 2411.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    /**
     * Six rows fit any month: a 31-day month that starts on Saturday needs 6 blank cells + 31 days
     * = 37 cells, which is more than five rows of 7.
     */
    static final int ROWS = 6;

    private final LayoutCalendarViewBinding binding;
    /**
     * Holds only the pages the adapter has instantiated, keyed by page index, so refresh reaches
     * every page that can be on screen.
     */
    private final SparseArray<MonthView> monthViews = new SparseArray<>();
    /**
     * These are this view's own sets, filled by setPaymentDate. Later changes to the caller's sets
     * have no effect until it is called again.
     */
    private final Set<String> finishedDates = new HashSet<>();
    private final Set<String> unfinishedDates = new HashSet<>();
    private OnDateChangeAndPickedListener listener;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this, true);

        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        // Calendar months are 0-based; adding 1 gives the 1-based months used everywhere in this
        // class.
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);

        ViewPager viewPager = binding.viewpager;
        viewPager.setAdapter(new MonthAdapter());
        // The page change listener is added only after this call, so opening on today's page sends
        // no callback.
        viewPager.setCurrentItem(positionOf(selectedYear, selectedMonth), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = yearOf(position);
                int month = monthOf(position);
                // Clamps the kept day to the length of the new month: going from 31 January to
                // February 2023 gives min(31, 28) = 28.
                selectedDay = Math.min(selectedDay, daysInMonth(year, month));
                selectedYear = year;
                selectedMonth = month;
                // refresh runs before the callbacks, so the header and pages already show the new
                // month when the listener is called.
                refresh();
                if (listener != null) {
                    listener.onDateChanged(year, month, selectedDay);
                    listener.onSelectedDate(year, month, selectedDay);
                }
            }
        });

        binding.ivLeftArrow.setOnClickListener(v -> {
            // leftArrow is called even on page 0, where the page cannot turn.
            if (listener != null) {
                listener.leftArrow();
            }
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });
        binding.ivRightArrow.setOnClickListener(v -> {
            if (listener != null) {
                listener.RightArrow();
            }
            // The last page is getCount() - 1 = 2411; there a tap still calls RightArrow but does
            // not turn the page.
            if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        binding.tvCurrentDate.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH) + 1;
            int day = now.get(Calendar.DAY_OF_MONTH);
            // Selecting first matters: onPageSelected reads selectedDay, so turning the page after
            // this reports today rather than the previously selected day.
            setSelect(year, month, day);
            int position = positionOf(year, month);
            if (viewPager.getCurrentItem() != position) {
                // onPageSelected keeps the day and calls back.
                viewPager.setCurrentItem(position, true);
            } else if (listener != null) {
                listener.onSelectedDate(year, month, day);
            }
        });
        refresh();
    }

    public void setOnDateChangeAndPickedListener(OnDateChangeAndPickedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置选中的日期（month 从 1 开始）；不翻页，不回调。
     */
    public void setSelect(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        // The header keeps showing the current page's month, because refresh reads the pager
        // position, not this date.
        selectedDay = day;
        refresh();
    }

    /**
     * 标记日期，键为不补零的 "yyyy-M-d"，如 "2023-11-6"。
     *
     * @param finishedDates   治疗完成的日子（实心圆）
     * @param unfinishedDates 治疗未完成的日子（数字上方小圆点）
     */
    public void setPaymentDate(Set<String> finishedDates, Set<String> unfinishedDates) {
        this.finishedDates.clear();
        this.unfinishedDates.clear();
        // Both arguments must be non-null; the old marks are cleared before the new ones are
        // copied.
        this.finishedDates.addAll(finishedDates);
        this.unfinishedDates.addAll(unfinishedDates);
        refresh();
    }

    boolean isFinished(int year, int month, int day) {
        return finishedDates.contains(key(year, month, day));
    }

    boolean isUnfinished(int year, int month, int day) {
        return unfinishedDates.contains(key(year, month, day));
    }

    boolean isSelected(int year, int month, int day) {
        return year == selectedYear && month == selectedMonth && day == selectedDay;
    }

    /**
     * Called by a month page when a day is tapped.
     */
    void onDayTapped(int year, int month, int day) {
        setSelect(year, month, day);
        if (listener != null) {
            listener.onDatePicked(year, month, day);
        }
    }

    private static String key(int year, int month, int day) {
        // Builds the key without zero padding, so 6 November 2023 gives "2023-11-6"; a padded key
        // such as "2023-11-06" never matches.
        return year + "-" + month + "-" + day;
    }

    private void refresh() {
        int position = binding.viewpager.getCurrentItem();
        // The header follows the page: position 1486 gives 1900 + 1486 / 12 = 2023 and 1486 % 12 +
        // 1 = 11.
        binding.tvDate.setText(String.format(Locale.getDefault(), "%d年%d月", yearOf(position), monthOf(position)));
        for (int i = 0; i < monthViews.size(); i++) {
            monthViews.valueAt(i).refresh();
        }
    }

    static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // month - 1 converts to Calendar's 0-based month; for (2024, 2) the actual maximum is 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int positionOf(int year, int month) {
        // This is the inverse of yearOf and monthOf: (2023, 11) gives 123 * 12 + 10 = 1486. Years
        // outside 1900 to 2100 give positions outside the adapter's range.
        return (year - MIN_YEAR) * 12 + (month - 1);
    }

    private static int yearOf(int position) {
        return MIN_YEAR + position / 12;
    }

    private static int monthOf(int position) {
        return position % 12 + 1;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets its fixed year and month here; its marks and selection are read from
            // this view whenever it rebuilds.
            MonthView monthView = new MonthView(getContext(), CalendarView.this, yearOf(position), monthOf(position));
            container.addView(monthView);
            monthViews.put(position, monthView);
            return monthView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Dropping the page from the map here stops refresh from touching views that the pager
            // has released.
            monthViews.remove(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public interface OnDateChangeAndPickedListener {
        /**
         * 翻到另一个月（箭头或滑动）。
         */
        void onDateChanged(int year, int month, int day);

        /**
         * 点击了某一天。
         */
        void onDatePicked(int year, int month, int day);

        /**
         * 翻页后选中日期随之移到新的一月，或点了“今天”。
         */
        void onSelectedDate(int year, int month, int day);

        void leftArrow();

        void RightArrow();
    }
}
