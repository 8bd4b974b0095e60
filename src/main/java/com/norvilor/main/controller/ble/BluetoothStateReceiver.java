/*
 * Mirrors adapter on and off broadcasts into BleController.hasBlueOpened and then posts a
 * BluetoothStateEvent on the default EventBus. The flag is set before the post, so a subscriber on
 * the posting thread that reads the flag sees the new value. Turning-on and turning-off states are
 * only logged.
 */
package com.norvilor.main.controller.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvilor.main.controller.ble.event.BluetoothStateEvent;

import org.greenrobot.eventbus.EventBus;

public class BluetoothStateReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // A missing state extra yields ERROR, which reaches the default branch and is only
            // logged.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    Log.d(TAG, "Bluetooth is OFF");
                    // Handle Bluetooth off
                    BleController.getInstance().hasBlueOpened = false;

                    EventBus.getDefault().post(new BluetoothStateEvent(false));
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.d(TAG, "Bluetooth is ON");
                    // Handle Bluetooth on
                    BleController.getInstance().hasBlueOpened = true;

                    EventBus.getDefault().post(new BluetoothStateEvent(true));
                    break;
                // Transitional states leave the flag unchanged and post no event, so subscribers
                // hear only the final ON or OFF.
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.d(TAG, "Bluetooth is TURNING OFF");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.d(TAG, "Bluetooth is TURNING ON");
                    break;
                default:
                    Log.d(TAG, "Bluetooth state changed to " + state);
                    break;
            }
        }
    }
}
