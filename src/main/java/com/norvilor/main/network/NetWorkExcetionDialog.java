/*
 * Error hint dialog for network failures, passing the message and an empty second string to
 * CommonHintDialog.
 */
package com.norvilor.main.network;

import android.content.Context;

import com.norvilor.main.dialog.CommonHintDialog;

public class NetWorkExcetionDialog extends CommonHintDialog {

    public NetWorkExcetionDialog(Context context, String hintMsg) {
        super(context, hintMsg, "");
    }
}
