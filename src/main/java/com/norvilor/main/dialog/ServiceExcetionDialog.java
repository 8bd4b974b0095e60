/*
 * Static helpers that show a NetWorkExcetionDialog with either a fixed service-error message or
 * text from the caller. Each registers a Confirm callback that dismisses that same dialog.
 */
package com.norvilor.main.dialog;

import android.content.Context;

import com.norvilor.main.network.NetWorkExcetionDialog;

public class ServiceExcetionDialog {

    /**
     * 展示服务异常dialog
     */
    public static void showServiceException(Context con) {
        // Declared final so the anonymous listener can capture it and dismiss the dialog it
        // belongs to.
        final NetWorkExcetionDialog sexcetion = new NetWorkExcetionDialog(con,"服务异常，请稍后重试");
        sexcetion.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                sexcetion.dismiss();
            }
        });
        sexcetion.show();
    }
    /**
     * 展示服务异常dialog
     */
    public static void showServiceException(Context con,String errorStr) {
        final NetWorkExcetionDialog sexcetion = new NetWorkExcetionDialog(con, errorStr);
        sexcetion.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                sexcetion.dismiss();
            }
        });
        sexcetion.show();
    }
}
