/*
 * Fetches version info from a remote endpoint asynchronously with OkHttp, parses the JSON body
 * into a VersionInfo with Gson, and hands the result to an OnVersionInfoListener on the main
 * thread. A network failure reports code "-1". A body that can't be parsed, or whose code field
 * isn't "200", reports "-2".
 */
package com.norvilor.main.service.version;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvilor.main.CustomApp;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionManager {

    /**
     * Bound to the main looper so that listener callbacks, which OkHttp would otherwise run on its
     * own worker thread, reach the UI thread.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    public interface OnVersionInfoListener {
        void onVersionInfoSuccess(VersionInfo versionInfo);
        void onVersionInfoFailed(String statusCode, String errorMessage);
    }

    private static final String TAG = "VersionManager";

    /**
     * Returns at once. The listener, which may be null, is called later, at most once per request.
     * A new OkHttpClient is built on every call.
     */
    public static void getVersionInfo(String authorization, OnVersionInfoListener listener) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request getBuilder = new Request.Builder()
                .url(Urls.getVersionInfo)
                .header( "User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/ lng/" )
                .header("Authorization", "Bearer " + authorization)
                .build();
        Call call = okHttpClient.newCall(getBuilder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取版本信息失败：" + e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVersionInfoFailed("-1", "获取版本信息失败：网络服务器问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text before parsing. The HTTP status itself is not checked,
                // only the code field inside the JSON.
                String responseBody = response.body().string();
                Log.d(TAG, "获取版本信息成功：" + responseBody);

                VersionInfo parsed;
                try {
                    // Gson returns null for an empty body, which the check below treats the same
                    // as a parse failure.
                    parsed = new Gson().fromJson(responseBody, VersionInfo.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "获取版本信息失败：" + e.getMessage());
                    parsed = null;
                }
                // Copied into a final local so that the anonymous Runnable can capture it.
                final VersionInfo versionInfo = parsed;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (versionInfo == null || !"200".equals(versionInfo.getCode())) {
                            if (listener != null) {
                                // When parsing gave no object there is no message, so only the
                                // prefix is passed on.
                                listener.onVersionInfoFailed("-2", "获取版本信息失败：" + (versionInfo != null ? versionInfo.getMsg() : ""));
                            }
                        } else {
                            if (listener != null) {
                                listener.onVersionInfoSuccess(versionInfo);
                            }
                        }
                    }
                });
            }
        });
    }
}
