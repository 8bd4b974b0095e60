package com.norvilor.main.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.norvilor.main.utils.LogUtil;

/**
 * Receives the results of JPush tag, alias and mobile number operations. The app starts none of
 * these operations, so the results are only logged.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    /**
     * Created eagerly and holds no state, so one shared object serves every callback.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The message is built inside the lambda, so building it costs nothing until the lambda
        // runs.
        LogUtil.d(TAG, () -> "onTagOperatorResult: " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, () -> "onCheckTagOperatorResult: " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, () -> "onAliasOperatorResult: " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, () -> "onMobileNumberOperatorResult: " + jPushMessage);
    }
}
