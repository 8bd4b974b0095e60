/*
 * Stand-in for the Telink OTA SDK (not the vendor SDK): written from the app's callers only
 * (OTAManager compares OtaSetting.protocol with Legacy). Legacy is the one transfer that
 * com.telink.ota.ble.OtaController carries out.
 */
package com.telink.ota.foundation;

public enum OtaProtocol {
    Legacy
}
