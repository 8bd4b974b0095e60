/*
 * Handles system bond-state broadcasts, but only outside the process whose name contains
 * ":pushcore"; a null process name counts as the main process. Unpaired and paired results are
 * passed with the device to the BleController singleton, and the in-between bonding state is only
 * logged. When the device whose name matches the literal check finishes pairing, the Ble lifecycle
 * state is read. If that state is Disconnected or Scanning, a lifecycle restart is posted 200 ms
 * later. getProcessName picks its lookup method by API level.
 */
package com.norvilor.main.controller.ble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.we.blecore.Ble;

import java.util.List;

public class BluetoothPairingReceiver extends BroadcastReceiver {

    private static final String TAG = "BluetoothPairingReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 检查进程，只在主进程中处理
        String processName = getProcessName(context);
        // A null name, which getProcessName returns when the lookup fails, does not match this
        // check. Processing then goes on as in the main process.
        if (processName != null && processName.contains(":pushcore")) {
            // 推送进程，不处理蓝牙配对逻辑
            Log.d(TAG, "当前进程为推送进程(" + processName + ")，跳过蓝牙配对处理");
            return;
        }
        
        Log.d(TAG, "当前进程为主进程(" + processName + ")，继续处理蓝牙配对逻辑");
        
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A missing bond-state extra defaults to BOND_NONE, so such a broadcast is handled as
            // unpaired and clears the paired state.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            switch (bondState) {
                case BluetoothDevice.BOND_NONE:
                    Log.d(TAG, "Bluetooth 设备未配对或配对已取消");
                    BleController.getInstance().setPairedState(false, device);
                    break;
                // Bonding changes nothing in BleController; only the final outcomes, none or
                // bonded, update the paired state.
                case BluetoothDevice.BOND_BONDING:
                    Log.d(TAG, "Bluetooth 设备正在配对中 " + device.getName() + ", " + device.getAddress());
                    break;
                case BluetoothDevice.BOND_BONDED:
                    Log.d(TAG, "Bluetooth 设备已配对 " + device.getName() + ", " + device.getAddress());
                    BleController.getInstance().setPairedState(true, device);
                    
                    // 配对成功之后，检查蓝牙状态是否需要重新启动
                    if ("Snore-ceasing".equals(device.getName())) {
                        final com.we.blecore.Ble bleInstance = Ble.Companion.getInstance();
                        // The state is read once, right after setPairedState. Any state other than
                        // the two below is left to the running connection flow, and no restart is
                        // posted.
                        com.we.blecore.Ble.BLELifecycleState currentState = bleInstance.getLifecycleState();
                        
                        // 如果状态是 Disconnected 或 Scanning，配对完成后需要重新启动连接流程
                        if (currentState == com.we.blecore.Ble.BLELifecycleState.Disconnected || 
                            currentState == com.we.blecore.Ble.BLELifecycleState.Scanning) {
                            Log.d(TAG, "配对成功后，蓝牙状态为 " + currentState + "，重新启动蓝牙连接流程");
                            
                            // 延迟 200 毫秒重新启动
                            android.os.Handler handler = new android.os.Handler();
                            // The no-argument Handler binds to the looper of the thread running
                            // onReceive. The runnable calls getInstance again when it runs instead
                            // of using bleInstance.
                            handler.postDelayed(() -> {
                                Ble.Companion.getInstance().bleRestartLifecycle();
                            }, 200);
                        } else {
                            Log.d(TAG, "配对成功后，蓝牙状态为 " + currentState + "，Ble.kt 正在处理连接流程，跳过重启");
                        }
                    }
                    break;
            }
        }
    }
    
    /**
     * 获取当前进程名称
     * @param context 上下文
     * @return 进程名称
     */
    private String getProcessName(Context context) {
        // From API 28, the static Application.getProcessName is used. Older versions search the
        // running-process list for an entry whose pid equals this process's pid.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // Android 9.0 (AndroidP) 及以上版本可以直接获取进程名
            return Application.getProcessName();
        } else {
            // Android 9.0 以下版本，通过运行中的进程列表按 pid 查找进程名
            try {
                android.app.ActivityManager am = (android.app.ActivityManager) 
                    context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<android.app.ActivityManager.RunningAppProcessInfo> processInfoList = 
                        am.getRunningAppProcesses();
                    if (processInfoList != null) {
                        int pid = android.os.Process.myPid();
                        for (android.app.ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                            if (processInfo.pid == pid) {
                                return processInfo.processName;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The failure is only logged, and control falls through to return null.
                Log.e(TAG, "获取进程名失败: " + e.getMessage());
            }
        }
        // Reached when the pid is not found, the list or service is null, or an exception was
        // caught.
        return null;
    }
}
