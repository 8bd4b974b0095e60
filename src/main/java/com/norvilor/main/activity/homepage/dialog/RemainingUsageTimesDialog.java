package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

/**
 * Transparent-theme dialog that shows, in a text view, the remaining-use count passed to its
 * constructor, with a confirm button that calls the listener's Confirm and then dismisses. The
 * text is built in onCreate, so the count is read when the dialog is first shown. The listener
 * must be set before the button is tapped.
 */
public class RemainingUsageTimesDialog extends Dialog {
    Button electrode_sure_btn;
    private OnSelectListener mSelectListener;
    TextView electrode_title_second_textview;
    int times;
    public RemainingUsageTimesDialog(@NonNull Context context,int times) {
        super(context, R.style.Theme_Transparent);
        this.times=times;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remain_usage_times_dialog_layout);
        electrode_sure_btn=findViewById(R.id.electrode_sure_btn);
        electrode_title_second_textview= findViewById(R.id.electrode_title_second_textview);
        electrode_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectListener.Confirm();
                dismiss();
            }
        });
        // For times = 3 this reads "您的治疗电极剩余使用次数为3次,".
        electrode_title_second_textview.setText("您的治疗电极剩余使用次数为"+times+"次,");

    }

    public void setOnSelectClickListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void Confirm();
    }
}
