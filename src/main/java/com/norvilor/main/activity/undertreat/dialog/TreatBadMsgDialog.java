/*
 * Collects a yes-or-no adverse-reaction answer from two check boxes that are kept mutually
 * exclusive, plus a trimmed free-text note, and passes both through OnSubmitListener when submit
 * is pressed. The views are looked up in onCreate, so the view fields are null until the dialog is
 * first shown. The listener is read only at click time, so it can be set before or after showing.
 */
package com.norvilor.main.activity.undertreat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

/**
 * Asks after a finished treatment whether there was an adverse reaction (1 yes, 0 no) and for an
 * optional note. It cannot be cancelled; submit closes it and hands both to the listener.
 */
public class TreatBadMsgDialog extends Dialog {
    CheckBox has_bad_msg_cx;
    CheckBox no_bad_msg_cx;
    EditText bad_msg_editText;
    Button submit_bad_msg_btn;
    private OnSubmitListener mSubmitListener;

    public TreatBadMsgDialog(@NonNull Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bad_msg_dialog_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        has_bad_msg_cx = findViewById(R.id.has_bad_msg_cx);
        no_bad_msg_cx = findViewById(R.id.no_bad_msg_cx);
        bad_msg_editText = findViewById(R.id.bad_msg_editText);
        submit_bad_msg_btn = findViewById(R.id.submit_bad_msg_btn);

        // The two answers exclude each other.
        has_bad_msg_cx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Unchecking the other box fires its listener with isChecked false, which does
                // nothing, so the two listeners cannot call each other in a loop. Both boxes can
                // still end up unchecked, because unchecking one never checks the other.
                no_bad_msg_cx.setChecked(false);
            }
        });
        no_bad_msg_cx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                has_bad_msg_cx.setChecked(false);
            }
        });

        submit_bad_msg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With neither box chosen, the toast and return keep the dialog open and send
                // nothing.
                if (!has_bad_msg_cx.isChecked() && !no_bad_msg_cx.isChecked()) {
                    Toast.makeText(getContext(), "请选择是否有不良反应", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The guard above means that when the yes box is not checked, the no box is, so
                // posResult is 1 for yes and 0 for no.
                int posResult = has_bad_msg_cx.isChecked() ? 1 : 0;
                // trim removes surrounding whitespace, so a note of only spaces arrives as an
                // empty string.
                String feedback = bad_msg_editText.getText().toString().trim();
                // Both answers are already read into locals, and the dialog is dismissed before
                // the listener runs.
                dismiss();
                if (mSubmitListener != null) {
                    mSubmitListener.submit(posResult, feedback);
                }
            }
        });
    }

    public void setOnSubmitClickListener(OnSubmitListener listener) {
        mSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void submit(int posResult, String feedback);
    }
}
