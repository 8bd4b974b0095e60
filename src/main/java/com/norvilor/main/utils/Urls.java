/*
 * Defines the server endpoint URLs as constants, each one baseUrl plus a path, and two helpers
 * that turn a server-relative path into an absolute URL. As interface fields they are implicitly
 * public static final and are computed once, when the interface is first initialized. So the
 * norvilor.baseUrl property must be set before any of them is first read, and later changes have
 * no effect. The paths begin with "/" because baseUrl has no trailing slash.
 */
package com.norvilor.main.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Holds the server endpoints, all on baseUrl (system property "norvilor.baseUrl", default
 * https://api.server.example).
 */
public interface Urls {

    /**
     * 服务器地址
     */
    String baseUrl = System.getProperty("norvilor.baseUrl", "https://api.server.example");

    /**
     * 用户基础信息
     */
    String getUserBasicInfo = baseUrl + "/api/treat/get_record";

    /**
     * 查询所有疗愈记录
     */
    String getSuccessedRecord = baseUrl + "/api/treat/list";

    /**
     * 添加疗愈成功记录
     */
    String CreatetreatmentRecord = baseUrl + "/api/treat/create";

    /**
     * 添加疗愈失败记录
     */
    String createFialTreatmentRecord = baseUrl + "/api/treat/create_fail";

    /**
     * 重置所有数据
     */
    String resetData = baseUrl + "/api/treat/rest";

    /**
     * 图片上传
     */
    String uploadUrl = baseUrl + "/api/upload/picture";

    /**
     * 获取国家和地区列表
     */
    String getCountryAndArea = baseUrl + "/area/list";


    /**
     * 用户信息
     */
    String getUserInfo = baseUrl + "/api/member/userInfo";

    /**
     * 用户版本更新
     */
    String getVersionInfo = baseUrl + "/api/version/getAll";

    /**
     * 注册
     */
    String RegisterUrl = baseUrl + "/applet/register";

    /**
     * 验证码发送
     */
    String getCode = baseUrl + "/applet/getcode";

    /**
     * 登录:通用登录
     */
    String LoginUrl = baseUrl + "/applet/login";

    /**
     * 获取OTA升级包信息
     */
    String getOTAVersionInfo = baseUrl + "/api/version/get";


    /**
     * 获取系统配置参数
     */
    String getSystemSetting = baseUrl + "/system/config/detail";


    /**
     * 获取用户常见问题列表
     */
    String getFrequentQustion = baseUrl + "/question/list";


    /**
     * 检查sn信息接口
     */
    String checksnInfo = baseUrl + "/api/electrode/detail_by_sn";


    /**
     * 点击“替换电极”进行传参的接口，用于通知后台电极更换情况
     */
    String dianjiInfo = baseUrl + "/api/electrode/use";


    /**
     * 设备使用记录（客户端上报）
     */
    String createDeviceRecord = baseUrl + "/api/device_history/create";
    /**
     * 设备使用记录（客户端上报）
     */
    String UpdateUserDeviceRecord = baseUrl + "/api/device_history/latest/create_or_update";
    /**
     * 检查设备使用记录（客户端上报）
     */
    String checkUserDeviceRecord = baseUrl + "/api/device_history/latest/detail";

    /**
     * 设备运行记录上传（客户端上报）
     */
    String createDeviceLog = baseUrl + "/api/device_log/create";

    /**
     * 用户自行注销账号
     */
    String postUnsubScribeAccount = baseUrl + "/api/member/logout";

    /**
     * 注销账号验证码
     */
    String getLogoutCode = baseUrl + "/api/member/get_logout_code";

    /**
     * 退出登录
     */
    String postExitLogin = baseUrl + "/api/member/out";

    /**
     * 修改用户信息
     */
    String ChangeUserInfo = baseUrl + "/api/member/update";

    /**
     * 设置闹钟时间
     */
    String createClock = baseUrl + "/api/clock/create";

    /**
     * 删除闹钟时间
     */
    String DeleteClockRecord = baseUrl + "/api/clock/delete";

    /**
     * 获取打卡记录
     */
    String getClockRecord = baseUrl + "/api/clock/list";


    /**
     * 修改闹钟
     */
    String ModifyClock = baseUrl + "/api/clock/update";

    static String getImgUrl(String imgUrl) {
        if (URLUtil.isHttpsUrl(imgUrl) || URLUtil.isHttpUrl(imgUrl)) // 是http或者https开头
        {
            return imgUrl;
        } else {
            return baseUrl + imgUrl;
        }
    }

    static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A path without a leading slash is joined directly, so "a/b" gives baseUrl + "a/b".
        return baseUrl + url;
    }
}
