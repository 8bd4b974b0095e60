/*
 * Runs a repeating test that writes a random level from 1 to 15 to the BLE device every 10 seconds
 * until stopped, and shows progress on a button and a status text. handleAutoTestClick toggles the
 * loop. A Bluetooth disconnect or a level mismatch while the test is running stops it and starts a
 * 20-second countdown; the countdown restarts the test unless the callback reports a manual stop
 * or stopped tasks. A reconnect cancels a pending countdown and restarts at once under the same
 * checks. isAutoTestRunning and autoTestRestartRunnable, which marks a pending restart, are the
 * state these paths share, and every UI change is posted to the main looper.
 */
package com.norvilor.main.activity.undertreat;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.norvilor.main.activity.homepage.FirstFragment;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.utils.LogUtil;
import com.we.blecore.Ble;

import java.util.Random;

/**
 * 自动测试管理器
 * 负责随机档位测试功能
 */
public class AutoTestManager {
    
    private static final String TAG = "AutoTestManager";
    
    // 自动测试相关变量
    private boolean isAutoTestRunning = false;
    private CountDownTimer autoTestTimer;
    private Random random = new Random();
    /**
     * Counts writes since the last start; startAutoTest resets it and stopAutoTest puts it in the
     * status text.
     */
    private int autoTestCount = 0;
    
    // 延时重启相关
    private Handler autoTestRestartHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a restart countdown is pending; handleAutoTestOnReconnect reads it to
     * decide whether to restart.
     */
    private Runnable autoTestRestartRunnable;
    
    private Context context;
    private AutoTestCallback callback;
    
    // UI控件引用
    private Button autoTestBtn;
    private TextView autoTestStatusTv;
    
    /**
     * With a null callback both stop flags count as false, so only isAutoTestRunning can block a
     * scheduled restart.
     */
    public interface AutoTestCallback {
        boolean canPerformAutoTest();
        boolean isHandClickStop();
        boolean isTasksStopped();
    }
    
    public AutoTestManager(Context context, Button autoTestBtn, TextView autoTestStatusTv, 
                          AutoTestCallback callback) {
        this.context = context;
        this.autoTestBtn = autoTestBtn;
        this.autoTestStatusTv = autoTestStatusTv;
        this.callback = callback;
    }
    
    /**
     * 检查是否是自动测试模式
     */
    private boolean checkIfTestMode() {
        if (callback != null) {
            return callback.canPerformAutoTest();
        }
        return false;
    }
    
    /**
     * 更新自动测试状态显示
     */
    private void updateAutoTestStatus(String status) {
        if (autoTestStatusTv != null) {
            // Posted to the main looper so callers on any thread can update the view; posts run in
            // order, so after several quick calls the last text is what shows.
            new Handler(Looper.getMainLooper()).post(() -> {
                autoTestStatusTv.setText("状态: " + status);
            });
        }
    }
    
