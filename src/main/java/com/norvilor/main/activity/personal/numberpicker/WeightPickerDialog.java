/*
 * Shows a bottom-sheet dialog where a body weight is chosen as a whole part and a tenth, and hands
 * both to a callback. A NumberPicker supplies the whole part from 30 to 170, and an EasyPickerView
 * lists nine decimal labels from 0.1 to 0.9. On OK the sheet is dismissed, the decimal picker's
 * current index is turned into a float fraction, and WeightPickerCallback.setDate receives the
 * whole value and that fraction as separate arguments.
 */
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

public class WeightPickerDialog {
    private final BottomSheetDialog bottomDialog;
    private final NumberPicker weight_index_first;
    private final EasyPickerView pickerView_point;
    /**
     * Decimal labels in index order; the OK handler relies on index k meaning (k + 1) / 10.
     */
    private List<String> list_point = new ArrayList<>();
    /**
     * Updated only when a scroll finishes; the OK handler reads the picker's current index
     * directly instead.
     */
    private int selectPos_point;
    /**
     * Holds the fraction sent on OK; being a field, an index outside 0 to 8 reuses the previous
     * fraction, or 0 before any OK.
     */
    float weight_index = 0;

    public WeightPickerDialog(Context context, String title, WeightPickerCallback mCall) {
        // init the bottom dialog
        this.bottomDialog = this.getBottomDialog(context, R.layout.weight_picker_layout, -2);
        Calendar day = Calendar.getInstance();
        TextView titleTV = bottomDialog.findViewById(R.id.title);
        titleTV.setText(title);

        this.weight_index_first = bottomDialog.findViewById(R.id.weight_index_first);
        // Label i reads i + 30, so the picker, which shows the entry at value minus 30, labels
        // value 70 as "70".
        String[] weight_indexs = new String[170];
        for (int i = 0; i < 170; i++) {
            int value = i + 30;
            weight_indexs[i] = value + "";
        }
        this.weight_index_first.setMinValue(30);
        this.weight_index_first.setMaxValue(170);
        this.weight_index_first.setDisplayedValues(weight_indexs);
        this.weight_index_first.setValue(70);


        this.pickerView_point = bottomDialog.findViewById(R.id.pickerView_point);
        String point_s[] = new String[9];
        for (int i = 0; i < 9; i++) {
            point_s[i] = 1 + "";
        }
        list_point.add("0.1 ");
        list_point.add("0.2 ");
        list_point.add("0.3 ");
        list_point.add("0.4 ");
        list_point.add("0.5 ");
        list_point.add("0.6 ");
        list_point.add("0.7 ");
        list_point.add("0.8 ");
        list_point.add("0.9 ");
        pickerView_point.setDataList(list_point);
        pickerView_point.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
            }

            @Override
            public void onScrollFinished(int curIndex) {
                selectPos_point = curIndex;
            }
        });


        // On cancel and ok listeners
        View cancel = bottomDialog.findViewById(R.id.cancel_date_textview);
        View ok = bottomDialog.findViewById(R.id.ok_date_textview);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });
        }
        if (ok != null) {
            ok.setOnClickListener(view -> {
                bottomDialog.dismiss();
                // Maps index k to (k + 1) / 10 by hand; whole part 72 with index 4 ("0.5 ") sends
                // setDate(72, 0.5f).
                if (pickerView_point.getCurIndex() == 0) {
                    weight_index = 0.1f;
                } else if (pickerView_point.getCurIndex() == 1) {
                    weight_index = 0.2f;
                } else if (pickerView_point.getCurIndex() == 2) {
                    weight_index = 0.3f;
                } else if (pickerView_point.getCurIndex() == 3) {
                    weight_index = 0.4f;
                } else if (pickerView_point.getCurIndex() == 4) {
                    weight_index = 0.5f;
                } else if (pickerView_point.getCurIndex() == 5) {
                    weight_index = 0.6f;
                } else if (pickerView_point.getCurIndex() == 6) {
                    weight_index = 0.7f;
                } else if (pickerView_point.getCurIndex() == 7) {
                    weight_index = 0.8f;
                } else if (pickerView_point.getCurIndex() == 8) {
                    weight_index = 0.9f;
                }
                // The whole and decimal parts are passed separately, not summed; the receiver
                // combines them, e.g. 72 and 0.5f.
                mCall.setDate(this.weight_index_first.getValue(), weight_index);
            });
        }


        // Repeats the default of 70 through the public setter, which callers can also use before
        // show() to preselect another whole part.
        this.setMonthValue(70);
    }

    private BottomSheetDialog getBottomDialog(Context context, Integer contentResId, int peekHeight) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Transparent);
        dialog.setContentView(contentResId);
        dialog.setCancelable(true);
        return dialog;
    }

    private int dpToPx(Context context, float dp) {
        // Rounds to nearest by adding 0.5 before truncating.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public void show() {
        bottomDialog.show();
    }

    public void setMonthValue(int monthValue) {
        this.weight_index_first.setValue(monthValue);
    }


    public interface WeightPickerCallback {
        void setDate(int zhengshu, float xiaoshu);
    }
}
