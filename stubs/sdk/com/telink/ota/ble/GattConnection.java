/*
 * Stand-in for the Telink OTA SDK (not the vendor SDK): written from the app's callers only
 * (OTAManager). A GATT client link to one device on Android's Bluetooth API.
 *
 * connect(device) reports STATE_CONNECTING, connects with BluetoothDevice.connectGatt, discovers
 * the services and only then reports STATE_CONNECTED. A dropped link (or a failed connect or
 * discovery) closes the GATT client and reports STATE_DISCONNECTED with the GATT status. States
 * are android.bluetooth.BluetoothProfile.STATE_*. Callbacks come on the thread that Android
 * delivers GATT events on.
 */
package com.telink.ota.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

public class GattConnection {

    private static final String TAG = "GattConnection";

    public interface ConnectionCallback {
        /** state: BluetoothProfile.STATE_CONNECTING, STATE_CONNECTED (services discovered) or STATE_DISCONNECTED. */
        void onConnectionStateChange(int state, GattConnection connection, int status);

        /** Nothing here requests an MTU, so this stand-in does not call it. */
        void onMtuChanged(int mtu, GattConnection connection);

        /** A notification or indication from the device. */
        void onNotify(byte[] data, UUID serviceUUID, UUID characteristicUUID, GattConnection connection);
    }

    /** Write responses, for the OtaController that drives this link. */
    interface WriteListener {
        void onCharacteristicWrite(UUID characteristicUUID, int status);
    }

    private final Context context;
    private volatile ConnectionCallback connectionCallback;
    private volatile WriteListener writeListener;
    private volatile BluetoothGatt gatt;
    private volatile LinkCallback linkCallback;
    private volatile int state = BluetoothProfile.STATE_DISCONNECTED;

    public GattConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setConnectionCallback(ConnectionCallback callback) {
        this.connectionCallback = callback;
    }

    void setWriteListener(WriteListener listener) {
        this.writeListener = listener;
    }

    public void connect(BluetoothDevice device) {
        release();
        state = BluetoothProfile.STATE_CONNECTING;
        reportState(BluetoothProfile.STATE_CONNECTING, BluetoothGatt.GATT_SUCCESS);
        LinkCallback callback = new LinkCallback();
        linkCallback = callback;
        BluetoothGatt g = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        if (g == null) {
            callback.active = false;
            linkCallback = null;
            state = BluetoothProfile.STATE_DISCONNECTED;
            reportState(BluetoothProfile.STATE_DISCONNECTED, BluetoothGatt.GATT_FAILURE);
            return;
        }
        if (callback.active && gatt == null) {
            gatt = g;
        }
    }

    /**
     * Ends this link and forgets it: no more callbacks for it. The device is asked to disconnect
     * and the GATT client is closed (OTAManager always passes true).
     */
    public void clearAll(boolean disconnect) {
        release();
    }

    boolean isConnected() {
        return state == BluetoothProfile.STATE_CONNECTED && gatt != null;
    }

    BluetoothGattCharacteristic getCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        BluetoothGatt g = gatt;
        if (g == null) {
            return null;
        }
        BluetoothGattService service = g.getService(serviceUUID);
        return service != null ? service.getCharacteristic(characteristicUUID) : null;
    }

    /** Writes with response; onCharacteristicWrite of the EventListener tells the outcome. */
    boolean write(BluetoothGattCharacteristic characteristic, byte[] data) {
        BluetoothGatt g = gatt;
        if (g == null || state != BluetoothProfile.STATE_CONNECTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return g.writeCharacteristic(characteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    == BluetoothStatusCodes.SUCCESS;
        }
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(data);
        return g.writeCharacteristic(characteristic);
    }

    private void release() {
        LinkCallback callback = linkCallback;
        if (callback != null) {
            callback.active = false;
        }
        linkCallback = null;
        BluetoothGatt g = gatt;
        gatt = null;
        state = BluetoothProfile.STATE_DISCONNECTED;
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    private void reportState(int newState, int status) {
        ConnectionCallback callback = connectionCallback;
        if (callback != null) {
            callback.onConnectionStateChange(newState, this, status);
        }
    }

    /** One per connect(); events of a link that has been replaced or cleared are dropped. */
    private class LinkCallback extends BluetoothGattCallback {

        volatile boolean active = true;

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (!active) {
                return;
            }
            if (gatt == null) {
                gatt = g;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!g.discoverServices()) {
                    Log.w(TAG, "discoverServices refused");
                    g.disconnect();
                }
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Connected with an error status: drop it.
                g.disconnect();
                return;
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                active = false;
                linkCallback = null;
                gatt = null;
                state = BluetoothProfile.STATE_DISCONNECTED;
                g.close();
                reportState(BluetoothProfile.STATE_DISCONNECTED, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (!active) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "service discovery failed: " + status);
                g.disconnect();
                return;
            }
            state = BluetoothProfile.STATE_CONNECTED;
            reportState(BluetoothProfile.STATE_CONNECTED, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            WriteListener listener = writeListener;
            if (active && listener != null) {
                listener.onCharacteristicWrite(characteristic.getUuid(), status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            notifyData(characteristic, value);
        }

        /** Called instead of the three-argument form before API 33. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            notifyData(characteristic, characteristic.getValue());
        }

        private void notifyData(BluetoothGattCharacteristic characteristic, byte[] value) {
            ConnectionCallback callback = connectionCallback;
            if (active && callback != null) {
                callback.onNotify(value, characteristic.getService().getUuid(), characteristic.getUuid(),
                        GattConnection.this);
            }
        }
    }
}
