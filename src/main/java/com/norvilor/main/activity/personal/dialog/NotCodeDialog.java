/*
 * Builds and shows a full-screen popup from its constructor, with a close icon that dismisses it
 * and a tappable area whose tap goes to a DialogListener. The window actually shown is a separate
 * PopupWindow held in the popupWindow field, not this object. Closing therefore goes through the
 * close icon or disimissPop, both of which dismiss that inner window.
 */
package com.norvilor.main.activity.personal.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norvilor.main.R;

public class NotCodeDialog extends PopupWindow {
    PopupWindow popupWindow;
    RelativeLayout not_get_qr_code_rl;
    private DialogListener listener;
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
    public NotCodeDialog(Context context) {
        super(context);


        // 使用 LayoutInflater 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.not_code_dialog, null, false);
        // 初始化 PopupWindow
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置 PopupWindow 的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部关闭 PopupWindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        ImageView cancle_iamgeview = popupView.findViewById(R.id.cancle_iamgeview);
        not_get_qr_code_rl = popupView.findViewById(R.id.not_get_qr_code_rl);
        cancle_iamgeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup is already showing when the constructor returns, and setListener can only be
        // called after that, so a tap may arrive with no listener.
        not_get_qr_code_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on this area does nothing and the popup stays open.
                if (listener != null) {
                    listener.onButtonClicked(); // 回调点击事件
                }

            }
        });

        // 显示 PopupWindow
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 添加 监听 ， 监听 popup 上的事件。
     */
    public interface DialogListener{
        void onButtonClicked();
    }

    /**
     * Dismisses the inner popup that the constructor showed; this object's own window was never
     * shown.
     */
    public void disimissPop(){
        popupWindow.dismiss();
    }
}
