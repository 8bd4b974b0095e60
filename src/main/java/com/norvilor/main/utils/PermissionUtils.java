package com.norvilor.main.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests. Requests go through the activity, so its
 * onRequestPermissionsResult gets the answer (MainActivity hands it on to its fragments).
 */
public class PermissionUtils {

    /**
     * An empty array counts as all granted.
     */
    private static boolean hasAll(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The Bluetooth permissions to ask for: scan and connect from Android 12 on; before that the
     * install-time Bluetooth permissions.
     */
    private static String[] bluetoothPermissions() {
        // Android 12 is API 31 (S), where scan and connect became runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        // These are install-time permissions, so on older versions the check passes without any
        // dialog.
        return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    }

    /**
     * Precise location, which BLE scanning needs.
     */
    public static boolean hasLocationPermission(Context context) {
        return hasAll(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * Asks for precise and approximate location together, as Android 12 requires.
     */
    public static void requestLocationPermission(Activity activity, int requestCode) {
        // The answer reaches the activity's onRequestPermissionsResult with this requestCode, so
        // each kind of request needs its own code.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                requestCode);
    }

    /**
     * The Bluetooth permissions alone, without location.
     */
    public static boolean hasBluetoothOnlyPermissions(Context context) {
        return hasAll(context, bluetoothPermissions());
    }

    public static void requestBluetoothOnlyPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, bluetoothPermissions(), requestCode);
    }

    /**
     * Everything Bluetooth work needs: the Bluetooth permissions and location.
     */
    public static boolean hasBluetoothPermissions(Context context) {
        // Both must pass; the location check runs only once the Bluetooth check has passed.
        return hasBluetoothOnlyPermissions(context) && hasLocationPermission(context);
    }

    /**
     * The firmware download goes to the app's own external files folder. From Android 10 on that
     * needs no storage permission (and write access is no longer granted), so this is true there;
     * before that it checks read and write external storage.
     */
    public static boolean hasStoragePermissions(Context context) {
        // Android 10 is API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return hasAll(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Asks for the same pair that hasStoragePermissions checks before Android 10.
     */
    public static void requestStoragePermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);
    }
}
