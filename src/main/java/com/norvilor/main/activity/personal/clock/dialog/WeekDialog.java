package com.norvilor.main.activity.personal.clock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
    RelativeLayout monday_rl, tuesday_rl, wednesday_rl, thursday_rl, friday_rl, starday_rl, sunday_rl;
    ImageView monday_imageview, tuesday_imageview, wednesday_imageview, thursday_imageview,
            friday_imageview, saturday_imageview, sunday_imageview;
    TextView monday_tv, tuesday_tv, wednesday_tv, thursday_tv, friday_tv, saturday_tv, sunday_tv;
    TextView cancel_textview, confirm_textview;
    Context mcontext;
    /** The labels handed over on confirm, as the reminder screens show the days. */
    private static final String[] DAY_LABELS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Checked state per day, Monday to Sunday. */
    private final boolean[] selected = new boolean[7];
    /** The layout's own text colours, shown again when a day is unchecked. */
    private final ColorStateList[] dayTextColors = new ColorStateList[7];
    private SelectDayListener selectDayListener;

    public WeekDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.week_dialog_layout);

        monday_rl = findViewById(R.id.monday_rl);
        tuesday_rl = findViewById(R.id.tuesday_rl);
        wednesday_rl = findViewById(R.id.wednesday_rl);
        thursday_rl = findViewById(R.id.thursday_rl);
        friday_rl = findViewById(R.id.friday_rl);
        starday_rl = findViewById(R.id.starday_rl);
        sunday_rl = findViewById(R.id.sunday_rl);

        monday_imageview = findViewById(R.id.monday_imageview);
        tuesday_imageview = findViewById(R.id.tuesday_imageview);
        wednesday_imageview = findViewById(R.id.wednesday_imageview);
        thursday_imageview = findViewById(R.id.thursday_imageview);
        friday_imageview = findViewById(R.id.friday_imageview);
        saturday_imageview = findViewById(R.id.saturday_imageview);
        sunday_imageview = findViewById(R.id.sunday_imageview);

        monday_tv = findViewById(R.id.monday_tv);
        tuesday_tv = findViewById(R.id.tuesday_tv);
        wednesday_tv = findViewById(R.id.wednesday_tv);
        thursday_tv = findViewById(R.id.thursday_tv);
        friday_tv = findViewById(R.id.friday_tv);
        saturday_tv = findViewById(R.id.saturday_tv);
        sunday_tv = findViewById(R.id.sunday_tv);

        cancel_textview = findViewById(R.id.cancel_textview);
        confirm_textview = findViewById(R.id.confirm_textview);

        monday_rl.setOnClickListener(this);
        tuesday_rl.setOnClickListener(this);
        wednesday_rl.setOnClickListener(this);
        thursday_rl.setOnClickListener(this);
        friday_rl.setOnClickListener(this);
        starday_rl.setOnClickListener(this);
        sunday_rl.setOnClickListener(this);
        cancel_textview.setOnClickListener(this);
        confirm_textview.setOnClickListener(this);

        for (int i = 0; i < 7; i++) {
            dayTextColors[i] = getDayTextView(i).getTextColors();
            showDay(i);
        }
    }

    @Override
    public void onClick(View v) {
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
                dismiss();
                break;
            case R.id.confirm_textview:
                dismiss();
                if (selectDayListener != null) {
                    selectDayListener.confirm(getSelectedDays());
                }
                break;
        }
    }

    private void toggleDay(int index) {
        selected[index] = !selected[index];
        showDay(index);
    }

    private void showDay(int index) {
        ImageView imageView = getDayImageView(index);
        TextView textView = getDayTextView(index);
        imageView.setVisibility(selected[index] ? View.VISIBLE : View.INVISIBLE);
        if (selected[index]) {
            textView.setTextColor(mcontext.getColor(R.color.blue_text_color));
        } else {
            textView.setTextColor(dayTextColors[index]);
        }
    }

    private List<String> getSelectedDays() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (selected[i]) {
                list.add(DAY_LABELS[i]);
            }
        }
        return list;
    }

    private ImageView getDayImageView(int index) {
        switch (index) {
            case 0: return monday_imageview;
            case 1: return tuesday_imageview;
            case 2: return wednesday_imageview;
            case 3: return thursday_imageview;
            case 4: return friday_imageview;
            case 5: return saturday_imageview;
            default: return sunday_imageview;
        }
    }

    private TextView getDayTextView(int index) {
        switch (index) {
            case 0: return monday_tv;
            case 1: return tuesday_tv;
            case 2: return wednesday_tv;
            case 3: return thursday_tv;
            case 4: return friday_tv;
            case 5: return saturday_tv;
            default: return sunday_tv;
        }
    }

    public void setOnClickListener(SelectDayListener listener) {
        this.selectDayListener = listener;
    }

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
