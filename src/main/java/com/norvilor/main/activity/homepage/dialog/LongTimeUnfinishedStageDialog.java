/*
 * Dialog in the SlideDialog style whose single OK button closes it and then calls the listener's
 * Confirm. The order means Confirm runs after dismissal, so the callback can show another window
 * over the screen beneath it. The listener must be set beforehand, since it is called without a
 * null check.
 */
package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

public class LongTimeUnfinishedStageDialog extends Dialog {

    Button long_time_fished_ok_btn;

    private OnSelectListener mSelectListener;
    public LongTimeUnfinishedStageDialog(@NonNull Context context) {
        super(context, R.style.SlideDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.long_time_unfinished__state_dialog_layout);
        long_time_fished_ok_btn=findViewById(R.id.long_time_fished_ok_btn);
        long_time_fished_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LongTimeUnfinishedStageDialog.this.dismiss();
                mSelectListener.Confirm();
            }
        });

    }

    public void setOnSelectClickListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void Confirm();
    }
}
