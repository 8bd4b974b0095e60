/*
 * Transparent-theme dialog with two buttons: one calls ChangeElectrode and the other
 * toBuyElectorde, and each then dismisses the dialog. Neither click checks the listener for null,
 * so setOnSelectClickListener must be called before either button is tapped.
 */
package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

public class EelctodeUsedExhaustedDialog extends Dialog {
    // 更换电极片按钮、购买按钮
   Button change_electrode_btn,buy_sure_btn;
   private OnSelectListener mSelectListener;
    public EelctodeUsedExhaustedDialog(@NonNull Context context) {
        super(context, R.style.Theme_Transparent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electode_used_exhausted_dialog_layout);
        change_electrode_btn=findViewById(R.id.change_electrode_btn);
        buy_sure_btn=findViewById(R.id.buy_sure_btn);
        change_electrode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing.
                mSelectListener.ChangeElectrode();
                dismiss();
            }
        });
        buy_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectListener.toBuyElectorde();
                dismiss();
            }
        });

    }

    public void setOnSelectClickListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void ChangeElectrode();
        void toBuyElectorde();

    }
}
