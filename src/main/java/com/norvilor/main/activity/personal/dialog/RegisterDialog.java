/*
 * Builds and shows, from its constructor, a cancelable dialog with cancel and confirm text buttons
 * that both just close it. The dialog on screen is a separate Dialog created inside the
 * constructor and not stored in a field, so this object cannot close it later; only the two
 * buttons or a back press do.
 */
package com.norvilor.main.activity.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvilor.main.R;

public class RegisterDialog extends Dialog {


    public RegisterDialog(Context context) {
        super(context);


        // 加载自定义对话框的布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.no_register_dialog, null);

        // 创建对话框对象
        Dialog dialog = new Dialog(context);
        // The content view is set before the window attributes are changed, so the dialog spans
        // the full screen width and sizes its height to the content.
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

// 获取对话框窗口的布局参数
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 设置对话框窗口宽度铺满屏幕
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置对话框窗口高度包裹内容
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 将布局参数应用到对话框窗口
        dialog.getWindow().setAttributes(layoutParams);



        // 设置取消按钮的点击事件
        TextView cancelButton = dialog.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); // 关闭对话框
            }
        });

        // 设置确认按钮的点击事件
        TextView confirmButton = dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); // 关闭对话框
            }
        });

        // 显示对话框
        dialog.show();
    }
}
