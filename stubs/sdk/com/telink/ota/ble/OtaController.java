/*
 * Stand-in for the Telink OTA SDK (not the vendor SDK): written from the app's callers only
 * (OTAManager). Sends a firmware image over a connected GattConnection.
 *
 * Transfer (the Legacy protocol of this stand-in), all writes with response to the OTA
 * characteristic OTA_CHARACTERISTIC_UUID of service OTA_SERVICE_UUID (OTAManager sets neither
 * OtaSetting.serviceUUID nor characteristicUUID), the next packet only after the previous one's
 * onCharacteristicWrite:
 * - data packet i (i = 0 .. n-1), 18 bytes: i as 2 bytes little-endian, then bytes
 *   16*i .. 16*i+15 of the firmware file (the last one padded with 0xFF);
 * - end packet, 6 bytes: n as 2 bytes little-endian, then the firmware length in bytes as
 *   4 bytes little-endian.
 * n = ceil(length / 16), at most 65535. A device refuses a packet by answering its write with a
 * GATT error status, which ends the OTA with FAIL_WRITE.
 *
 * Reports through GattOtaCallback: STARTED once the file is read and the characteristic found,
 * then progress 0, then progress (acknowledged data packets * 100 / n) each time it grows, up to
 * 100; SUCCESS when the end packet is acknowledged; or one failure code of OtaStatusCode.
 * stopOta ends a transfer without a report (OTAManager calls it when the link drops), and
 * OtaSetting.timeout with FAIL_TIMEOUT. All of it runs on the main thread, and so do the
 * callbacks.
 */
package com.telink.ota.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telink.ota.foundation.OtaSetting;
import com.telink.ota.foundation.OtaStatusCode;
import com.telink.ota.util.Arrays;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class OtaController {

    private static final String TAG = "OtaController";

    private static final UUID OTA_SERVICE_UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    private static final UUID OTA_CHARACTERISTIC_UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    /** Firmware bytes per data packet. */
    private static final int DATA_LENGTH = 16;
    /** Packet indexes and the packet count of the end packet are 16 bits. */
    private static final int MAX_PACKETS = 0xFFFF;

    public interface GattOtaCallback {
        void onOtaStatusChanged(int code, String info, GattConnection connection, OtaController controller);

        /** progress: 0..100 */
        void onOtaProgressUpdate(int progress, GattConnection connection, OtaController controller);
    }

    private final GattConnection connection;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GattOtaCallback otaCallback;

    // Transfer state, used on the main thread only; a transfer runs while firmware is set.
    private byte[] firmware;
    private int packetCount;
    /** Index of the packet written and not yet acknowledged; packetCount means the end packet. */
    private int current;
    private BluetoothGattCharacteristic otaCharacteristic;

    private final Runnable timeoutTask = () -> fail(OtaStatusCode.FAIL_TIMEOUT, "OTA timeout");

    public OtaController(GattConnection connection) {
        this.connection = connection;
        // Posted even on the main thread: a write may be acknowledged before it returns.
        connection.setWriteListener((characteristicUUID, status) ->
                handler.post(() -> onPacketWritten(characteristicUUID, status)));
    }

    public void setOtaCallback(GattOtaCallback callback) {
        this.otaCallback = callback;
    }

    public void startOta(OtaSetting setting) {
        runOnMain(() -> begin(setting));
    }

    /** Ends a running transfer without a status report. OTAManager calls it once the link is down. */
    public void stopOta(boolean disconnect) {
        runOnMain(this::end);
    }

    /**
     * Data that the device notified. The Legacy transfer gets its answers from the write
     * responses, so a notification does not change it; it is only logged.
     */
    public void pushNotification(byte[] data) {
        Log.d(TAG, "notification: " + Arrays.bytesToHexString(data, ":"));
    }

    private void begin(OtaSetting setting) {
        if (!connection.isConnected()) {
            report(OtaStatusCode.FAIL_NOT_CONNECTED, "not connected");
            return;
        }
        byte[] image;
        try {
            image = readFile(setting.firmwarePath);
        } catch (IOException e) {
            report(OtaStatusCode.FAIL_FIRMWARE_FILE, "firmware file: " + e.getMessage());
            return;
        }
        if (image.length == 0) {
            report(OtaStatusCode.FAIL_FIRMWARE_FILE, "firmware file is empty");
            return;
        }
        int count = (image.length + DATA_LENGTH - 1) / DATA_LENGTH;
        BluetoothGattCharacteristic characteristic = connection.getCharacteristic(OTA_SERVICE_UUID, OTA_CHARACTERISTIC_UUID);
        if (characteristic == null) {
            report(OtaStatusCode.FAIL_SERVICE_NOT_FOUND, "OTA characteristic not found: " + OTA_CHARACTERISTIC_UUID);
            return;
        }

        firmware = image;
        packetCount = count;
        current = 0;
        otaCharacteristic = characteristic;
        handler.postDelayed(timeoutTask, setting.timeout);
        report(OtaStatusCode.STARTED, "OTA started, " + image.length + " bytes in " + count + " packets");
        GattOtaCallback callback = otaCallback;
        if (callback != null) {
            callback.onOtaProgressUpdate(0, connection, this);
        }
        writeCurrent();
    }

    private void writeCurrent() {
        byte[] packet;
        if (current < packetCount) {
            packet = new byte[2 + DATA_LENGTH];
            packet[0] = (byte) current;
            packet[1] = (byte) (current >> 8);
            int offset = current * DATA_LENGTH;
            for (int i = 0; i < DATA_LENGTH; i++) {
                packet[2 + i] = offset + i < firmware.length ? firmware[offset + i] : (byte) 0xFF;
            }
        } else {
            int length = firmware.length;
            packet = new byte[]{(byte) packetCount, (byte) (packetCount >> 8),
                    (byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24)};
        }
        if (!connection.write(otaCharacteristic, packet)) {
            fail(OtaStatusCode.FAIL_WRITE, "write refused, packet " + current);
        }
    }

    private void onPacketWritten(UUID characteristicUUID, int status) {
        if (firmware == null || !characteristicUUID.equals(otaCharacteristic.getUuid())) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(OtaStatusCode.FAIL_WRITE, "write status " + status + ", packet " + current);
            return;
        }
        if (current == packetCount) {
            end();
            report(OtaStatusCode.SUCCESS, "OTA success");
            return;
        }
        current++;
        int progress = current * 100 / packetCount;
        if (progress > (current - 1) * 100 / packetCount) {
            GattOtaCallback callback = otaCallback;
            if (callback != null) {
                callback.onOtaProgressUpdate(progress, connection, this);
            }
        }
        writeCurrent();
    }

    private void fail(int code, String info) {
        if (firmware == null) {
            return;
        }
        end();
        report(code, info);
    }

    private void end() {
        firmware = null;
        otaCharacteristic = null;
        handler.removeCallbacks(timeoutTask);
    }

    private void report(int code, String info) {
        Log.d(TAG, "status " + code + ": " + info);
        GattOtaCallback callback = otaCallback;
        if (callback != null) {
            callback.onOtaStatusChanged(code, info, connection, this);
        }
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        long size = file.length();
        if (size > (long) MAX_PACKETS * DATA_LENGTH) {
            throw new IOException("too large: " + size + " bytes");
        }
        byte[] data = new byte[(int) size];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("file shorter than its size");
                }
                read += n;
            }
        }
        return data;
    }
}
