/*
 * Fetches firmware version data from the server, downloads the firmware file, and flashes it to
 * the paired BLE device with the Telink OTA library. startOTAUpdate runs the steps in order: it
 * downloads through downloadAndSaveOTAFile, opens a GattConnection to the paired address, and once
 * the device is connected it builds an OtaController and starts the transfer. All state is static
 * and shared, including the connection, the controller and the isOtaRunning flag. That flag blocks
 * a second start until the transfer completes, preparation fails or the link drops while running.
 * Every listener callback reaches the caller on the main thread through uiHandler.
 */
package com.norvilor.main.service.ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvilor.main.CustomApp;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.service.ota.bean.OTAVersionInfo;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telink.ota.ble.GattConnection;
import com.telink.ota.ble.OtaController;
import com.telink.ota.foundation.OtaProtocol;
import com.telink.ota.foundation.OtaSetting;
import com.telink.ota.foundation.OtaStatusCode;
import com.telink.ota.util.Arrays;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OTAManager {

    private static final String TAG = OTAManager.class.getSimpleName();

    private static OtaSetting otaSetting;
    private static GattConnection mGattConnection;
    private static OtaController mOtaController;
    /**
     * Bound to the main looper; OkHttp worker-thread and GATT callbacks post through it before
     * touching any listener.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Set at the start of startOTAUpdate and cleared on a complete status, on a preparation
     * failure, or on a disconnect while it is set.
     */
    private static boolean isOtaRunning = false;

    public static boolean isOTARunning() {
        return isOtaRunning;
    }

    /**
     * Internal handoff from the download step to the BLE step; success carries the absolute path
     * of the saved firmware file.
     */
    public interface OTAFilePreparedListener {
        void onPreparedSuccess(String zipPath);

        void onPreparedFailed(String code, String msg);
    }

    /**
     * Failure codes are strings: "-1" means preparation failed, "-2" means the link dropped, and
     * any other code is the OTA status number as text.
     */
    public interface OTAUpdateListener {
        void onOTAUpdateStart();

        void onOTAProgressUpdate(int progress);

        void onOTAUpdateSuccess();

        void onOTAUpdateFailed(String code, String msg);
    }

    /**
     * Asynchronous and builds a new OkHttpClient on each call. The request carries the bearer
     * token and a User-Agent made from the device token and phone model. "-1" means a transport
     * failure; "-2" means an unparseable body or any code other than "200", so a body with code
     * "401" gives OnOTAVersionFailed("-2", ...).
     */
    public static void getOTAVersionInfo(String token, OnOTAVersionInfoListener listener) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(Urls.getOTAVersionInfo).header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/ lng/").header("Authorization", "Bearer " + token).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取固件版本失败：" + e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnOTAVersionFailed("-1", "获取固件版本失败：网络服务器问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp worker thread, so the main thread only
                // receives the parsed object.
                String body = response.body().string();
                OTAVersionInfo parsed;
                try {
                    parsed = new Gson().fromJson(body, OTAVersionInfo.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "获取固件版本失败：" + e.getMessage());
                    parsed = null;
                }
                // Final copy so the anonymous Runnable can capture the parse result.
                final OTAVersionInfo infoBean = parsed;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The code is compared as a string. A null result also fails here, for
                        // example when Gson parses an empty body to null.
                        if (infoBean != null && "200".equals(infoBean.getCode())){
                            if (listener != null) {
                                listener.OnOTAVersionSuccess(infoBean);
                            }
                        }else{
                            if (listener != null) {
                                listener.OnOTAVersionFailed("-2", "获取固件版本失败：为空非200");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Expects info.getData() to supply the download url and the version. A call made while a run
     * is active returns at once and never calls the listener.
     */
    public static void startOTAUpdate(Context context, OTAVersionInfo info, OTAUpdateListener listener) {
        if (isOtaRunning) {
            Log.e(TAG, "固件升级中：isOtaRunning: " + isOtaRunning + "忽略重复startOTAUpdate");
            return;
        }
        Log.w(TAG, "固件升级：开始OTA流程");
        // Set before the download starts, so a second call made during the download is also
        // ignored.
        isOtaRunning = true;
        // The version string becomes part of the saved file name.
        downloadAndSaveOTAFile(context, info.getData().getUrl(), info.getData().getVersion(), new OTAFilePreparedListener() {
            @Override
            public void onPreparedSuccess(String otaFilePath) {
                // Replaces whatever connection the static field held before; each run builds a
                // fresh one.
                mGattConnection = new GattConnection(context);

                GattConnection.ConnectionCallback mTeLinkOTAGattConnectionCallback = new GattConnection.ConnectionCallback() {
                    @Override
                    public void onConnectionStateChange(int newState, GattConnection gatt, int status) {
                        if (newState == BluetoothProfile.STATE_CONNECTING) {
                            Log.d(TAG, "固件升级：正在连接蓝牙设备...");
                        } else if (newState == BluetoothProfile.STATE_CONNECTED) {

                            // Creating the controller and starting the transfer are moved onto the
                            // main thread, after the link reports connected.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    OtaSetting otaSetting;
                                    mOtaController = new OtaController(mGattConnection);
                                    OtaController.GattOtaCallback callback = new OtaController.GattOtaCallback() {
                                        @Override
                                        public void onOtaStatusChanged(int code, String info, GattConnection connection, OtaController controller) {
                                            Log.w(TAG, "固件升级：onOtaStatusChanged code: " + code + " info: " + info);
                                            // Status mapping: 1 calls onOTAUpdateStart, 0 calls
                                            // onOTAUpdateSuccess, a code that
                                            // OtaStatusCode.isFailed accepts calls
                                            // onOTAUpdateFailed with the number as text, and other
                                            // codes are only logged.
                                            if (code == 1) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (listener != null) {
                                                            listener.onOTAUpdateStart();
                                                        }
                                                    }
                                                });
                                            }else if (code == 0) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (listener != null) {
                                                            listener.onOTAUpdateSuccess();
                                                        }
                                                    }
                                                });
                                            } else if (OtaStatusCode.isFailed(code)) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (listener != null) {
                                                            listener.onOTAUpdateFailed(String.valueOf(code), "[固件升级失败]" + info);
                                                        }
                                                    }
                                                });
                                            }

                                            // Checked apart from the branches above, so any code
                                            // accepted by isComplete ends the run. The flag is
                                            // cleared before the connection is torn down, so a
                                            // later STATE_DISCONNECTED skips the failure report.
                                            if (OtaStatusCode.isComplete(code)) {
                                                isOtaRunning = false;
                                                Log.e(TAG, "固件升级：onOtaStatusChanged 升级完成: " + code + " 断开蓝牙连接");
                                                if (mGattConnection != null) {
                                                    // Nulling the field makes onNotify and the next run
                                                    // start without the old connection.
                                                    mGattConnection.clearAll(true);
                                                    mGattConnection = null;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onOtaProgressUpdate(int progress, GattConnection connection, OtaController controller) {
                                            Log.w(TAG, "固件升级：onOtaProgressUpdate progress: " + progress);
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) {
                                                        listener.onOTAProgressUpdate(progress);
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    // Registered before startOta so status and progress events
                                    // from the transfer reach this callback.
                                    mOtaController.setOtaCallback(callback);

                                    otaSetting = new OtaSetting();
                                    otaSetting.firmwarePath = otaFilePath;
                                    // Fixed values; the timeout 5 * 60 * 1000 evaluates to 300000,
                                    // five minutes in milliseconds. Every other field keeps its
                                    // OtaSetting default, as the log from printOtaSetting shows.
                                    otaSetting.readInterval = 6;
                                    otaSetting.timeout = 5 * 60 * 1000;
                                    printOtaSetting(otaSetting);
                                    mOtaController.startOta(otaSetting);
                                }
                            });
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                            // stopOta(true) runs on every disconnect, including one that follows a
                            // completed run, because the controller field is never cleared.
                            if (mOtaController != null) {
                                mOtaController.stopOta(true);
                            }
                            // A failure is reported only while a run is still marked active, so a
                            // drop after completion reports nothing and a second drop reports
                            // nothing more.
                            if (isOtaRunning) {
                                isOtaRunning = false;
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onOTAUpdateFailed("-2", "[固件升级失败]蓝牙连接断开~");
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onMtuChanged(int mtu, GattConnection gatt) {
                    }

                    @Override
                    public void onNotify(byte[] data, UUID serviceUUID, UUID characteristicUUID, GattConnection gatt) {
                        // Device notifications are passed to the controller so it can follow the
                        // transfer; any that arrive before the controller exists are dropped.
                        if (mOtaController != null) {
                            mOtaController.pushNotification(data);
                        }
                    }
                };
                mGattConnection.setConnectionCallback(mTeLinkOTAGattConnectionCallback);

                // 连接BLE设备
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                // The target is the address held by BleController, and the OTA link connects
                // straight to that device.
                BluetoothDevice device = btAdapter.getRemoteDevice(BleController.getInstance().getPairedDeviceAddress());
                mGattConnection.connect(device);
            }

            @Override
            public void onPreparedFailed(String code, String msg) {
                // Clears the flag so the caller can retry. Every preparation failure is re-wrapped
                // with code "-1": a 404 download becomes onOTAUpdateFailed("-1",
                // "[固件升级失败]下载固件文件失败：404").
                isOtaRunning = false;
                if (listener != null) {
                    listener.onOTAUpdateFailed("-1", "[固件升级失败]" + msg);
                }
            }
        });
    }

    /**
     * Builds one log entry for the settings. Null UUIDs print placeholder text. The descriptor
     * path appears only with secure boot, the firmware index only when sendFwIndex is set, and
     * version compare, firmware version and PDU length only for the non-Legacy protocol.
     */
    private static void printOtaSetting(OtaSetting os) {
        StringBuilder builder = new StringBuilder();
        appendTitle(builder, "\tservice: ");
        if (os.serviceUUID != null) {
            appendContent(builder, os.serviceUUID.toString());
        } else {
            appendContent(builder, "[use default(1912)]");
        }
        appendTitle(builder, "\n\tcharacteristic: ");
        if (os.characteristicUUID != null) {
            appendContent(builder, os.characteristicUUID.toString());
        } else {
            appendContent(builder, "[use default(2B12)]");
        }
        appendTitle(builder, "\n\tread interval: ");
        appendContent(builder, String.valueOf(os.readInterval));
        appendTitle(builder, "\n\tbin path: ");
        if (os.firmwarePath != null) {
            appendContent(builder, os.firmwarePath);
        } else {
            appendContent(builder, "error - file not selected");
        }
        appendTitle(builder, "\n\tsecure boot: ");
        appendContent(builder, String.valueOf(os.secureBootEnable));

        if (os.secureBootEnable) {
            appendTitle(builder, "\n\tRun Code Description file: ");
            appendContent(builder, String.valueOf(os.descriptorPath));
        }

        appendTitle(builder, "\n\tsend firmware index: ");
        appendContent(builder, String.valueOf(os.sendFwIndex));
        if (os.sendFwIndex) {
            appendTitle(builder, "\n\t\tfirmware index: ");
            // Two-digit uppercase hex, so an index of 10 prints "0A".
            appendContent(builder, String.format("%02X", os.fwIndex));
        }
        appendTitle(builder, "\n\tbootloader mode: ");
        appendContent(builder, String.valueOf(os.bootloaderModeEnable));

        boolean isLegacy = os.protocol == OtaProtocol.Legacy;

        appendTitle(builder, "\n\tprotocol: ");
        appendContent(builder, isLegacy ? "Legacy" : "Extend");

        if (!isLegacy) { // ExtendedBLE
            appendTitle(builder, "\n\tversion compare: ");
            appendContent(builder, String.valueOf(os.versionCompare));

            appendTitle(builder, "\n\tbin version: ");
            appendContent(builder, Arrays.bytesToHexString(os.firmwareVersion, ":"));

            appendTitle(builder, "\n\tpdu length: ");
            appendContent(builder, String.valueOf(os.pduLength));
        }

        Log.w(TAG, "OtaSetting \n" + builder.toString());
    }

    private static StringBuilder appendTitle(StringBuilder builder, String content) {
        return builder.append(content);
    }

    /**
     * Each value is wrapped in an HTML font tag followed by <br>, so the logged text mixes that
     * markup with the tab and newline titles.
     */
    private static StringBuilder appendContent(StringBuilder builder, String content) {
        return builder.append("<font color = '#0E1E59'>")
                .append(content)
                .append("</font>")
                .append("<br>");
    }

    /**
     * Compares canonical paths so ".." and symlinks are resolved first. The trailing separator
     * stops a sibling from matching by prefix: base "/x/Download/" rejects "/x/Download2/f".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Codes: "-3" means a transport failure, "-1" a non-success HTTP status or a missing body, and
     * "-2" a rejected file name or a write error. An existing file with the same name is
     * overwritten.
     */
    private static void downloadAndSaveOTAFile(Context context, String fileURL, String version, OTAFilePreparedListener listener) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(fileURL).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPreparedFailed("-3", "下载固件文件失败：" + e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d(TAG, "下载固件文件成功>：code-> " + response.code());
                    InputStream inputStream = response.body().byteStream();
                    // getExternalFilesDir returns null when shared storage is unavailable; the
                    // check then falls back to the canonical path of new File(""), which is the
                    // working directory.
                    File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    // Version "1.0.3" gives the file name "SC.1.0.3.ota.bin".
                    File otaFile = new File(downloadDir, "SC"+"." + version + ".ota.bin");
                    // Rejects a version whose path segments would resolve outside the download
                    // directory, such as one containing "/../../".
                    if (!isInsideDir(downloadDir != null ? downloadDir : new File(""), otaFile)) {
                        response.close();
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onPreparedFailed("-2", "保存固件文件失败：文件名无效");
                                }
                            }
                        });
                        return;
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(otaFile)) {
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }
                        // The explicit close flushes and releases the file before its path is
                        // handed on; the later close from try-with-resources has no further effect
                        // on an already closed FileOutputStream.
                        fileOutputStream.close();
                        Log.e(TAG, "保存固件文件成功>：path-> " + otaFile.getAbsolutePath());
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onPreparedSuccess(otaFile.getAbsolutePath());
                                }
                            }
                        });

                    } catch (IOException e) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onPreparedFailed("-2", "保存固件文件失败：" + e.getMessage());
                                }
                            }
                        });
                    }
                } else {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The HTTP status goes into the message, for example
                                // "下载固件文件失败：404".
                                listener.onPreparedFailed("-1", "下载固件文件失败：" + response.code());
                            }
                        }
                    });
                }
            }
        });
    }
}
