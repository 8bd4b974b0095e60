package com.norvilor.main.activity.undertreat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.norvilor.main.R;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.view.HeartDashBoardView;
import com.we.blecore.Ble;

/**
 * Shown while a treatment is paused: the remaining pause time counts down as mm:ss and on the
 * dial. Continue closes it and calls continueTreatbtn. When the pause runs out it calls
 * onPauseTimeout and ends the treatment itself: the device is stopped and a failed record is
 * sent (its reply finishes the treatment screen through CompleteTreatmentEvent) or, offline, saved
 * locally and the screen is finished here.
 */
public class ContinueTreatingDialog extends Dialog {
    public static final String TAG = "ContinueTreatingDialog";
    /** 暂停最长时间 */
    private static final long PAUSE_TOTAL_TIME = 5 * 60 * 1000L;
    /** Same wait as the treatment screen gives a stop write before cleaning up anyway. */
    private static final long STOP_WRITE_CONFIRMATION_TIMEOUT = 2000L;
    private static final String PAUSE_TIMEOUT_REASON = "暂停超时";

    Button continue_treatment_btn;
    TextView counter_tv;
    HeartDashBoardView dialog_progress_view;
    Context mcontext;
    private final String token;
    private CountDownTimer pauseCountDownTimer;
    private OnSelectListener mSelectListener;
    /**
     * The delayed post from handlePauseTimeout is not removed on dismiss; it has to run after the
     * dialog closes.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per dialog instance and never reset, so a failed record is made at most once.
     */
    private boolean failedRecordDone = false;

    public ContinueTreatingDialog(@NonNull Context context, String token) {
        super(context, R.style.Theme_Transparent);
        this.mcontext = context;
        this.token = token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cotinue_treating_dialog);
        // Back and outside taps are ignored, so only Continue or the timeout closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        continue_treatment_btn = findViewById(R.id.continue_treatment_btn);
        counter_tv = findViewById(R.id.counter_tv);
        dialog_progress_view = findViewById(R.id.dialog_progress_view);

        showRemainTime(PAUSE_TOTAL_TIME);

        continue_treatment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelled before dismissing, so onFinish cannot fire once Continue was pressed.
                cancelPauseCountDown();
                dismiss();
                if (mSelectListener != null) {
                    mSelectListener.continueTreatbtn();
                }
            }
        });

        // Ticks every second. The last tick can show 0:01, which is why onFinish shows 0:00
        // itself.
        pauseCountDownTimer = new CountDownTimer(PAUSE_TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemainTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showRemainTime(0);
                handlePauseTimeout();
            }
        };
        pauseCountDownTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs on every dismiss, so the countdown never outlives the dialog.
        cancelPauseCountDown();
    }

    private void cancelPauseCountDown() {
        if (pauseCountDownTimer != null) {
            pauseCountDownTimer.cancel();
        }
    }

    private void showRemainTime(long remainingTime) {
        int minutes = (int) ((remainingTime / 1000) / 60);
        int seconds = (int) ((remainingTime / 1000) % 60);
        // 272000 ms shows as 4:32.
        counter_tv.setText(minutes + ":" + String.format("%02d", seconds));
        // The dial empties as the pause runs out, like the treatment dial.
        dialog_progress_view.setProgress((float) (remainingTime * 100.0 / PAUSE_TOTAL_TIME));
    }

    private void handlePauseTimeout() {
        // The screen may already be gone (the dialog then outlives it); nothing is left to end.
        if (mcontext instanceof Activity
                && (((Activity) mcontext).isFinishing() || ((Activity) mcontext).isDestroyed())) {
            return;
        }
        Log.e(TAG, "暂停超时，结束治疗");
        dismiss();
        if (mSelectListener != null) {
            mSelectListener.onPauseTimeout();
        }

        // 写停止指令，收到回调（或超时）后记录治疗失败
        BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level, 0, new Ble.WriteResultCallback() {
            @Override
            public void onWriteResult(boolean result) {
                Log.d(TAG, "暂停超时 停止指令写入结果: " + result);
                // Posted to the main thread, whatever thread the result arrives on, so the flag
                // check, Toast and finish run there.
                mainHandler.post(() -> recordPauseTimeout());
            }
        });
        // Whichever comes first, the write result or this 2 s wait, makes the record;
        // failedRecordDone turns the second call into a no-op.
        mainHandler.postDelayed(() -> recordPauseTimeout(), STOP_WRITE_CONFIRMATION_TIMEOUT);
    }

    private void recordPauseTimeout() {
        if (failedRecordDone) {
            return;
        }
        failedRecordDone = true;
        // The network is checked when the record is made, up to 2 s after the timeout.
        if (NetWorkUtil.isNetworkAvailable(mcontext)) {
            TreatInfoManager.createTreatFailedRecord(token, TreatInfoManager.level, PAUSE_TIMEOUT_REASON, "1");
            DeviceInfoManager.uploadDeviceLogFromLocal();
        } else {
            Toast.makeText(mcontext, "无网络哦～暂时保存治疗失败记录到本地～", Toast.LENGTH_SHORT).show();
            TreatInfoManager.saveTreatFailedRecord(token, TreatInfoManager.level, PAUSE_TIMEOUT_REASON, "1");
            if (mcontext instanceof Activity) {
                ((Activity) mcontext).finish();
            }
        }
    }

    // Spelt like the other dialogs' OnSelectedListemer.
    public void OnSelectedListemer(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void continueTreatbtn();
        void onPauseTimeout();
    }
}
