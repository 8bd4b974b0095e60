/*
 * Asks for confirmation before a treatment is stopped. onCreate inflates the layout and wires the
 * stop and cancel buttons, and each button dismisses the dialog before calling ConfirmStop or
 * CancleStop on the listener. The listener is read at click time, so with none set a tap only
 * closes the dialog.
 */
package com.norvilor.main.activity.undertreat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

/**
 * Asks whether a running treatment should really be stopped; either button closes the dialog
 * and then calls the listener.
 */
public class StopTreatmentDialog extends Dialog {
    Button stop_treatment_btn;
    Button cancle_stop_treatment_btn;
    private OnSelectListener mSelectListener;

    public StopTreatmentDialog(@NonNull Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stop_treatment_dialog_layout);

        stop_treatment_btn = findViewById(R.id.stop_treatment_btn);
        cancle_stop_treatment_btn = findViewById(R.id.cancle_stop_treatment_btn);
        stop_treatment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already dismissed when the listener runs, so code in ConfirmStop
                // sees it closed.
                dismiss();
                if (mSelectListener != null) {
                    mSelectListener.ConfirmStop();
                }
            }
        });
        cancle_stop_treatment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling does the same, so callers can tell the two answers apart by which
                // method they receive.
                dismiss();
                if (mSelectListener != null) {
                    mSelectListener.CancleStop();
                }
            }
        });
    }

    /**
     * The listener may be set before or after show, because the buttons read it only when tapped.
     */
    public void setOnSelectClickListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void ConfirmStop();
        void CancleStop();
    }
}
