/*
 * Transparent-theme progress dialog that the user cannot cancel by Back or an outside tap, so it
 * only closes when code dismisses it. Callers push progress through the two setOTAProgressUpdate
 * methods: one shows a percentage, the other can show a tips text instead.
 */
package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvilor.main.R;

public class OTAUpdateProgressDialog extends Dialog {
    ProgressBar ota_progress_bar;
    TextView ota_progress_tv;
    public OTAUpdateProgressDialog(@NonNull Context context) {
        super(context, R.style.Theme_Transparent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ota_update_progress_dialog_layout);
        ota_progress_bar=findViewById(R.id.ota_progress_bar);
        ota_progress_tv=findViewById(R.id.ota_progress_tv);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOTAProgressUpdate(int progress_value){
        // The views are assigned in onCreate, which runs on first show, so updates made before
        // show are ignored and not stored.
        if(ota_progress_bar!=null){
            // The two-argument setProgress animates the bar to the new value.
            ota_progress_bar.setProgress(progress_value, true);
        }
        if(ota_progress_tv!=null){
            ota_progress_tv.setText(progress_value+"%");
        }
    }
    public void setOTAProgressUpdate(int progress_value, String tips) {
        if (ota_progress_bar != null) {
            ota_progress_bar.setProgress(progress_value, true);
        }
        if (ota_progress_tv != null) {
            // A null or empty tips falls back to the percentage text, so (42, "") shows "42%" and
            // (42, "...") shows that text.
            if (tips != null && !tips.isEmpty()) {
                ota_progress_tv.setText(tips);
            } else {
                ota_progress_tv.setText(progress_value + "%");
            }
        }
    }

}
