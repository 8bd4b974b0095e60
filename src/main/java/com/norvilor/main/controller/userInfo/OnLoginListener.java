/*
 * Login callbacks with empty default bodies, so subclasses override only the outcomes they need.
 */
package com.norvilor.main.controller.userInfo;

import com.norvilor.main.controller.userInfo.bean.LoginBean;

public abstract class OnLoginListener {
    public void onLoginSuccess(LoginBean bean){}

    public void onLoginFailed(String code,String errorStr){}

    public void onLoginOut(){}
}
