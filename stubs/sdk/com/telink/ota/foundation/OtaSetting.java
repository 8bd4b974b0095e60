/*
 * Stand-in for the Telink OTA SDK (not the vendor SDK): written from the app's callers only
 * (OTAManager sets and prints these fields; OtaSettingService stores the object with
 * com.telink.ota.util.FileSystem, hence Serializable).
 *
 * Used by com.telink.ota.ble.OtaController: firmwarePath, timeout. The other fields are kept
 * for the callers that set or print them; the Legacy transfer of this stand-in does not act on
 * them (every packet is confirmed by its write response, so nothing is read back every
 * readInterval packets).
 */
package com.telink.ota.foundation;

import java.io.Serializable;
import java.util.UUID;

public class OtaSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Path of the firmware image to send. */
    public String firmwarePath;

    public UUID serviceUUID;

    public UUID characteristicUUID;

    /** Longest time (ms) from startOta to the end of the transfer. */
    public int timeout;

    public int readInterval;

    public OtaProtocol protocol = OtaProtocol.Legacy;

    public boolean secureBootEnable;

    public String descriptorPath;

    public boolean sendFwIndex;

    public int fwIndex;

    public boolean bootloaderModeEnable;

    public boolean versionCompare;

    public byte[] firmwareVersion;

    public int pduLength;
}
