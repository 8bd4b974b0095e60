/*
 * Lets the user tick any set of the seven weekdays for a custom repeat. onCreate wires each day
 * row and the cancel and confirm buttons to onClick, and starts every day unchecked. A tap flips
 * that day through toggleDay and showDay, then calls the matching listener method; confirm
 * collects the checked days with getSelectedDays. The check state lives only in the visibility of
 * each check-mark view, so isChecked reads it back from the layout rather than from a field.
 * ROW_IDS, CHECK_IDS, TEXT_IDS and DAY_LABELS must stay index-aligned, Monday at 0.
 */
package com.norvilor.main.activity.personal.clock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvilor.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the days of a custom repeat. Each row toggles its check mark and tells the listener about
 * the tap; confirm hands over the labels of the checked days (Monday first) and closes the
 * dialog, cancel only closes it.
 */
public class WeekDialog extends Dialog implements View.OnClickListener {
    /** Rows, check marks and labels, Monday to Sunday. */
    private static final int[] ROW_IDS = {R.id.monday_rl, R.id.tuesday_rl, R.id.wednesday_rl,
            R.id.thursday_rl, R.id.friday_rl, R.id.starday_rl, R.id.sunday_rl};
    private static final int[] CHECK_IDS = {R.id.monday_imageview, R.id.tuesday_imageview,
            R.id.wednesday_imageview, R.id.thursday_imageview, R.id.friday_imageview,
            R.id.saturday_imageview, R.id.sunday_imageview};
    private static final int[] TEXT_IDS = {R.id.monday_tv, R.id.tuesday_tv, R.id.wednesday_tv,
            R.id.thursday_tv, R.id.friday_tv, R.id.saturday_tv, R.id.sunday_tv};
    /** The labels handed over on confirm, as the reminder screens show the days. */
    private static final String[] DAY_LABELS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The layout's own text colour, shown again when a day is unchecked. */
    private ColorStateList dayTextColor;
    private SelectDayListener selectDayListener;

    public WeekDialog(Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.week_dialog_layout);

        // Read before the loop below, because showDay(i, false) paints every label with this
        // value; Monday's label colour becomes the unchecked colour for all seven labels.
        dayTextColor = ((TextView) findViewById(TEXT_IDS[0])).getTextColors();
        for (int i = 0; i < 7; i++) {
            findViewById(ROW_IDS[i]).setOnClickListener(this);
            showDay(i, false);
        }
        findViewById(R.id.cancel_textview).setOnClickListener(this);
        findViewById(R.id.confirm_textview).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A day tap calls its listener method whether the tap checked or unchecked the day, so the
        // listener learns only which day was touched; the resulting set reaches it only through
        // confirm.
        switch (v.getId()) {
            case R.id.monday_rl:
                toggleDay(0);
                if (selectDayListener != null) selectDayListener.setMonday();
                break;
            case R.id.tuesday_rl:
                toggleDay(1);
                if (selectDayListener != null) selectDayListener.setTuesday();
                break;
            case R.id.wednesday_rl:
                toggleDay(2);
                if (selectDayListener != null) selectDayListener.setWednesday();
                break;
            case R.id.thursday_rl:
                toggleDay(3);
                if (selectDayListener != null) selectDayListener.setThursday();
                break;
            case R.id.friday_rl:
                toggleDay(4);
                if (selectDayListener != null) selectDayListener.setFriday();
                break;
            case R.id.starday_rl:
                toggleDay(5);
                if (selectDayListener != null) selectDayListener.setSaturday();
                break;
            case R.id.sunday_rl:
                toggleDay(6);
                if (selectDayListener != null) selectDayListener.setSunday();
                break;
            case R.id.cancel_textview:
                cancel();
                break;
            case R.id.confirm_textview:
                // With no day checked, confirm hands over an empty list, not null.
                dismiss();
                if (selectDayListener != null) {
                    selectDayListener.confirm(getSelectedDays());
                }
                break;
        }
    }

    /** A day is checked while its check mark shows. */
    private boolean isChecked(int index) {
        return findViewById(CHECK_IDS[index]).getVisibility() == View.VISIBLE;
    }

    private void toggleDay(int index) {
        showDay(index, !isChecked(index));
    }

    /**
     * INVISIBLE rather than GONE keeps the check mark's space, so the row does not shift when a
     * day is toggled.
     */
    private void showDay(int index, boolean checked) {
        findViewById(CHECK_IDS[index]).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        TextView textView = findViewById(TEXT_IDS[index]);
        if (checked) {
            textView.setTextColor(getContext().getColor(R.color.blue_text_color));
        } else {
            textView.setTextColor(dayTextColor);
        }
    }

    /**
     * Walks the days from Monday to Sunday, so the list keeps that order whatever the tap order;
     * e.g. tapping Sunday then Tuesday yields [周二, 周日].
     */
    private List<String> getSelectedDays() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (isChecked(i)) {
                list.add(DAY_LABELS[i]);
            }
        }
        return list;
    }

    /**
     * Only stores the day listener; null is accepted, since every callback in onClick is guarded
     * by a null check.
     */
    public void setOnClickListener(SelectDayListener listener) {
        this.selectDayListener = listener;
    }

    /**
     * Gets one call per day-row tap plus the final confirm; cancel calls nothing here.
     */
    public interface SelectDayListener {
        void setMonday();
        void setTuesday();
        void setWednesday();
        void setThursday();
        void setFriday();
        void setSaturday();
        void setSunday();
        void confirm(List<String> list);
    }
}
