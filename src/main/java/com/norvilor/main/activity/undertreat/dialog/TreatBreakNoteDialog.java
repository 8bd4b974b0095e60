/*
 * Shows a message supplied by the caller in a dialog with one confirm button. The message and
 * force mode are fixed in the constructor and applied in onCreate. The listener is read at click
 * time and is told only when confirm is pressed.
 */
package com.norvilor.main.activity.undertreat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

/**
 * Tells the user why a treatment broke off. In force mode it cannot be cancelled, so the confirm
 * button, which closes it and calls the listener, is the only way out.
 */
public class TreatBreakNoteDialog extends Dialog {
    TextView unexpect_title_second_textview;
    Button unexpect_ok_btn;
    private final String displayMessage;
    private final boolean forceMode;
    private OnSelectListener mSelectListener;

    public TreatBreakNoteDialog(@NonNull Context context, String displayMessage, boolean forceMode) {
        super(context, R.style.Theme_Transparent);
        this.displayMessage = displayMessage;
        this.forceMode = forceMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unexpectedtermination_dialog_layout);
        // Without force mode, a back press or an outside touch closes the dialog without calling
        // Confirm, so the listener hears only about the button.
        setCancelable(!forceMode);
        setCanceledOnTouchOutside(!forceMode);

        unexpect_title_second_textview = findViewById(R.id.unexpect_title_second_textview);
        unexpect_ok_btn = findViewById(R.id.unexpect_ok_btn);
        // The message is set once here; because the field is final, it cannot change after
        // construction.
        unexpect_title_second_textview.setText(displayMessage);
        unexpect_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first and Confirm runs afterwards, so the listener acts
                // after the dialog has closed.
                dismiss();
                if (mSelectListener != null) {
                    mSelectListener.Confirm();
                }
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
