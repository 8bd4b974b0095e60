/*
 * Non-cancelable dialog that runs a three-second countdown with a progress bar and an animated
 * GIF, then dismisses itself and calls the listener's beginTreat. onCreate builds the views and
 * starts the countdown at once. onDetachedFromWindow cancels the timer, so a dialog closed early
 * never fires beginTreat. The listener must be set before the countdown ends, since onFinish calls
 * it without a null check.
 */
package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norvilor.main.R;
import com.norvilor.main.view.CircleProgressBar;

public class TreatmentBeginDialog extends Dialog {
    public static final String TAG="TreatmentBeginDialog";
    CircleProgressBar dialog_progressBar;
    ImageView connect_device_icon_imageview;
    Context mcontext;
    TextView counter_time_tv;
    CountDownTimer countDownTimer;
    private OnSelectListener mSelectListener;
    public TreatmentBeginDialog(@NonNull Context context) {
        super(context, R.style.Theme_Transparent);
        this.mcontext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.the_treatment_begin_dialog_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView closeImageView=findViewById(R.id.close_dialog_imageview);
        if(closeImageView!=null){
            // The close icon is hidden when present, and Back and outside taps are disabled above,
            // so the countdown cannot be stopped from the dialog itself.
            closeImageView.setVisibility(View.GONE);
        }
        dialog_progressBar=findViewById(R.id.dialog_progressBar);
        connect_device_icon_imageview=findViewById(R.id.connect_device_icon_imageview);
        counter_time_tv=findViewById(R.id.counter_time_tv);
        dialog_progressBar.setProgress(100,3000);
        Glide.with(mcontext)
                .asGif()
                .load(R.mipmap.treat_begin_device_icon)
                .into(connect_device_icon_imageview);
        getTimerCounter();

    }
    public void getTimerCounter(){
        // Ticks once per second over 3000 ms; onFinish runs when the time is up unless cancel was
        // called first.
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 after the truncating division shows 3, 2, 1: a tick at 2999 ms gives 2
                // + 1 = 3, and one at 999 ms gives 0 + 1 = 1.
                counter_time_tv.setText((millisUntilFinished / 1000 +1) +"" );


            }

            @Override
            public void onFinish() {
                // 倒计时结束时执行的操作
                TreatmentBeginDialog.this.dismiss();
                mSelectListener.beginTreat();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setOnSelectClickListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void closeDialog();
        void beginTreat();
    }
}
