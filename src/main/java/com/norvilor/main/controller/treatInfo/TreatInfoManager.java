/*
 * Sends treatment data to the server over OkHttp and keeps a little local state in
 * SharedPreferences. The treatment level is loaded by init and written by saveLevel. The fetch and
 * reset calls parse replies through parseJson and post the outcome to a listener on the main
 * thread through one shared Handler. The record-creation calls POST JSON and broadcast a
 * CompleteTreatmentEvent on EventBus. The save…Record methods store one pending record; the
 * matching …FromLocal method uploads it later and deletes the stored copy only after the server
 * answers "200".
 */
package com.norvilor.main.controller.treatInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.CustomApp;
import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;
import com.norvilor.main.controller.treatInfo.bean.ResetDataBean;
import com.norvilor.main.controller.treatInfo.bean.UnderTreatmentRecordBean;
import com.norvilor.main.controller.treatInfo.bean.UserTreatmentSuccessRecordBean;
import com.norvilor.main.controller.treatInfo.event.CompleteTreatmentEvent;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so all callers share the same level values, preference files and
 * main-thread handler.
 */
public class TreatInfoManager {
    private static final String TAG = TreatInfoManager.class.getSimpleName();
    /**
     * Bound to the main looper. OkHttp runs enqueue callbacks on its own threads, so the fetch and
     * reset methods post through this handler before calling a listener that may touch views.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    // 默认的初始档位
    public static int level = 7;
    /**
     * Set to -1 by saveLevel and to 0 by saveLevel0; nothing in this class reads it.
     */
    public static int level0 = -1;

    /**
     * 初始化TreatManager
     *
     * @param context
     */
    public static void init(Context context) {
        // The fallback 7 matches the field's initial value, so on first launch, or before any
        // save, level stays 7; until init runs, readers see that initial value too.
        level = context.getSharedPreferences("leveldata", context.MODE_PRIVATE).getInt("level", 7);
        Log.e(TAG, "【init】上次治疗档位：" + level);
    }

    /**
     * The field is updated before the write, so readers see the new level at once even though
     * apply() writes to disk in the background.
     */
    public static void saveLevel(int level) {
        TreatInfoManager.level = level;
        level0 = -1;
        SharedPreferences.Editor editor = CustomApp.getInstance().getSharedPreferences("leveldata", CustomApp.getInstance().MODE_PRIVATE).edit();
        editor.putInt("level", level);
        editor.apply();
    }

    /**
     * Changes memory only; nothing is persisted, and the next saveLevel puts level0 back to -1.
     */
    public static void saveLevel0() {
        level0 = 0;
    }

    /**
     * Parses a server reply; an empty or unreadable body gives null instead of an exception.
     */
    public static <T> T parseJson(String data, Class<T> type) {
        try {
            // A new Gson is built on each call, so the OkHttp threads that call this share no
            // parser state.
            return new Gson().fromJson(data, type);
        } catch (RuntimeException e) {
            Log.e(TAG, "【解析数据】异常：" + e.getMessage());
            return null;
        }
    }

    /**
     * 获取指定用户的基础治疗信息
     *
     * @param token    用户 token
     * @param listener 回调监听器
     */
    public static void getBasicTreatInfo(String token, OnBasicTreatListener listener) {
        OkHttpClient client = new OkHttpClient();
        // Every request in this class sends the same User-Agent, with the device token in both the
        // UUID and DeviceToken fields, plus a Bearer header; a null token is concatenated as the
        // text "null".
        Request request = new Request.Builder()
                .url(Urls.getUserBasicInfo)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/ lng/"
                )
                .header("Authorization", "Bearer " + token)
                .build();

