/*
 * Dialog in the SlideDialog style whose OK button dismisses it and then calls the listener's
 * Confirm. As the callback runs after dismissal, it can safely open the next screen or dialog.
 * setOnSelectClickListener must be called before the button is tapped, because the listener is
 * used without a null check.
 */
package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

public class UnfinishedFirstStageDialog extends Dialog {
    Button unifished_ok_btn;
    private OnSelectListener mSelectListener;
    public UnfinishedFirstStageDialog(@NonNull Context context) {
        super(context, R.style.SlideDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unifinished_state_dialog_layout);
        unifished_ok_btn=findViewById(R.id.unifished_ok_btn);
        unifished_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnfinishedFirstStageDialog.this.dismiss();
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
