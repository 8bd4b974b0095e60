/*
 * Stand-in for the Telink OTA SDK (not the vendor SDK): written from the app's callers only
 * (OtaSettingService stores and loads its OtaSetting by name). Objects are written with Java
 * serialization to a file of that name in the app's private files directory.
 */
package com.telink.ota.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class FileSystem {

    private static final String TAG = "FileSystem";

    private FileSystem() {
    }

    /** Writes a Serializable object; returns false if it could not be written. */
    public static boolean writeAsObject(Context context, String fileName, Object obj) {
        File file = new File(context.getFilesDir(), fileName);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "writeAsObject " + fileName + ": " + e);
            return false;
        }
    }

    /** The object stored under this name, or null if there is none or it cannot be read. */
    public static Object readAsObject(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Log.w(TAG, "readAsObject " + fileName + ": " + e);
            return null;
        }
    }
}
