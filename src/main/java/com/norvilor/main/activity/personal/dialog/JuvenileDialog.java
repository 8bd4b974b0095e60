/*
 * Shows a transparent-themed dialog with two buttons, reports which one was tapped to an
 * OnSelectListener, and then closes itself. The buttons are wired in onCreate and call the
 * listener directly, so setOnSelectListener must be called before either button is tapped.
 */
package com.norvilor.main.activity.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvilor.main.R;

public class JuvenileDialog extends Dialog {
    private OnSelectListener onSelectListener;
    public JuvenileDialog(Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.juvenile_dialog_layout);

        Button cancle_btn = findViewById(R.id.cancle_btn);
        Button sure_btn = findViewById(R.id.sure_btn);

        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the callback fires while the dialog is
                // still on screen.
                onSelectListener.Cancle();
                dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.Confirm();
                dismiss();
            }
        });


    }

    public void ShowDialog(){
        show();
    }

    // 先声明接口
    public interface OnSelectListener {
        void Cancle();
        void Confirm();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
