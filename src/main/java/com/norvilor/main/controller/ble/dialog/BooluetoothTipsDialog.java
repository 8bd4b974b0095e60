/*
 * Shows a two-button tips dialog with a transparent theme. Each button first calls the matching
 * listener method, then dismisses the dialog.
 */
package com.norvilor.main.controller.ble.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvilor.main.R;

public class BooluetoothTipsDialog extends Dialog {

    Button confirm_btn,cancle_btn;
    public BooluetoothTipsDialog(Context mcontext) {
        super(mcontext, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.boolue_tooth_tips_dialog_layout);

        confirm_btn = findViewById(R.id.confirm_btn);
        cancle_btn = findViewById(R.id.cancle_btn);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss. A listener must be registered through
                // OnSelectedListemer before either button is clicked.
                onSelectListener.Confirm();
                dismiss();
            }
        });
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.Cancle();
                dismiss();
            }
        });

    }

    private OnSelectListener onSelectListener;


    /**
     * Stores one listener, and a later call replaces the earlier one.
     */
    public void OnSelectedListemer(OnSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void Confirm();
        void Cancle();
    }
}
