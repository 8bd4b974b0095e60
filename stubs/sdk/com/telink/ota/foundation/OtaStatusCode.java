/*
 * Stand-in for the Telink OTA SDK (not the vendor SDK): written from the app's callers only.
 * The status codes that com.telink.ota.ble.OtaController reports through
 * GattOtaCallback.onOtaStatusChanged. OTAManager treats 1 as started and 0 as success, and asks
 * isFailed / isComplete about the rest; every failure code is 0x10 or above.
 */
package com.telink.ota.foundation;

public final class OtaStatusCode {

    /** The whole firmware was written and the device acknowledged the end packet. */
    public static final int SUCCESS = 0;
    /** The firmware file was read and the OTA characteristic found; packets are being written. */
    public static final int STARTED = 1;

    /** startOta was called while the GattConnection was not connected. */
    public static final int FAIL_NOT_CONNECTED = 0x10;
    /** The firmware file is missing, unreadable, empty, or too large for a 16-bit packet index. */
    public static final int FAIL_FIRMWARE_FILE = 0x11;
    /** The device has no OTA service or OTA characteristic. */
    public static final int FAIL_SERVICE_NOT_FOUND = 0x12;
    /** A packet write was refused locally or answered with a GATT error status. */
    public static final int FAIL_WRITE = 0x13;
    /** The transfer did not finish within OtaSetting.timeout. */
    public static final int FAIL_TIMEOUT = 0x15;

    private OtaStatusCode() {
    }

    public static boolean isFailed(int code) {
        return code >= 0x10;
    }

    /** True once the OTA has ended, with success or a failure. */
    public static boolean isComplete(int code) {
        return code == SUCCESS || isFailed(code);
    }
}
