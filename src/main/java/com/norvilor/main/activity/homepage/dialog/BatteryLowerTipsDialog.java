package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

/**
 * Transparent-theme dialog with one button that calls the listener's Known and then closes. The
 * listener is called without a null check, so setOnClickListener must run before the button can be
 * tapped.
 */
public class BatteryLowerTipsDialog  extends Dialog {

    Button battery_lower_tips_known_btn;
    private EleOnClickListener eleOnClickListener;
    public BatteryLowerTipsDialog(@NonNull Context context) {
        super(context, R.style.Theme_Transparent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button only exists after setContentView, so it is looked up and wired here rather
        // than in the constructor.
        setContentView(R.layout.battery_lower_tips_dialog_layout);

        battery_lower_tips_known_btn=findViewById(R.id.battery_lower_tips_known_btn);
        battery_lower_tips_known_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eleOnClickListener.Known();
                dismiss();
            }
        });

    }


    public void setOnClickListener(EleOnClickListener listener){
        this.eleOnClickListener=listener;
    }
    public interface EleOnClickListener{
        void Known();
    }
}
