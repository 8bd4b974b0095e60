/*
 * Runs phone-and-code login, user-info lookup and logout against server endpoints with OkHttp,
 * each as an asynchronous call that returns at once. Replies are parsed with Gson, and the code
 * field of the parsed bean, not the HTTP status, decides success. Each outcome is posted through a
 * main-looper Handler, so listener callbacks run on the main thread. Login success writes the
 * token, uuid and nickname to preferences, and getLoginToken later reads the token for logout. A
 * successful info query caches its bean for getUserInfo, and a confirmed logout clears preferences
 * and that cache. Login and logout notify the passed listener and every registered one, while info
 * queries notify only the passed listener.
 */
package com.norvilor.main.controller.userInfo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.CustomApp;
import com.norvilor.main.controller.userInfo.bean.ExitLoginBean;
import com.norvilor.main.controller.userInfo.bean.LoginBean;
import com.norvilor.main.controller.userInfo.bean.UserInfoBean;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.SessionManager;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UserInfoManager {

    private static final String TAG = "UserInfoManager";
    /**
     * Bound to the main looper, so every Runnable posted here runs on the main thread, while
     * OkHttp invokes onFailure and onResponse on its own background threads.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the whole process and iterated without copying inside main-thread callbacks, so
     * add and remove listeners on the main thread and not from within a callback.
     */
    private static ArrayList<OnLoginListener> loginListeners = new ArrayList<>();
    /**
     * Null until a query succeeds; set on the OkHttp callback thread by doQueryUserInfo and reset
     * to null by a confirmed logout.
     */
    private static UserInfoBean sUserInfoBean = null;

    /**
     * Returns the token stored by a successful login, or the empty string if none is stored, for
     * example after a failed info query or a confirmed logout has run the preference cleanup.
     */
    public static String getLoginToken() {
        return PreferencesUtils.getString("token","");

    }

    public static UserInfoBean getUserInfo() {
        return sUserInfoBean;
    }

    /**
     * contains uses equals, so adding the same listener twice keeps a single entry and it is
     * notified once per event.
     */
    public static void addLoginListener(OnLoginListener listener) {
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    /**
     * Does nothing when the listener is not registered.
     */
    public static void removeLoginListener(OnLoginListener listener) {
        if (loginListeners.contains(listener)) {
            loginListeners.remove(listener);
        }
    }

    /**
     * Sends phone and code as a JSON body and returns before the reply arrives. Each outcome
     * reaches the passed listener, if non-null, and then every registered listener, so a listener
     * that is both passed and registered is called twice.
     */
    public static void doLogin(String phone, String code, OnLoginListener listener) {
        JSONObject params = new JSONObject();
        params.put("code", code);
        params.put("phone", phone);
        // A new client is built on each call, so no connection pool or settings are shared between
        // requests.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody bodyparams = RequestBody.create(MediaType.parse("application/json"), params.toString());
        String deviceToken=StringUtils.getDeviceToken(CustomApp.getInstance());
        Log.e(TAG, "登录传递的参数数据Device_token>：" +  deviceToken);
        Log.e(TAG, "获取到的手机型号：" +   StringUtils.getPhoneModel());
        // The User-Agent packs the device token and phone model into one header, and lat and lng
        // are sent with no values.
        Request request = new Request.Builder()
                .addHeader("User-Agent", "UUID/"+ deviceToken+
                        " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/"+
                         StringUtils.getPhoneModel()+
                        " DeviceToken/"+ deviceToken+
                        " lat/ lng/")
                .url(Urls.LoginUrl)
                .post(bodyparams)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败.ui线程回调
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure is reported as code -1 and nothing is stored.
                        if (listener != null) {
                            listener.onLoginFailed("-1", "网络链接问题");
                        }
                        for (OnLoginListener listener1 : loginListeners) {
                            listener1.onLoginFailed("-1", "网络链接问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body; the HTTP status is never checked, so an error status whose
                // body parses with code "200" still counts as success.
                String loginResult = response.body().string();
                // If the body is empty or malformed, bean or its code may be null, and the result
                // is then reported as a failure below.
                LoginBean parsed = null;
                try {
                    parsed = new Gson().fromJson(loginResult, LoginBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "登录返回数据解析失败：" + e.getMessage());
                }
                // Copied into a final local because the posted Runnables capture it and parsed is
                // reassigned. From here, code 200 with an empty nickname gives -2, code 200 with a
                // nickname sets the login session and succeeds, and anything else, a null bean
                // included, gives -3.
                final LoginBean bean = parsed;
                //根据返回码code判断是否是登陆成功
                if (bean != null && "200".equals(bean.getCode())) {
                    //登录成功
                    //判断用户是否注册
                    if (TextUtils.isEmpty(bean.getData().getNickname())) {
                        //未注册
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onLoginFailed("-2", "账号未注册");
                                }
                                for (OnLoginListener listener1 : loginListeners) {
                                    listener1.onLoginFailed("-2", "账号未注册");
                                }
                            }
                        });
                    } else {
                        //已注册
                        SessionManager sessionManager=new SessionManager(CustomApp.getInstance());
                        // The session flag, token, uuid and nickname are all written before the
                        // success Runnable is posted, so listeners can already read the new token
                        // through getLoginToken.
                        sessionManager.createLoginSession(true);
                        //保存token、uuid和昵称到本地

                        PreferencesUtils.putString(CustomApp.getInstance(), "token", bean.getData().getToken());
                        PreferencesUtils.putString(CustomApp.getInstance(), "uuid", bean.getData().getUuid());
                        PreferencesUtils.putString(CustomApp.getInstance(), "nickname", bean.getData().getNickname());
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onLoginSuccess(bean);
                                }
                                for (OnLoginListener listener1 : loginListeners) {
                                    listener1.onLoginSuccess(bean);
                                }
                            }
                        });
                    }
                } else {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoginFailed("-3", "验证码错误");
                            }
                            for (OnLoginListener listener1 : loginListeners) {
                                listener1.onLoginFailed("-3", "验证码错误");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the token passed in, not the stored one, and reports only to the passed listener;
     * registered login listeners are not told.
     */
    public static void doQueryUserInfo(String token, OnUserInfoListener listener) {
        OkHttpClient okHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Urls.getUserInfo)
                .header("User-Agent", "UUID/"+ StringUtils.getDeviceToken(CustomApp.getInstance())+
                        " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/"+
                        StringUtils.getPhoneModel()+
                        " DeviceToken/"+ StringUtils.getDeviceToken(CustomApp.getInstance())+
                        " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败.ui线程回调
                Log.e(TAG, "获取用户信息失败：" +  e.getMessage());
                // A network failure leaves preferences and the cached bean untouched.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onUserInfoFailed("-1", "获取用户信息失败：网络链接问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String loginResult = response.body().string();
                UserInfoBean parsed = null;
                try {
                    parsed = new Gson().fromJson(loginResult, UserInfoBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "用户信息解析失败：" + e.getMessage());
                }
                final UserInfoBean bean = parsed;
                //根据返回码code判断是否获取用户信息成功
                if (bean != null && "200".equals(bean.getCode())) {
                    // Cached before the post, so getUserInfo already returns this bean when
                    // onUserInfoSuccess runs.
                    sUserInfoBean = bean;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onUserInfoSuccess(bean);
                            }
                        }
                    });
                } else {
                    //token异常，删除本地token数据

                    PreferencesUtils.removeToken(CustomApp.getInstance());
                    // Any non-200 result, an unreadable body included, runs removeToken and clear
                    // before the failure is posted.
                    PreferencesUtils.clear(CustomApp.getInstance());

                    // Falls back to the HTTP status when no code was parsed. For example, an
                    // unparsable body with status 500 gives "500", which matches neither 2019 nor
                    // 2017 and so takes the token-expired message.
                    String errCode = (bean != null && bean.getCode() != null)
                            ? bean.getCode() : String.valueOf(response.code());
                    final String errMessage;
                    if (errCode.equals("2019")) {
                        Log.e(TAG, "账号已在其他地方登录 "+errCode+".。。");

                        errMessage = "获取用户信息失败：账号已在其他地方登录，请重新登录～";
                    } else if (errCode.equals("2017")) {
                        Log.e(TAG, "未注册登录 "+errCode+".。。");
                        errMessage = "获取用户信息失败：账号未注册";
                    } else {
                        Log.e(TAG, "登录Token失效 "+errCode);
                        errMessage = "获取用户信息失败：登录Token失效问题";
                    }
                    // errCode and errMessage are each assigned once, so the Runnable can capture
                    // them.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onUserInfoFailed(errCode, errMessage);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts an empty body with the stored token as Bearer; like doLogin, it reports results to the
     * passed listener and to every registered one.
     */
    public static void doLoginOut(OnLoginListener listener) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody bodyparams = RequestBody.create(MediaType.parse("application/json"), "");

        Request request = new Request.Builder()
                .url(Urls.postExitLogin)
                .header("User-Agent", "UUID/"+StringUtils.getDeviceToken(CustomApp.getInstance())+
                        " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/"+
                        StringUtils.getPhoneModel()+
                        " DeviceToken/"+StringUtils.getDeviceToken(CustomApp.getInstance())+
                        " lat/ lng/")
                .header("Authorization", "Bearer " + getLoginToken())
                .post(bodyparams)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败.ui线程回调
                e.printStackTrace();
                Log.e(TAG, "退出登录失败>："+e.getMessage() );
                // On network failure nothing local is cleared, and the outcome is reported as
                // onLoginFailed with -1, not as onLoginOut.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoginFailed("-1", "退出登陆：网络链接问题");
                        }
                        for (OnLoginListener listener1 : loginListeners) {
                            listener1.onLoginFailed("-1", "退出登陆：网络链接问题");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String loginResult = response.body().string();
                // Logged for every reply, whatever its code.
                Log.e(TAG, "退出登录成功>："+loginResult );
                ExitLoginBean bean = null;
                try {
                    bean = new Gson().fromJson(loginResult, ExitLoginBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "退出登录返回数据解析失败：" + e.getMessage());
                }

                // Local data is removed only after the server confirms the logout; on a network
                // failure or an unreadable reply the token is kept.
                if (bean != null && "200".equals(bean.getCode())) {
                    PreferencesUtils.removeToken(CustomApp.getInstance());
                    PreferencesUtils.clear(CustomApp.getInstance());

                    // Cleared before the post, so getUserInfo returns null by the time onLoginOut
                    // runs.
                    sUserInfoBean = null;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoginOut();
                            }
                            for (OnLoginListener listener1 : loginListeners) {
                                listener1.onLoginOut();
                            }
                        }
                    });
                } else {
                    // Here -2 means any logout the server did not confirm; codes are chosen per
                    // method, so -2 from doLogin means the empty-nickname case instead.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoginFailed("-2", "退出登陆：其它问题");
                            }
                            for (OnLoginListener listener1 : loginListeners) {
                                listener1.onLoginFailed("-2", "退出登陆：其它问题");
                            }
                        }
                    });
                }
            }
        });
    }
}
