/*
 * Shows a dialog with a RuView slider for choosing the treatment level. Once the window is laid
 * out, it presets the slider from TreatInfoManager; on close, it sends the chosen level to the
 * device over BLE through BleController. setLevel takes one of four paths: pause, a no-op when the
 * level is unchanged, resume from pause, or a plain level change. When a write reports failure,
 * the resume and change paths wait 450 ms and re-read the device info to confirm it. Confirmed
 * results update TreatInfoManager, and the optional OnSetLevelListener is told the outcome.
 */
package com.norvilor.main.activity.undertreat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvilor.main.R;
import com.norvilor.main.activity.homepage.FirstFragment;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.view.RuView;
import com.we.blecore.Ble;

/**
 * 治疗时设置档位的对话框
 */
public class TreatStrengthDialog extends Dialog {
    public static final String TAG = "TreatStrengthDialog";

    ImageView close_imageview;
    TextView level_textview;
    private RuView ruView;

    /**
     * Kept so the asynchronous write callbacks in setLevel can still show toasts after the dialog
     * is dismissed.
     */
    Context mcontext;
    public TreatStrengthDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.strength_dialog_layout);
        // With both outside touch and back cancel disabled, the close image is the only way out,
        // so every dismissal goes through setLevel.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        close_imageview = findViewById(R.id.close_imageview);
        level_textview = findViewById(R.id.level_textview);
        // ruView is assigned further down, but clicks can only arrive after onCreate returns, so
        // it is set by the time this runs.
        close_imageview.setOnClickListener(v -> {
            // 点击关闭按钮时才把选择的档位写入设备
            TreatStrengthDialog.this.dismiss();
            Log.d(TAG,"获取到的档位控制值："+ruView.getValue());
            setLevel(ruView.getValue());
        });

        ruView = findViewById(R.id.rv);
        // Only logs; the level actually sent is read from ruView when the close image is clicked,
        // not tracked here.
        ruView.setOnProgressListener(value -> {
            Log.d(TAG,"value_onProgressChanged:"+value);
        });
        ruView.setClickable(true);

        Log.d(TAG,"StrengthDialog》获取到的档位："+ TreatInfoManager.level);
        // The initial position is applied once, after the first layout pass; removing the listener
        // first stops later layouts from overwriting what the user dragged.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A level0 of -1 means no pause state is recorded, so the stored level is shown;
                // otherwise level0 is used, e.g. a paused session (level0 = 0) opens with the
                // slider at 0.
                if (TreatInfoManager.level0 == -1)
                    ruView.setProgress(TreatInfoManager.level);
                else
                    ruView.setProgress(TreatInfoManager.level0);
            }
        });

    }
    /**
     * Example: with level0 = -1 and level = 3, choosing 3 shows the "same level" toast and writes
     * nothing, choosing 0 pauses, and choosing 5 takes the plain write path; with level0 = 0, any
     * level above 0 takes the resume path.
     */
    private void setLevel(final int level){
        if (level == 0) {
            // 档位0：暂停治疗
            BleController.getInstance().doWriteDeviceWithRetryFFE3(TreatInfoManager.level, 0xB9 , new Ble.WriteResultCallback() {
                @Override
                public void onWriteResult(boolean success) {
                    // The paused state is saved only when the write succeeds; on failure the toast
                    // reports that treatment continues.
                    if (success)
                        TreatInfoManager.saveLevel0();
                    // In this branch the listener always receives (0, false), whatever the write
                    // result.
                    if (null != mOnSetLevelListener)
                        mOnSetLevelListener.setLevelResult(0, false);

                    if (success)
                        Toast.makeText(mcontext, "设置档位0，暂停治疗哦～", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(mcontext, "设置档位0，暂停治疗失败，继续治疗哦～", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // Neither the listener nor the device is involved here; only a toast is shown.
            if (TreatInfoManager.level0!= 0 && level == TreatInfoManager.level){
                // 未暂停，且与当前本地档位相同
                Toast.makeText(mcontext, "设置档位与当前本地档位相同哦～", Toast.LENGTH_SHORT).show();
            }else if (TreatInfoManager.level0 == 0 && level > 0) {
                // 从暂停恢复治疗
                BleController.getInstance().doWriteDeviceWithRetryFFE3(level, FirstFragment.getStartTreatOrder(), new Ble.WriteResultCallback() {
                    @Override
                    public void onWriteResult(boolean success) {
                        // The raw result is reported before the salvage check, so a salvaged write
                        // reaches the listener twice: first false, then true.
                        if (null != mOnSetLevelListener)
                            mOnSetLevelListener.setLevelResult(level, success);

                        if (success) {
                            TreatInfoManager.saveLevel(level);
                            Toast.makeText(mcontext, "从暂停恢复治疗成功，档位：" + level, Toast.LENGTH_SHORT).show();
                        } else {
                            // 补救措施：重新读取设备状态进行验证
                            try {
                                // After a 450 ms pause the cached device info is read, and both
                                // the level byte and the start/stop state must match for the write
                                // to count as done.
                                Thread.sleep(450);
                                com.we.blecore.Ble.DeviceInfo info = com.norvilor.main.controller.ble.BleController
                                        .getInstance().getBleDeviceInfo();
                                if (info != null && info.getData() != null) {
                                    // Level is compared as a byte, matching the type the device
                                    // data returns.
                                    boolean levelMatch = (info.getData().get档位() == (byte) level);
                                    boolean statusMatch = (info.getData().get启动或关闭() == FirstFragment.getStartTreatOrder());
                                    boolean ok = (levelMatch && statusMatch);
                                    boolean salvageSuccess = ok;
                                    Log.e(TAG, "setLevel-从暂停恢复-蓝牙底层回调为false，但是读取设备档位=" + info.getData().get档位() + "，设备状态=" + String.format("0x%02X", info.getData().get启动或关闭()) + "，目标档位=" + level + "，补救结果=" + salvageSuccess);

                                    if (ok) {
                                        // 补救成功
                                        TreatInfoManager.saveLevel(level);
                                        Toast.makeText(mcontext, "从暂停恢复治疗成功（补救确认），档位：" + level, Toast.LENGTH_SHORT).show();
                                        if (null != mOnSetLevelListener)
                                            mOnSetLevelListener.setLevelResult(level, true);
                                        // Returning here skips the failure toast below.
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "从暂停恢复-补救措施异常: " + e.getMessage());
                            }

                            Toast.makeText(mcontext, "从暂停恢复治疗失败，档位：" + level + " 已重试3次！", Toast
                                    .LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                // 其余情况：写入新档位
                // **** 统一写入启动/关闭命令，确保正确的启动状态 ****
                BleController.getInstance().doWriteDeviceWithRetryFFE3(level, FirstFragment.getStartTreatOrder(), new Ble.WriteResultCallback() {
                    @Override
                    public void onWriteResult(boolean success) {
                        if (null != mOnSetLevelListener)
                            mOnSetLevelListener.setLevelResult(level, success);

                        if (success) {
                            TreatInfoManager.saveLevel(level);
                            Toast.makeText(mcontext, "设置档位成功，档位：" + level, Toast.LENGTH_SHORT).show();
                        } else {
                            // 补救措施：重新读取设备状态进行验证
                            try {
                                // 读取当前设备状态进行二次验证
                                Thread.sleep(450);
                                com.we.blecore.Ble.DeviceInfo info = com.norvilor.main.controller
                                        .ble.BleController
                                        .getInstance().getBleDeviceInfo();
                                if (info != null && info.getData() != null) {
                                    // A match means the device already holds the target level even
                                    // though the callback reported false.
                                    boolean ok = info.getData().get档位() == (byte) level;
                                    Log.e(TAG, "setLevel-蓝牙底层回调为false，但是读取设备档位=" + info.getData()
                                            .get档位() + "，目标档位=" + level + "，补救结果=" + ok);

                                    if (ok) {
                                        // 补救成功，直接更新资料库
                                        TreatInfoManager.saveLevel(level);
                                        Toast.makeText(mcontext, "设置档位成功（补救确认），档位：" +
                                                level,
                                                Toast.LENGTH_SHORT).show();
                                        if (null != mOnSetLevelListener)
                                            mOnSetLevelListener.setLevelResult(level, true);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "补救措施异常: " + e.getMessage());
                            }

                            // 补救失败
                            Toast.makeText(mcontext, "设置档位失败，档位：" +
                                            level + " 已重试3次！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    // 接口，更新设置档位的结果
    public interface OnSetLevelListener{
        /**
         * level0 is the level that was requested (0 for a pause), and b is whether it was
         * confirmed.
         */
        void setLevelResult(int level0, boolean b);
    }
    private OnSetLevelListener mOnSetLevelListener;
    /**
     * Only one listener is held; each call replaces the previous one, and setLevel skips
     * notification while it is null.
     */
    public void onSetLevelListener(OnSetLevelListener onSetLevelListener) {
        this.mOnSetLevelListener = onSetLevelListener;
    }
}
