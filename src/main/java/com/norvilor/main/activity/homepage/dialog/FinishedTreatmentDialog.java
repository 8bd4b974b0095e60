/*
 * Subclass that only fixes two of CommonHintDialog's constructor strings. The caller's content and
 * bottom-button texts go between them, in the order the superclass takes its five arguments.
 */
package com.norvilor.main.activity.homepage.dialog;

import android.content.Context;

import com.norvilor.main.dialog.CommonHintDialog;

public class FinishedTreatmentDialog extends CommonHintDialog {

    public FinishedTreatmentDialog(Context context,String content_text,String bottom_button_text) {

        super(context,
                "重要提示",
                content_text,
                bottom_button_text,
                "确定"
                );
    }
}
