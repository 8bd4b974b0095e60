package com.norvilor.main.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Holds the server endpoints. All but LoginUrl are absolute, and LoginUrl is only a path that
 * getFullUrl can prefix with baseUrl.
 */
public interface Urls {

    /**
     * 用户基础信息
     */
    String getUserBasicInfo = "https://api.server.example/api/treat/get_record";

    /**
     * 查询所有疗愈记录
     */
    String getSuccessedRecord = "https://api.server.example/api/treat/list";

    /**
     * 添加疗愈成功记录
     */
    String CreatetreatmentRecord = "https://api.server.example/api/treat/create";

    /**
     * 添加疗愈失败记录
     */
    String createFialTreatmentRecord = "https://api.server.example/api/treat/create_fail";

    /**
     * 重置所有数据
     */
    String resetData = "https://api.server.example/api/treat/rest";

    /**
     * 图片上传
     */
    String uploadUrl = "https://api.server.example/api/upload/picture";

    /**
     * 获取国家和地区列表
     */
    String getCountryAndArea = "https://api.server.example/area/list";


    /**
     * 用户信息
     */
    String getUserInfo = "https://api.server.example/api/member/userInfo";

    /**
     * 用户版本更新
     */
    String getVersionInfo = "https://api.server.example/api/version/getAll";

    /**
     * 服务器地址
     */
    String baseUrl = "https://api.server.example";

    /**
     * 注册
     */
    String RegisterUrl = "https://api.server.example/applet/register";

    /**
     * 验证码发送
     */
    String getCode = "https://api.server.example/applet/getcode";

    /**
     * 登录:通用登录
     */
    String LoginUrl = "/applet/login";

    /**
     * 获取OTA升级包信息
     */
    String getOTAVersionInfo = "https://api.server.example/api/version/get";


    /**
     * 获取系统配置参数
     */
    String getSystemSetting = "https://api.server.example/system/config/detail";


    /**
     * 获取用户常见问题列表
     */
    String getFrequentQustion = "https://api.server.example/question/list";


    /**
     * 检查sn信息接口
     */
    String checksnInfo = "https://api.server.example/api/electrode/detail_by_sn";


    /**
     * 点击“替换电极”进行传参的接口，用于通知后台电极更换情况
     */
    String dianjiInfo = "https://api.server.example/api/electrode/use";


    /**
     * 设备使用记录（客户端上报）
     */
    String createDeviceRecord = "https://api.server.example/api/device_history/create";
    /**
     * 设备使用记录（客户端上报）
     */
    String UpdateUserDeviceRecord = "https://api.server.example/api/device_history/latest/create_or_update";
    /**
     * 检查设备使用记录（客户端上报）
     */
    String checkUserDeviceRecord = "https://api.server.example/api/device_history/latest/detail";

    /**
     * 设备运行记录上传（客户端上报）
     */
    String createDeviceLog = "https://api.server.example/api/device_log/create";

    /**
     * 用户自行注销账号
     */
    String postUnsubScribeAccount = "https://api.server.example/api/member/logout";

    /**
     * 退出登录
     */
    String postExitLogin = "https://api.server.example/api/member/out";

    /**
     * 修改用户信息
     */
    String ChangeUserInfo = "https://api.server.example/api/member/update";

    /**
     * 设置闹钟时间
     */
    String createClock = "https://api.server.example/api/clock/create";

    /**
     * 删除闹钟时间
     */
    String DeleteClockRecord = "https://api.server.example/api/clock/delete";

    /**
     * 获取打卡记录
     */
    String getClockRecord = "https://api.server.example/api/clock/list";


    /**
     * 修改闹钟
     */
    String ModifyClock = "https://api.server.example/api/clock/update";

    /**
     * Returns absolute http/https URLs unchanged and treats anything else as a path on baseUrl.
     */
    static String getImgUrl(String imgUrl) {
        if (URLUtil.isHttpsUrl(imgUrl) || URLUtil.isHttpUrl(imgUrl)) // 是http或者https开头
        {
            return imgUrl;
        } else {
            return baseUrl + imgUrl;
        }
    }

    /**
     * Like getImgUrl, but null or "" is returned as is instead of being prefixed.
     */
    static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return baseUrl + url;
    }
}