        // enqueue returns at once; the result arrives later on an OkHttp thread, and both branches
        // hop to uiHandler before touching the listener.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "【获取用户治疗基础信息】失败：" + e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // "-1" marks a transport failure such as no connection or a timeout,
                            // where no reply body exists.
                            listener.onBasicTreatFailed("-1", "用户基础治疗失败：网络服务器问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the JSON is parsed. An empty or non-JSON body
                // gives a null bean, which is reported to the listener as "-2".
                String responseData = response.body().string();
                Log.d(TAG, "【获取用户治疗基础信息】成功response>：" + responseData);
                BasicTreatmentInformationBean basictreatinfo = parseJson(responseData, BasicTreatmentInformationBean.class);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Three outcomes are chosen by the code field: "200" is success, "2019"
                        // becomes "-3", and anything else becomes "-2". For example, a reply of
                        // {"code":"500"} reaches the listener as "-2" with the empty-data text,
                        // even though a body arrived.
                        if (basictreatinfo != null && "200".equals(basictreatinfo.getCode())) {
                            if (listener != null) {
                                listener.onBasicTreatSuccess(basictreatinfo);
                            }
                        } else if (basictreatinfo != null && "2019".equals(basictreatinfo.getCode())) { // 登录信息已失效
                            if (listener != null) {
                                listener.onBasicTreatFailed("-3", "账号已在其他地方登录，请重新登录～");
                            }
                        } else {
                            if (listener != null) {
                                listener.onBasicTreatFailed("-2", "用户基础治疗失败：数据为空");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 分页获取治疗记录列表
     *
     * @param token    用户 token
     * @param pageNum
     * @param pageSize
     * @param listener 回调监听器
     */
    public static void getTreatRecords(String token, int pageNum, int pageSize, OnTreatRecordsListener listener) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Urls.getSuccessedRecord + "?pageNum=" + pageNum + "&pageSize=" + pageSize)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/ lng/"
                )
                .header("Authorization", "Bearer " + token)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "【获取用户治疗成功记录】失败：" + e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTreatRecordFailed("-1", "用户治疗成功记录失败：网络服务器问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Log.d(TAG, "【获取用户治疗成功记录】成功数据>：" + responseData);
                UserTreatmentSuccessRecordBean treatRecordBean = parseJson(responseData, UserTreatmentSuccessRecordBean.class);
                // Unlike getBasicTreatInfo, the decision is made on the network thread and only
                // the chosen callback is posted. There is no "2019" branch here, so that code is
                // reported as "-2".
                if (treatRecordBean != null && "200".equals(treatRecordBean.getCode())) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onTreatRecordSuccess(treatRecordBean);
                            }
                        }
                    });
                } else {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onTreatRecordFailed("-2", "用户基础治疗失败：数据为空");
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 重置清空当前治疗数据
     *
     * @param token    用户 token
     * @param listener 回调监听器
     */
    public static void resetTreatInfo(String token, OnResetTreatListener listener) {
        OkHttpClient client = new OkHttpClient();
        // A POST needs a body in OkHttp, so an empty JSON-typed body is sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "");

        Request request = new Request.Builder()
                .url(Urls.resetData)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/ lng/"
                )
                .header("Authorization", "Bearer " + token)
                .post(body)
                .build();

        // As with the fetch calls, the callbacks below hop to the main thread through uiHandler
        // before calling the listener.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "【初始化治疗数据】失败>：" + e.getMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResetTreatFailed("-1", "重置治疗数据失败：网络服务器问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Log.e(TAG, "【初始化治疗数据】成功>：" + responseData);
                ResetDataBean resetDataBean = parseJson(responseData, ResetDataBean.class);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resetDataBean != null && "200".equals(resetDataBean.getCode())) {
                            if (listener != null) {
                                listener.onResetTreatSuccess(resetDataBean);
                            }
                        } else {
                            if (listener != null) {
                                // When the reply parses, the listener gets the server's own code,
                                // for example "500"; "-2" appears only when parsing gave null.
                                listener.onResetTreatFailed(resetDataBean != null ? resetDataBean.getCode() : "-2", "重置治疗数据失败：数据为空");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 创建治疗成功记录
     *
     * @param token    用户 token
     * @param strength 治疗强度
     */
    public static void createTreatSuccessRecord(String token, int strength) {
        // Stamps lastDay with the current local time and sends isBad 0 and an empty badMsg. The
        // listener is null, so the EventBus event is the only report of the outcome.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String time = LocalDateTime.now().format(formatter);
        createTreatSuccessRecord(token, strength, time, 0, "", null);
    }

    /**
     * 创建治疗成功记录
     *
     * @param token    用户 token
     * @param strength 治疗强度
     * @param badMsg   不良反应
     */
    public static void createTreatSuccessRecord(String token, int strength, int isBad, String badMsg) {
        // Same as the shorter overload, but the caller's isBad and badMsg are forwarded.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String time = LocalDateTime.now().format(formatter);
        createTreatSuccessRecord(token, strength, time, isBad, badMsg, null);
    }

    /**
     * 创建治疗成功记录
     *
     * @param token    用户 token
     * @param strength 治疗强度
     * @param lastDay  日期
     * @param isBad    是否有不良反应 1-有
     * @param badMsg   不良反应
     * @param listener 回调监听器
     */
    private static void createTreatSuccessRecord(String token, int strength, String lastDay, int isBad, String badMsg, OnCreateTreatRecordListener listener) {
        // lastDay is the caller's time, which for a stored record is when it was saved.
        JSONObject json = new JSONObject();
        json.put("strength", strength);
        json.put("lastDay", lastDay);
        json.put("isBad", isBad);
        json.put("badMsg", badMsg);

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // badTime is always the moment of upload, so when a stored record is replayed, badTime and
        // lastDay can differ.
        json.put("badTime", LocalDateTime.now().format(formatter));

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Log.d(TAG, "【创建治疗成功记录】入参：" + json.toString());
        Request request = new Request.Builder()
                .url(Urls.CreatetreatmentRecord)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/ lng/"
                )
                .header("Authorization", "Bearer " + token)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "【创建治疗成功记录】失败>：" + e.getMessage());
                //结束病症－失败
                EventBus.getDefault().post(new CompleteTreatmentEvent(false));
                if (listener != null) {
                    listener.onTreatRecordFailed("-1", "创建治疗成功记录失败：网络服务器问题");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any Throwable is caught. A non-JSON body makes Gson throw, and an empty body
                // gives a null bean whose getCode() throws. In both cases the error is only
                // logged: no event is posted and no listener method runs, so
                // createTreatSuccessRecordFromLocal keeps its stored record.
                try {
                    String responseData = response.body().string();
                    Log.d(TAG, "【创建治疗成功记录】responseData>>：" + responseData);
                    UnderTreatmentRecordBean bean = new Gson().fromJson(responseData, UnderTreatmentRecordBean.class);
                    // Only here is CompleteTreatmentEvent(true) posted, and it is posted before
                    // the listener runs.
                    if ("200".equals(bean.getCode())) {
                        Log.w(TAG, "【创建治疗成功记录】成功~");
                        //结束病症－成功
                        EventBus.getDefault().post(new CompleteTreatmentEvent(true));
                        if (listener != null) {
                            listener.onTreatRecordSuccess(bean);
                        }
                    } else {
                        Log.e(TAG, "【创建治疗成功记录】code失败：" + bean.getCode() + ", msg: " + bean.getMsg());
                        //结束病症－失败
                        EventBus.getDefault().post(new CompleteTreatmentEvent(false));
                        if (listener != null) {
                            listener.onTreatRecordFailed(bean.getCode(), bean.getMsg());
                        }
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "【创建治疗成功记录】数据异常：" + e.getMessage());
                }

            }
        });
    }

    /**
     * 创建治疗失败记录
     *
     * @param token    用户 token
     * @param strength 治疗强度
     * @param reason   异常原因
     * @param type     异常类型
     */
    public static void createTreatFailedRecord(String token, int strength, String reason, String type) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // errTime is the moment of this call, formatted like the success records.
        String time = LocalDateTime.now().format(formatter);
        createTreatFailedRecord(token, strength, time, reason, type, null);
    }

    /**
     * The body carries errTime, reason and type, but no badTime.
     */
    private static void createTreatFailedRecord(String token, int strength, String errTime, String reason, String type, OnCreateTreatRecordListener listener) {
        JSONObject json = new JSONObject();
        json.put("strength", strength);
        json.put("errTime", errTime);
        json.put("reason", reason);
        json.put("type", type);

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Log.e(TAG, "创建治疗失败记录 传递的数据>：" + json.toString());
        Request request = new Request.Builder()
                .url(Urls.createFialTreatmentRecord)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(CustomApp.getInstance()) + " lat/ lng/"
                )
                .header("Authorization", "Bearer " + token)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "创建治疗失败记录的数据失败>：" + e.getMessage());
                //结束病症－失败
                EventBus.getDefault().post(new CompleteTreatmentEvent(false));
                if (listener != null) {
                    listener.onTreatRecordFailed("-1", "创建治疗失败记录失败：网络服务器问题");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData = response.body().string();
                    Log.e(TAG, "创建治疗失败记录的数据成功>：" + responseData);
                    UnderTreatmentRecordBean bean = new Gson().fromJson(responseData, UnderTreatmentRecordBean.class);
                    // Even a "200" reply posts CompleteTreatmentEvent(false), so subscribers see
                    // false for every outcome of this upload. Only the listener tells upload
                    // success apart from upload failure.
                    if ("200".equals(bean.getCode())) {

                        //结束病症－失败
                        EventBus.getDefault().post(new CompleteTreatmentEvent(false));
                        if (listener != null) {
                            listener.onTreatRecordSuccess(bean);
                        }
                    } else {
                        Log.e(TAG, "创建治疗失败记录的数据成功>code失败：" + bean.getCode() + ", msg: " + bean.getMsg());
                        //结束病症－失败
                        EventBus.getDefault().post(new CompleteTreatmentEvent(false));
                        if (listener != null) {
                            listener.onTreatRecordFailed(bean.getCode(), bean.getMsg());
                        }
                    }
                } catch (Throwable e) {
                    // As in the success path, a parse failure or null bean ends here with no event
                    // and no listener call.
                    e.printStackTrace();
                }
            }
        });
    }

    // ============================= 保存记录判断 ======================================

    /**
     * 保存现在的开启治疗的记录
     *
     * @param token
     * @param strength
     */
    public static void saveTreatSuccessRecord(String token, int strength) {
        // Stores a record with no side effects: isBad 0 and an empty badMsg.
        saveTreatSuccessRecord(token, strength, 0, "");
    }

    /**
     * 保存现在的开启治疗的记录
     *
     * @param token
     * @param strength
     */
    public static void saveTreatSuccessRecord(String token, int strength, int isBad, String badMsg) {
        // Each call overwrites the same keys in "treat_success_record", so only the latest saved
        // record exists. The time taken here later becomes lastDay when the record is uploaded.
        SharedPreferences.Editor editor = CustomApp.getInstance().getSharedPreferences("treat_success_record", CustomApp.getInstance().MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.putInt("strength", strength);

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String time = LocalDateTime.now().format(formatter);
        editor.putString("time", time);
        editor.putInt("isBad", isBad);
        editor.putString("badMsg", badMsg);
        editor.apply();
    }

    public static void appendBadMsgToTreatSuccessRecord(int isBad, String badMsg) {
        // Overwrites only isBad and badMsg. If no record was saved first, the token key is still
        // empty, so createTreatSuccessRecordFromLocal ignores these values.
        SharedPreferences.Editor editor = CustomApp.getInstance().getSharedPreferences("treat_success_record", CustomApp.getInstance().MODE_PRIVATE).edit();
        editor.putInt("isBad", isBad);
        editor.putString("badMsg", badMsg);
        editor.apply();
    }

    /**
     * 从本地上传治疗成功记录
     */
    public static void createTreatSuccessRecordFromLocal() {
        SharedPreferences sharedPreferences = CustomApp.getInstance().getSharedPreferences("treat_success_record", CustomApp.getInstance().MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        // An empty token means no record was saved or it has already been deleted.
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "【从本地上传治疗成功记录 被忽略】没有治疗成功日志");
            return;
        }
        // 如果当前有登录信息，那么判断一下登录信息是否一致（排除之前登录信息上传）
        if (!TextUtils.isEmpty(UserInfoManager.getLoginToken()) && !token.equals(UserInfoManager.getLoginToken())) {
            Log.e(TAG, "【从本地上传治疗成功记录 被忽略】token不一致");
            return;
        }

        // The defaults of 0 and "" apply only if a key is missing while the token is present.
        int strength = sharedPreferences.getInt("strength", 0);
        String time = sharedPreferences.getString("time", "");
        int isBad = sharedPreferences.getInt("isBad", 0);
        String badMsg = sharedPreferences.getString("badMsg", "");
        Log.w(TAG, "【开始从本地上传治疗成功记录】strength: " + strength + ", time: " + time + ", isBad: " + isBad + ", badMsg: " + badMsg);
        // 创建之前记录的治疗成功记录
        createTreatSuccessRecord(token, strength, time, isBad, badMsg, new OnCreateTreatRecordListener() {
            @Override
            public void onTreatRecordSuccess(UnderTreatmentRecordBean bean) {
                // 数据上传成功，删除本地存储
                deleteTreatSuccessRecord();
            }

            @Override
            public void onTreatRecordFailed(String code, String msg) {
                // 数据上传失败，暂不删除本地存储
            }
        });
    }

    public static void deleteTreatSuccessRecord() {
        try {
            // Removes the whole "treat_success_record" file rather than single keys; any exception
            // is swallowed.
            CustomApp.getInstance().deleteSharedPreferences("treat_success_record");
            Log.e(TAG, "【删除本地治疗成功记录 成功】");
        } catch (Exception e) {
        }
    }

    /**
     * 保存治疗失败记录，用于之后从本地上传
     *
     * @param token
     * @param strength
     * @param reason
     * @param type
     */
    public static void saveTreatFailedRecord(String token, int strength, String reason, String type) {
        // Uses a separate file from the success record, and each call overwrites the previous
        // failed record.
        SharedPreferences.Editor editor = CustomApp.getInstance().getSharedPreferences("treat_failed_record", CustomApp.getInstance().MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.putInt("strength", strength);

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String time = LocalDateTime.now().format(formatter);
        // The failure time is fixed now and is replayed unchanged as errTime when the record is
        // uploaded.
        editor.putString("errTime", time);
        editor.putString("reason", reason);
        editor.putString("type", type);
        editor.apply();
    }

    /**
     * 从本地上传治疗失败记录
     */
    public static void createTreatFailedRecordFromLocal() {
        SharedPreferences sharedPreferences = CustomApp.getInstance().getSharedPreferences("treat_failed_record", CustomApp.getInstance().MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "【从本地上传治疗失败记录 被忽略】没有治疗失败日志");
            return;
        }
        // 如果当前有登录信息，那么判断一下登录信息是否一致（排除之前登录信息上传）
        if (!TextUtils.isEmpty(UserInfoManager.getLoginToken()) && !token.equals(UserInfoManager.getLoginToken())) {
            Log.e(TAG, "【从本地上传治疗失败记录 被忽略】token不一致");
            return;
        }
        int strength = sharedPreferences.getInt("strength", 0);
        String errTime = sharedPreferences.getString("errTime", "");
        String reason = sharedPreferences.getString("reason", "");
        String type = sharedPreferences.getString("type", "");
        Log.w(TAG, "【开始从本地上传治疗失败记录】strength: " + strength + ", errTime: " + errTime + ", reason: " + reason + ", type: " + type);
        // 创建之前记录的治疗失败记录
        createTreatFailedRecord(token, strength, errTime, reason, type, new OnCreateTreatRecordListener() {
            @Override
            public void onTreatRecordSuccess(UnderTreatmentRecordBean bean) {
                // 数据上传成功，删除本地存储
                CustomApp.getInstance().deleteSharedPreferences("treat_failed_record");
            }

            @Override
            public void onTreatRecordFailed(String code, String msg) {
                // 数据上传失败，暂不删除本地存储
            }
        });
    }

}
