/*
 * A two-button confirm dialog with a title and a message. The setters store text in fields,
 * onCreate copies that text into the inflated views, and taps on either button go to the
 * registered OnClickListener. Call the setters before the dialog is first shown: onCreate runs
 * only once, when the dialog is first created, so later setter calls never reach the views. The
 * dialog never dismisses itself, so the listener has to do it.
 */
package com.norvilor.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilor.main.R;

public class CommonConfirmDialog extends Dialog {
    private String title = "";
    private String content = "";
    TextView common_dialog_title_tv;
    TextView common_dialog_content_tv;
    RelativeLayout cancle_btn_rl;
    RelativeLayout sure_btn_rl;
    TextView cancle_btn_tv;
    TextView sure_btn_tv;
    private String cancle_btn_content = "";
    private String sure_btn_content = "";
    private OnClickListener onClickListener;
    public CommonConfirmDialog(Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_confirm_dialog_layout);
        common_dialog_title_tv=findViewById(R.id.common_dialog_title_tv);
        common_dialog_content_tv=findViewById(R.id.common_dialog_content_tv);
        common_dialog_title_tv.setText(title);
        common_dialog_content_tv.setText(content);
        cancle_btn_rl=findViewById(R.id.cancle_btn_rl);
        sure_btn_rl=findViewById(R.id.sure_btn_rl);
        cancle_btn_tv=findViewById(R.id.cancle_btn_tv);
        sure_btn_tv=findViewById(R.id.sure_btn_tv);
        // An empty or null label keeps the button text from the layout, so passing null to the
        // four-argument setDialogText keeps the default wording.
        if (!TextUtils.isEmpty(cancle_btn_content)){
            cancle_btn_tv.setText(cancle_btn_content);
        }
        if (!TextUtils.isEmpty(sure_btn_content)){
            sure_btn_tv.setText(sure_btn_content);
        }

        // The listener is called with no null check, so setOnClickListener must be called before
        // either button can be tapped.
        sure_btn_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.SureBtn();
            }
        });
        cancle_btn_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.CancleBtn();
            }
        });
    }
    public void setDialogText(String dialog_title,String dialog_content,String dialog_cancle_btn_name,String dialog_sure_btn_name) {
        title=dialog_title;
        content=dialog_content;
        cancle_btn_content=dialog_cancle_btn_name;
        sure_btn_content=dialog_sure_btn_name;
    }
    /**
     * Leaves both button labels as they were.
     */
    public void setDialogText(String dialog_title,String dialog_content) {
        title=dialog_title;
        content=dialog_content;
    }
    public void setDialogTitle(String dialog_title) {
        title=dialog_title;
        // Clearing content leaves the message view empty, so only the title shows.
        content="";
    }
    public void setDialogContent(String dialog_content) {
        // Overwrites any earlier title with a fixed default.
        title="温馨提示";
        content=dialog_content;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
    public interface OnClickListener {
        void CancleBtn();
        void SureBtn();
    }
}
