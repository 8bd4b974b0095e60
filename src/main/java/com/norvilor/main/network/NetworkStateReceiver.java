/*
 * Reacts to connectivity broadcasts by sending locally stored treatment success records, treatment
 * failure records and device logs through their managers. This happens only on the first connected
 * report after startup or after a disconnected report. Repeated connected reports are ignored
 * until a disconnect resets the static flag.
 */
package com.norvilor.main.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;

public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Static, so the state outlives each receiver instance; it starts false so the first connected
     * broadcast triggers the uploads.
     */
    static boolean isConnected = false;
    @Override
    public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // Skipping here keeps a repeated connected callback from re-sending the same local
            // records.
            if(isConnected){
                Log.w("NetworkStateReceiver","过滤掉系统网络变化重复回调isConnected~");
                return;
            }
            isConnected = true;
            Log.w("NetworkStateReceiver", "Connected to " + networkInfo.getTypeName()+", isConnected: "+isConnected);
            TreatInfoManager.createTreatSuccessRecordFromLocal();
            TreatInfoManager.createTreatFailedRecordFromLocal();
            DeviceInfoManager.uploadDeviceLogFromLocal();
        } else {
            isConnected = false;
            Log.w("NetworkStateReceiver", "No network connection");
        }
    }
}
