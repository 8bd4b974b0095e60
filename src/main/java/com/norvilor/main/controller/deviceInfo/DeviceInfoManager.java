/*
 * Sends electrode, device-record and log requests to the backend over OkHttp, all as static
 * methods with no instance state. Each request builds its own client, carries a Bearer token and a
 * User-Agent made from the device token and phone model, and runs asynchronously. Listener results
 * in the two query methods are mostly posted to the main thread through uiHandler, and a
 * successful electrode check also caches its data in public static fields. Device logs either go
 * straight to the server or are appended to the "device_log" SharedPreferences file by
 * saveDeviceLog. uploadDeviceLogFromLocal later sends that file's contents and deletes the file
 * once the server replies with code 200.
 */
package com.norvilor.main.controller.deviceInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.CustomApp;
import com.norvilor.main.controller.deviceInfo.bean.DeviceInfoBEan;
import com.norvilor.main.controller.deviceInfo.bean.DeviceLogBean;
import com.norvilor.main.controller.deviceInfo.bean.DeviceSNInfoBean;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.utils.LogUtil;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DeviceInfoManager {

    private static final String TAG = "DeviceInfoManager";
    /**
     * Bound to the main looper so that listener callbacks, which OkHttp delivers on its own worker
     * threads, can be moved onto the UI thread before they reach views.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * These three fields are written only by a successful checkDianjiInfo, from the response
     * data's number, sn and productDay. They keep their defaults until then and keep the last
     * values after later failures.
     */
    public static int electode_times = 0;
    public static String SN_number = "";
    public static String productDay = "";

    // 获取用户电极信息
    public static void checkDianjiInfo(String token, String sn, OnDianjiInfoListener listener) {

        OkHttpClient client = new OkHttpClient();
        // The User-Agent carries the device token twice, as UUID and DeviceToken, plus the phone
        // model. lat and lng are sent with empty values.
        Request request = new Request.Builder().url(Urls.checksnInfo + "?sn=" + sn)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance())
                        + " Software/1.0.0 System/10"
                        + " DevicePlatform/" + "Android" + " DeviceName/" + "Android" + " DeviceType/" + StringUtils.getPhoneModel()
                        + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/" + " lng/")
                .header("Authorization", "Bearer " + token).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(TAG, () -> "获取电极信息失败：" + e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // -1 marks a transport failure. It is kept apart from -2, which means
                            // the server answered but gave no usable electrode.
                            listener.onDianjiInfoFailed("-1", "获取电极信息失败：网络服务器问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp thread, because string() blocks until
                // the whole body is read; only the finished bean is handed to the main thread.
                final String result = response.body().string();
                final DeviceSNInfoBean infoBean = TreatInfoManager.parseJson(result, DeviceSNInfoBean.class);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a parsed bean, code "200" and non-null data. A null bean,
                        // any other code, or a 200 reply with no data all end in the same -2
                        // failure.
                        if (infoBean != null && "200".equals(infoBean.getCode())) {
                            if (infoBean.getData() == null) {
                                if (listener != null) {
                                    listener.onDianjiInfoFailed("-2", "获取电极信息失败：电极为空非法");
                                }
                            } else {
                                // The cached fields are written on the main thread before the
                                // listener runs, so the listener can already read the new values.
                                electode_times = infoBean.getData().getNumber();
                                SN_number = infoBean.getData().getSn();
                                productDay = infoBean.getData().getProductDay();
                                if (listener != null) {
                                    listener.onDianjiInfoSuccess(infoBean);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onDianjiInfoFailed("-2", "获取电极信息失败：电极为空非法");
                            }
                        }
                    }
                });
            }
        });
    }

    // 上报电极消耗
    public static void uploadDianjiInfo(String token, String sn) {
        // Only sn is sent, and both outcomes are only logged, so callers get no signal of whether
        // the consumption was recorded.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", sn);
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        String deviceToken = StringUtils.getDeviceToken(CustomApp.getInstance());
        LogUtil.d(TAG, () -> "【上报电极消耗】入参：" + jsonObject.toString());
        client.newCall(new Request.Builder()
                .addHeader("User-Agent", "UUID/" + deviceToken
                        + " Software/1.0.0 System/10"
                        + " DevicePlatform/" + "Android" + " DeviceName/" + "Android" + " DeviceType/" + StringUtils.getPhoneModel()
                        + " DeviceToken/" + deviceToken + " lat/" + " lng/")
                .header("Authorization", "Bearer " + token)
                .url(Urls.dianjiInfo)
                .post(body)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, () -> "【上报电极消耗】失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for every HTTP status, so this log line also covers
                // error replies; the body is not parsed or checked.
                String result = response.body().string();
                LogUtil.d(TAG, () -> "【上报电极消耗】成功：" + result);
            }
        });
    }

    // 查询用户最近的设备记录
    public static void getLastestDeviceInfo(String token, OnDeviceInfoListener listener) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(Urls.checkUserDeviceRecord)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance())
                        + " Software/1.0.0 System/10"
                        + " DevicePlatform/" + "Android" + " DeviceName/" + "Android" + " DeviceType/" + StringUtils.getPhoneModel()
                        + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/" + " lng/")
                .header("Authorization", "Bearer " + token).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(TAG, () -> "获取用户最近的设备记录失败：" + e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDeviceInfoFailed("-1", "查询用户最近的设备记录失败：网络服务器问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.d(TAG, () -> "获取用户最近的设备记录成功>：" + result);
                final DeviceInfoBEan deviceInfoBEan = TreatInfoManager.parseJson(result, DeviceInfoBEan.class);
                // Unlike checkDianjiInfo, the code is checked before posting. The else branch
                // below therefore calls the listener on the OkHttp worker thread rather than the
                // main thread.
                if (deviceInfoBEan != null && "200".equals(deviceInfoBEan.getCode())) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A record whose version is null is treated the same as a user who
                            // never added a device, giving -2.
                            if (deviceInfoBEan.getData().equals("") || deviceInfoBEan.getData().getVersion() == null) {
                                if (listener != null) {
                                    listener.onDeviceInfoFailed("-2", "查询用户最近的设备记录失败：没有添加过设备");
                                }
                            } else {
                                if (listener != null) {
                                    listener.onDeviceInfoSuccess(deviceInfoBEan);
                                }
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onDeviceInfoFailed("-2", "查询用户最近的设备记录失败：没有添加过设备");
                    }
                }
            }
        });
    }

    // 上报用户最近设备记录
    public static void uploadLastestDeviceInfo(String token, String blueId, String eleSn, String sn, String version) {
        // The four values are sent as given in one JSON body. As with the electrode upload, the
        // reply is only logged and no caller is notified.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("blueId", blueId);
        jsonObject.put("eleSn", eleSn);
        jsonObject.put("sn", sn);
        jsonObject.put("version", version);
        LogUtil.d(TAG, () -> "【上报用户最近设备记录】入参：" + jsonObject.toString() + ", 手机型号：" + StringUtils.getPhoneModel());
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        String deviceToken = StringUtils.getDeviceToken(CustomApp.getInstance());
        client.newCall(new Request.Builder()
                .addHeader("User-Agent", "UUID/" + deviceToken
                        + " Software/1.0.0 System/10"
                        + " DevicePlatform/" + "Android" + " DeviceName/" + "Android" + " DeviceType/" + StringUtils.getPhoneModel()
                        + " DeviceToken/" + deviceToken + " lat/" + " lng/")
                .url(Urls.UpdateUserDeviceRecord)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, () -> "【上报用户最近设备记录】失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.d(TAG, () -> "【上报用户最近设备记录】成功：" + result);
            }
        });
    }

    // 上报用户操作日志
    public static void uploadUserLog(String token, String sn, int useType) {
        // Only 1 to 28 are accepted; anything else is logged and nothing is sent. For example,
        // useType 11 sends useType 11 with msg "治疗成功".
        if (useType < 1 || useType > 28) {
            LogUtil.e(TAG, () -> "【上报用户操作日志】useType非法：" + useType);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("useType", useType);
            if (useType == 1) {
                jsonObject.put("msg", "登录成功");
            } else if (useType == 2) {
                jsonObject.put("msg", "开始测量");
            } else if (useType == 3) {
                jsonObject.put("msg", "设备连接成功电极非法未开始(硬件读取)");
            } else if (useType == 4) {
                jsonObject.put("msg", "电极非法(网络鉴权)");
            } else if (useType == 5) {
                jsonObject.put("msg", "电极超出使用年限");
            } else if (useType == 6) {
                jsonObject.put("msg", "电极可用次数不足");
            } else if (useType == 7) {
                jsonObject.put("msg", "暂停治疗");
            } else if (useType == 8) {
                jsonObject.put("msg", "恢复治疗");
            } else if (useType == 9) {
                jsonObject.put("msg", "调节档位");
            } else if (useType == 10) {
                jsonObject.put("msg", "异常终止");
            } else if (useType == 11) {
                jsonObject.put("msg", "治疗成功");
            } else if (useType == 12) {
                jsonObject.put("msg", "查看治疗目标");
            } else if (useType == 13) {
                jsonObject.put("msg", "查看治疗成就");
            } else if (useType == 14) {
                jsonObject.put("msg", "编辑个人信息");
            } else if (useType == 15) {
                jsonObject.put("msg", "保存客服名片");
            } else if (useType == 16) {
                jsonObject.put("msg", "打开通知权限(只判断跳转，不判断是否在系统中关闭)");
            } else if (useType == 17) {
                jsonObject.put("msg", "关闭系统通知(同 16)");
            } else if (useType == 18) {
                jsonObject.put("msg", "查看设备信息");
            } else if (useType == 19) {
                jsonObject.put("msg", "查看隐私政策");
            } else if (useType == 20) {
                jsonObject.put("msg", "查看用户协议");
            } else if (useType == 21) {
                jsonObject.put("msg", "点击注销账户");
            } else if (useType == 22) {
                jsonObject.put("msg", "注销账户");
            } else if (useType == 23) {
                jsonObject.put("msg", "点击登出");
            } else if (useType == 24) {
                jsonObject.put("msg", "设备断开重新连接");
            } else if (useType == 25) {
                jsonObject.put("msg", "初始化等待超时");
            } else if (useType == 26) {
                jsonObject.put("msg", "读取到特征值FFE1错误信息");
            } else if (useType == 27) {
                jsonObject.put("msg", "用户手动停止");
            } else if (useType == 28) {
                jsonObject.put("msg", "电极脱落");
            } else {
                jsonObject.put("msg", "未知操作");
            }
            // The operation log is sent as type 1. The JSON object is serialized to a string and
            // placed in the outer body's data field, so the body carries JSON nested inside a
            // string.
            createDeviceLog(token, sn, 1, jsonObject.toString());
        }
    }

    // 上报设备日志
    public static void uploadDeviceLog(String token, String sn, String C, String V, String A, String B, String L) {
        // A single entry is wrapped in a one-element log array, so the body has the same shape as
        // the batched upload from local storage.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject innerObject = new JSONObject();
        innerObject.put("C", C);
        innerObject.put("A", A);
        innerObject.put("B", B);
        // V is stored under lowercase "v", while the other values keep uppercase keys.
        // saveDeviceLog uses the same keys, so stored entries and live entries match.
        innerObject.put("v", V);
        innerObject.put("L", L);
        // 获取当前的系统时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // 转换为10位数的Unix时间戳
        long unixSeconds = currentTimeMillis / 1000;
        // Integer division drops the milliseconds, and the result is sent as a string:
        // 1234567890123 ms becomes "1234567890".
        innerObject.put("t", String.valueOf(unixSeconds));
        jsonArray.add(innerObject);
        jsonObject.put("log", jsonArray);
        // Type 2 marks a device log, and createDeviceLog picks its log tag from this value.
        createDeviceLog(token, sn, 2, jsonObject.toString());
    }

    /**
     * 上传先前保存在本地的设备日志，上报成功后删除本地记录
     */
    public static void uploadDeviceLogFromLocal() {
        // Checked first, so the stored logs stay untouched while the device is offline.
        if (!NetWorkUtil.isNetworkAvailable(CustomApp.getInstance())) {
            LogUtil.e(TAG, () -> "【从本地上传设备日志】检测到无网络，本次暂不上报。日志将保留在本地等待下次上报机会。");
            return;
        }

        SharedPreferences preferences = CustomApp.getInstance().getSharedPreferences("device_log", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        // An empty token means saveDeviceLog has not run since the file was last deleted, so
        // nothing is sent.
        if (TextUtils.isEmpty(token)) {
            LogUtil.e(TAG, () -> "【从本地上传设备日志 被忽略】没有设备日志");
            return;
        }

        // token不一致
        if (!TextUtils.isEmpty(UserInfoManager.getLoginToken()) && !token.equals(UserInfoManager.getLoginToken())) {
            LogUtil.e(TAG, () -> "【从本地上传设备日志 被忽略】token不一致");
            return;
        }

        String sn = preferences.getString("sn", "");
        if (TextUtils.isEmpty(sn)) {
            LogUtil.e(TAG, () -> "【从本地上传设备日志 被忽略】sn为空");
            return;
        }

        String jsonarrDeviceLog = preferences.getString("jsonarr_devicelog", "");
        if (TextUtils.isEmpty(jsonarrDeviceLog)) {
            LogUtil.e(TAG, () -> "【从本地上传设备日志】设备log为空：");
        }

        JSONArray jsonArray = JSON.parseArray(jsonarrDeviceLog);
        LogUtil.d(TAG, () -> "【从本地上传设备日志】日志条数：" + jsonArray.size());

        JSONObject jsonObject = new JSONObject();
        // The stored array is sent whole under "log", matching the one-entry shape built by
        // uploadDeviceLog.
        jsonObject.put("log", jsonArray);

        // Only this path passes a listener. The local file is deleted only on a code 200 reply,
        // and every failure keeps the file for a later call.
        createDeviceLog(token, sn, 2, jsonObject.toString(), new OnDeviceLogListener() {
            @Override
            public void onDeviceLogSuccess(DeviceLogBean deviceLogBEan) {
                deleteDeviceLog("上报成功，删除本地设备记录!");
            }

            @Override
            public void onDeviceLogFailed(String code, String msg) {
            }
        });
    }

    /**
     * 删除本地设备记录
     */
    public static void deleteDeviceLog(String desc) {
        // deleteSharedPreferences removes the whole device_log file, token and sn included, so the
        // next saveDeviceLog starts a fresh array. Any exception is caught and ignored.
        try {
            CustomApp.getInstance().deleteSharedPreferences("device_log");
            LogUtil.e(TAG, () -> "【删除本地设备日志 重置下】reason: " + desc);
        } catch (Exception e) {
        }
    }

    /**
     * 保存设备日志到本地
     */
    public static void saveDeviceLog(String token, String sn, String C, String V, String A, String B, String L) {
        SharedPreferences preferences = CustomApp.getInstance().getSharedPreferences("device_log", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each save overwrites token and sn, so all stored entries are later sent under the token
        // and sn from the most recent save.
        editor.putString("token", token);
        editor.putString("sn", sn);

        JSONArray jsonArray = new JSONArray();
        String jsonarrDeviceLog = preferences.getString("jsonarr_devicelog", "");
        if (!TextUtils.isEmpty(jsonarrDeviceLog)) {
            // New entries are appended to the stored array rather than replacing it; for example,
            // two saves give a two-element array.
            jsonArray = JSON.parseArray(jsonarrDeviceLog);
        }
        JSONObject inner = new JSONObject();
        inner.put("C", C);
        inner.put("A", A);
        inner.put("B", B);
        inner.put("v", V);
        inner.put("L", L);
        // 获取当前的系统时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // 转换为10位数的Unix时间戳
        long unixSeconds = currentTimeMillis / 1000;
        inner.put("t", String.valueOf(unixSeconds));
        jsonArray.add(inner);
        editor.putString("jsonarr_devicelog", jsonArray.toJSONString());
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // array, so a read that follows sees it.
        editor.apply();

        String devicelog = jsonArray.toJSONString();
        LogUtil.d(TAG, () -> "【保存设备日志】sn: " + sn + ", devicelog: " + devicelog);
    }

    // 创建设备日志
    public static void createDeviceLog(String token, String sn, int type, String data) {
        // This overload passes no listener, so the result of a direct upload is only logged.
        createDeviceLog(token, sn, type, data, null);
    }

    private static void createDeviceLog(String token, String sn, int type, String data, OnDeviceLogListener listener) {
        // Any type other than 1 is tagged as a device log.
        String msgTag = type == 1 ? "【上报操作日志】" : "【上报设备日志】";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", sn);
        jsonObject.put("type", type);
        // data is already a JSON string, so the body nests serialized JSON inside a string field.
        jsonObject.put("data", data);
        LogUtil.d(TAG, () -> msgTag + "入参：" + jsonObject.toString() + ", 手机型号：" + StringUtils.getPhoneModel());
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        String deviceToken = StringUtils.getDeviceToken(CustomApp.getInstance());
        client.newCall(new Request.Builder()
                .addHeader("User-Agent", "UUID/" + deviceToken
                        + " Software/1.0.0 System/10"
                        + " DevicePlatform/" + "Android" + " DeviceName/" + "Android" + " DeviceType/" + StringUtils.getPhoneModel()
                        + " DeviceToken/" + deviceToken + " lat/" + " lng/")
                .url(Urls.createDeviceLog)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, () -> msgTag + "失败：" + e.getMessage());
                // Nothing is posted to uiHandler here, so listener callbacks from this method run
                // on the OkHttp worker thread.
                if (listener != null) {
                    listener.onDeviceLogFailed("-1", "创建设备日志失败：网络服务器问题");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // A body that cannot be parsed into DeviceLogBean is reported as a failure, and the
                // local logs are kept.
                final DeviceLogBean deviceLogBEan = TreatInfoManager.parseJson(result, DeviceLogBean.class);
                if (deviceLogBEan == null) {
                    if (listener != null) {
                        listener.onDeviceLogFailed("-2", msgTag + "失败：数据无法解析");
                    }
                } else if ("200".equals(deviceLogBEan.getCode())) {
                    LogUtil.d(TAG, () -> msgTag + "成功：" + result);
                    if (listener != null) {
                        listener.onDeviceLogSuccess(deviceLogBEan);
                    }
                } else {
                    LogUtil.e(TAG, () -> msgTag + "失败：" + deviceLogBEan.getCode() + ", " + deviceLogBEan.getMsg());
                    if (listener != null) {
                        listener.onDeviceLogFailed(deviceLogBEan.getCode(), deviceLogBEan.getMsg());
                    }
                }
            }
        });
    }
}
