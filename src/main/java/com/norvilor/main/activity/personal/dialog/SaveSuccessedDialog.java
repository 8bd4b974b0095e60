/*
 * Shows a transparent-themed dialog with a fixed layout and no handlers of its own; the caller
 * decides when to show and dismiss it.
 */
package com.norvilor.main.activity.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norvilor.main.R;

public class SaveSuccessedDialog extends Dialog {

    public SaveSuccessedDialog(Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_successed_dialog_layout);
    }
}
