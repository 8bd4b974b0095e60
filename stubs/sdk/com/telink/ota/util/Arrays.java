/*
 * Stand-in for the Telink OTA SDK (not the vendor SDK): written from the app's callers only
 * (OTAManager.printOtaSetting).
 */
package com.telink.ota.util;

public final class Arrays {

    private Arrays() {
    }

    /** Upper-case hex of each byte, joined by separator; "" for null. */
    public static String bytesToHexString(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
