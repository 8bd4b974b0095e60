package com.norvilor.main.activity.personal.numberpicker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvilor.main.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows a bottom-sheet date picker (year / month / day, from 1900 to today) and hands the chosen
 * date to the callback when OK is pressed; the month passed on is 1-based.
 */
public class TimePickerCustom {
    private static final int MIN_YEAR = 1900;

    private final BottomSheetDialog bottomDialog;
    private final NumberPicker year_picker;
    private final NumberPicker month_picker;
    private final NumberPicker day_picker;

    public TimePickerCustom(Context context, String title, TimePickerCustomCallback mCall) {
        // init the bottom dialog
        this.bottomDialog = new BottomSheetDialog(context, R.style.Theme_Transparent);
        bottomDialog.setContentView(R.layout.view_time_picker);
        TextView titleTV = bottomDialog.findViewById(R.id.title);
        titleTV.setText(title);

        // Read once here, so the year range ends at the year the picker was built.
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);

        this.year_picker = bottomDialog.findViewById(R.id.year);
        this.month_picker = bottomDialog.findViewById(R.id.month);
        this.day_picker = bottomDialog.findViewById(R.id.day);

        List<String> years = new ArrayList<>();
        for (int y = MIN_YEAR; y <= currentYear; y++) {
            years.add(y + "年");
        }
        // Values are the years themselves; the displayed array has exactly one entry per value
        // (max - min + 1).
        this.year_picker.setMinValue(MIN_YEAR);
        this.year_picker.setMaxValue(currentYear);
        this.year_picker.setDisplayedValues(years.toArray(new String[0]));
        this.year_picker.setValue(currentYear);

        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        this.month_picker.setMinValue(1);
        this.month_picker.setMaxValue(12);
        this.month_picker.setDisplayedValues(months);

        // The number of days follows the chosen year and month.
        NumberPicker.OnValueChangeListener refreshDays = (picker, oldVal, newVal) -> updateDays();
        this.year_picker.setOnValueChangedListener(refreshDays);
        this.month_picker.setOnValueChangedListener(refreshDays);

        // On cancel and ok listeners
        View cancel = bottomDialog.findViewById(R.id.cancel_date_textview);
        View ok = bottomDialog.findViewById(R.id.ok_date_textview);
        cancel.setOnClickListener(v -> bottomDialog.dismiss());
        // Cancel and outside taps only dismiss, so the callback runs only from OK.
        ok.setOnClickListener(view -> {
            // The dialog closes first, then the callback gets the month 1..12, as the picker holds
            // it.
            bottomDialog.dismiss();
            mCall.setDate(this.year_picker.getValue(), this.month_picker.getValue(),
                    this.day_picker.getValue());
        });

        // Starts on today's date.
        this.month_picker.setValue(today.get(Calendar.MONTH) + 1);
        // Called directly rather than relying on the listener to fire for a value set in code.
        updateDays();
        this.day_picker.setValue(today.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        bottomDialog.show();
    }

    /**
     * Sets the day range to the length of the chosen month, keeping the chosen day where it
     * still exists (31 becomes 30 when moving to a 30-day month).
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields. Day 1 keeps a month from rolling over: 31 January
        // moved to February would land in March.
        calendar.clear();
        calendar.set(year_picker.getValue(), month_picker.getValue() - 1, 1);
        // 28 for February 2023, 29 for February 2024.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The chosen day is clamped into 1..days, so 31 becomes 30 in a 30-day month.
        int day = Math.min(Math.max(day_picker.getValue(), 1), days);
        // Displayed values must be replaced before the range shrinks, and after it grows.
        day_picker.setDisplayedValues(null);
        day_picker.setMinValue(1);
        day_picker.setMaxValue(days);
        day_picker.setDisplayedValues(getNewDays(days));
        day_picker.setValue(day);
    }

    private String[] getNewDays(int days) {
        String[] dayString = new String[days];
        for (int i = 0; i < days; i++) {
            dayString[i] = i + 1 + "日";
        }
        return dayString;
    }

    public interface TimePickerCustomCallback {
        void setDate(int year, int month, int day);
    }
}
