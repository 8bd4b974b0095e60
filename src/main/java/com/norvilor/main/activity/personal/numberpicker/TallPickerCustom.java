/*
 * Shows a bottom-sheet dialog with a number picker for a height in centimetres and hands the
 * chosen value to a callback. The constructor builds the dialog, fills the picker and wires the
 * buttons, so show() only has to display it. Tapping OK dismisses the sheet and then passes the
 * picker's current value to TallPickerCustomCallback.setTall.
 */
package com.norvilor.main.activity.personal.numberpicker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvilor.main.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class TallPickerCustom {
    private final BottomSheetDialog bottomDialog;
    private final NumberPicker tall_picker;

    public TallPickerCustom(Context context, String title, TallPickerCustomCallback mCall) {
        // init the bottom dialog
        this.bottomDialog = this.getBottomDialog(context, R.layout.view_tall_picker, -2);
        TextView titleTV = bottomDialog.findViewById(R.id.title);
        titleTV.setText(title);

        this.tall_picker = bottomDialog.findViewById(R.id.tall_picker);
        // The picker shows the label at index value minus minimum, so label i reads i + 110 with a
        // CM suffix; value 175 shows entry 65, "175CM".
        String[] _showValues = new String[220];
        for (int i = 0; i < 220; i++) {
            int value = i + 110;
            _showValues[i] = value + "CM";
        }
        this.tall_picker.setMinValue(110);
        this.tall_picker.setMaxValue(220);
        this.tall_picker.setDisplayedValues(_showValues);
        this.tall_picker.setValue(175);


        // On cancel and ok listeners
        View cancel = bottomDialog.findViewById(R.id.cancel_date_textview);
        View ok = bottomDialog.findViewById(R.id.ok_date_textview);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });
        }
        // Each button is wired only if the layout has it; without them the dialog can still close,
        // since setCancelable(true) lets back or outside taps dismiss it.
        if (ok != null) {
            ok.setOnClickListener(view -> {
                bottomDialog.dismiss();
                mCall.setTall(this.tall_picker.getValue());
            });
        }

        this.setMonthValue(175);
    }

    private BottomSheetDialog getBottomDialog(Context context, Integer contentResId, int peekHeight) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Transparent);
        dialog.setContentView(contentResId);
        dialog.setCancelable(true);
        return dialog;
    }

    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public void show() {
        bottomDialog.show();
    }

    public void setMonthValue(int monthValue) {
        this.tall_picker.setValue(monthValue);
    }

    /**
     * Builds labels numbered from 1 up to days, each followed by the same suffix; days = 3 gives
     * three entries, and zero or less gives an empty array.
     */
    private String[] getNewDays(int days) {
        List<String> dayString = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            dayString.add(i + 1 + "日");
        }
        return dayString.toArray(new String[dayString.size()]);
    }

    public interface TallPickerCustomCallback {
        void setTall(int tall);
    }
}
