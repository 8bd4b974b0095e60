/*
 * Callback pair for a user-info query: one bean on success, a code and message otherwise.
 */
package com.norvilor.main.controller.userInfo;

import com.norvilor.main.controller.userInfo.bean.UserInfoBean;

public interface OnUserInfoListener {

    void onUserInfoSuccess(UserInfoBean bean);
    void onUserInfoFailed(String code,String errorStr);
}
