/*
 * Shows the agreement prompt: agreeing and tapping either agreement link go to the listener, while
 * declining ends the app. onCreate wires these three views to call the listener directly, so
 * OnSelectedListemer must be called before any of them is tapped. Declining dismisses the dialog
 * itself, but agreeing does not, so closing the dialog after agreement is up to the listener.
 */
package com.norvilor.main.activity.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvilor.main.R;
import com.norvilor.main.utils.ActivityRuningUtil;

public class UserAgreementTipsDialog extends Dialog {
    Button not_agree_btn;
    Button register_agree_btn;
    TextView private_agrement_dialog_tips_tv;
    TextView user_agrement_tv;

    private OnSelectListener onSelectListener;
    public UserAgreementTipsDialog(Context context) {
        super(context,R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_agreement_tips_layout);
        not_agree_btn = findViewById(R.id.not_agree_btn);
        register_agree_btn = findViewById(R.id.register_agree_btn);
        private_agrement_dialog_tips_tv = findViewById(R.id.private_agrement_dialog_tips_tv);
        user_agrement_tv = findViewById(R.id.user_agrement_tv);

        //不同意
        not_agree_btn.setVisibility(View.VISIBLE);
        // Declining closes the dialog and then finishes the tracked current activity along with
        // the activities below it that share its affinity. It then kills this process and calls
        // System.exit, so no code after these calls runs.
        not_agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出应用
                dismiss();
                Activity currentActivity = ActivityRuningUtil.getCurrentActivity();
                if (currentActivity != null) {
                    // 完全退出应用
                    currentActivity.finishAffinity();
                }
                // 退出整个应用（进程）
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        register_agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here, and the listener decides what follows.
                onSelectListener.Confirm();
            }
        });

        private_agrement_dialog_tips_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping either link leaves the dialog open and only forwards the tap to the
                // listener.
                onSelectListener.AgreementDialog();
            }
        });

        user_agrement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.UserAgree();
            }
        });

    }

    // 先声明接口
    public interface OnSelectListener {
        void Confirm();
        void AgreementDialog();
        void UserAgree();
    }


    public void OnSelectedListemer(OnSelectListener onSelectedListener) {
        this.onSelectListener = onSelectedListener;
    }

}