    /**
     * 开始自动测试
     */
    public void startAutoTest() {
        // Repeated starts are ignored, so one call to stopAutoTest is enough to end the loop.
        if (isAutoTestRunning) {
            LogUtil.d(TAG, () -> "自动测试已在运行中");
            return;
        }
        
        LogUtil.d(TAG, () -> "开始自动测试");
        isAutoTestRunning = true;
        autoTestCount = 0;
        
        // 更新按钮文字
        if (autoTestBtn != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                autoTestBtn.setText("停止测试");
            });
        }
        
        // 更新状态显示
        updateAutoTestStatus("运行中");
        
        // 使用CountDownTimer实现10秒定时器
        autoTestTimer = new CountDownTimer(Long.MAX_VALUE, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAutoTestRunning) {
                    cancel();
                    return;
                }
                
                // 生成1-15的随机档位
                final int randomLevel = random.nextInt(15) + 1;
                autoTestCount++;
                
                LogUtil.d(TAG, () -> "自动测试第" + autoTestCount + "次，随机档位: " + randomLevel);
                
                // 更新状态显示
                updateAutoTestStatus("运行中(第" + autoTestCount + "次，档位" + randomLevel + ")");
                
                // 写入档位命令
                BleController.getInstance().doWriteDeviceWithRetryFFE3(
                    randomLevel, 
                    FirstFragment.getStartTreatOrder(), 
                    true, 
                    new Ble.WriteResultCallback() {
                        @Override
                        public void onWriteResult(boolean success) {
                            LogUtil.d(TAG, () -> "自动测试写入结果: " + success + ", 档位: " + randomLevel);
                        }
                    }
                );
            }
            
            @Override
            public void onFinish() {
                // 不会执行到这里
            }
        };
        
        autoTestTimer.start();
    }
    
    /**
     * 停止自动测试
     */
    public void stopAutoTest() {
        if (!isAutoTestRunning) {
            return;
        }
        
        LogUtil.d(TAG, () -> "停止自动测试，共执行了" + autoTestCount + "次");
        isAutoTestRunning = false;
        
        // 停止定时器
        if (autoTestTimer != null) {
            autoTestTimer.cancel();
            autoTestTimer = null;
        }
        
        // 取消可能存在的重启任务
        cancelAutoTestRestart();
        
        // 更新UI
        updateAutoTestStatus("已停止(共" + autoTestCount + "次)");
        
        // 更新按钮文字
        if (autoTestBtn != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                autoTestBtn.setText("自动测试");
            });
        }
    }
    
    /**
     * 安排自动测试在20秒后重启
     */
    public void scheduleAutoTestRestart() {
        // 取消之前的重启任务
        cancelAutoTestRestart();
        
        LogUtil.d(TAG, () -> "安排自动测试在20秒后重启");
        
        // 创建倒计时任务
        Runnable countdownRunnable = new Runnable() {
            // Lives in this runnable, so each schedule starts again from 20. The runnable reposts
            // itself every 1000 ms, showing 20 down to 1, and checks the restart conditions on its
            // 21st run, about 20 s after the first post.
            private int countdown = 20;
            
            @Override
            public void run() {
                if (countdown > 0) {
                    // 更新显示倒计时
                    updateAutoTestStatus("等待重启(" + countdown + "秒后)");
                    countdown--;
                    autoTestRestartHandler.postDelayed(this, 1000);
                } else {
                    // 倒计时结束，重启自动测试
                    LogUtil.d(TAG, () -> "延时20秒后检查自动测试重启条件：" +
                            "isAutoTestRunning=" + isAutoTestRunning +
                            ", handClickStop=" + (callback != null ? callback.isHandClickStop() : false) +
                            ", mTasksStopped=" + (callback != null ? callback.isTasksStopped() : false));
                    
                    final boolean handClickStop = callback != null ? callback.isHandClickStop() : false;
                    final boolean tasksStopped = callback != null ? callback.isTasksStopped() : false;
                    
                    // 检查是否可以重启自动测试
                    if (!isAutoTestRunning && !handClickStop && !tasksStopped) {
                        LogUtil.d(TAG, () -> "延时20秒后重启自动测试");
                        autoTestRestartRunnable = null; // 清除标记
                        startAutoTest(); // 重启自动测试
                    } else {
                        LogUtil.d(TAG, () -> "跳过自动测试重启：isAutoTestRunning=" + isAutoTestRunning + 
                                ", handClickStop=" + handClickStop + 
                                ", mTasksStopped=" + tasksStopped);
                        updateAutoTestStatus("已停止");
                        autoTestRestartRunnable = null; // 清除标记
                    }
                }
            }
        };
        
        autoTestRestartRunnable = countdownRunnable;
        autoTestRestartHandler.post(countdownRunnable);
    }
    
    /**
     * 取消自动测试的延时重启
     */
    public void cancelAutoTestRestart() {
        if (autoTestRestartRunnable != null) {
            // The stored reference is the same runnable that reposts itself, so a countdown
            // already in progress is removed too.
            autoTestRestartHandler.removeCallbacks(autoTestRestartRunnable);
            autoTestRestartRunnable = null;
            LogUtil.d(TAG, () -> "取消自动测试延时重启");
            
            // 更新状态显示
            updateAutoTestStatus("已停止");
        }
    }
    
    /**
     * 蓝牙重连成功后检查是否需要重启自动测试
     */
    public void handleAutoTestOnReconnect() {
        // 保存重连前的状态，避免被取消任务的影响
        boolean hadPendingRestart = autoTestRestartRunnable != null;
        final boolean handClickStop = callback != null ? callback.isHandClickStop() : false;
        final boolean tasksStopped = callback != null ? callback.isTasksStopped() : false;
        
        LogUtil.d(TAG, () -> "蓝牙重连，检查自动测试重启：" +
                "hadPendingRestart=" + hadPendingRestart +
                ", isAutoTestRunning=" + isAutoTestRunning +
                ", handClickStop=" + handClickStop +
                ", mTasksStopped=" + tasksStopped);
        
        // 如果之前有自动测试的延时重启任务，取消它并立即重启
        if (hadPendingRestart) {
            cancelAutoTestRestart();
            LogUtil.d(TAG, () -> "取消延时重启任务，立即重启自动测试");
        }
        
        // 重连成功后检查是否需要重启自动测试
        if (hadPendingRestart && !isAutoTestRunning && !handClickStop && !tasksStopped) {
            LogUtil.d(TAG, () -> "蓝牙重连成功，立即重启自动测试");
            startAutoTest();
        } else {
            LogUtil.d(TAG, () -> "蓝牙重连成功，但不需要重启自动测试：" +
                    "hadPendingRestart=" + hadPendingRestart +
                    ", isAutoTestRunning=" + isAutoTestRunning +
                    ", handClickStop=" + handClickStop +
                    ", mTasksStopped=" + tasksStopped);
        }
    }
    
    /**
     * 处理自动测试按钮点击
     */
    public void handleAutoTestClick() {
        if (isAutoTestRunning) {
            stopAutoTest();
        } else {
            startAutoTest();
        }
    }
    
    /**
     * 当蓝牙断开时调用
     */
    public void onBluetoothDisconnected() {
        if (isAutoTestRunning) {
            LogUtil.d(TAG, () -> "蓝牙断开，自动停止自动测试");
            stopAutoTest();
            scheduleAutoTestRestart();
        }
    }
    
    /**
     * 当蓝牙连接成功时调用
     */
    public void onBluetoothConnected() {
        handleAutoTestOnReconnect();
    }
    
    /**
     * 清理资源
     */
    public void cleanup() {
        // stopAutoTest returns early when the test is not running, so the explicit cancel covers a
        // countdown still pending after the loop has stopped. The final removal clears everything
        // posted through autoTestRestartHandler, but not the status and button posts, which use
        // separate Handler instances.
        stopAutoTest();
        cancelAutoTestRestart();
        if (autoTestRestartHandler != null) {
            autoTestRestartHandler.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * 获取自动测试状态
     */
    public boolean isAutoTestRunning() {
        return isAutoTestRunning;
    }
    
    /**
     * 获取自动测试次数
     */
    public int getAutoTestCount() {
        return autoTestCount;
    }
    
    /**
     * 处理档位不一致导致的蓝牙重连
     */
    public void handleLevelInconsistencyReconnect() {
        // A level mismatch is handled like a disconnect: stop first, then schedule the 20-second
        // restart.
        if (isAutoTestRunning) {
            LogUtil.d(TAG, () -> "档位不一致导致蓝牙重连，停止自动测试并安排重启");
            stopAutoTest();
            scheduleAutoTestRestart();
        } else {
            LogUtil.d(TAG, () -> "档位不一致导致蓝牙重连，但自动测试未运行，无需处理");
        }
    }
}
