/*
 * Shows a dialog in the transparent theme whose only content is the success layout set in
 * onCreate; no code here closes it or reacts to taps.
 */
package com.norvilor.main.activity.personal.clock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norvilor.main.R;

/**
 * A buttonless "done" notice; the caller closes it.
 */
public class OpereateSuccessDialog extends Dialog {

    public OpereateSuccessDialog(Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operate_sucess_dialog_layout);
    }
}
