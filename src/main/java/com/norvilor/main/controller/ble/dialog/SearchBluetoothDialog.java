/*
 * Shows a scanning dialog with two GIF animations, loaded through Glide with the constructor's
 * context. Back and outside touches are disabled, so the cancel button is the only way the user
 * can close it. That button calls CancleDialog and then dismisses.
 */
package com.norvilor.main.controller.ble.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvilor.main.R;

public class SearchBluetoothDialog extends Dialog {
    Context mcontext;

    public SearchBluetoothDialog(Context mcontext) {
        super(mcontext, R.style.Theme_Transparent);
        this.mcontext = mcontext;
    }

    ImageView first_animation_imageview, second_imageview;
    Button cancle_ble_connect_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_bluetooth_dialog_layout);
        setCancelable(false);//设置不可取消（返回键不关闭）
        setCanceledOnTouchOutside(false);//设置点击屏幕不消失
        cancle_ble_connect_btn = findViewById(R.id.cancle_ble_connect_btn);
        first_animation_imageview = findViewById(R.id.first_animation_imageview);
        second_imageview = findViewById(R.id.second_imageview);
        // This button is the only user path that closes the dialog, because cancelling was turned
        // off just above.
        cancle_ble_connect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss runs. It must already be set through
                // setOnSelectClickListener.
                mSelectListener.CancleDialog();
                dismiss();
            }
        });
        //使用本地gif图片
        Glide.with(mcontext).asGif().
                load(R.mipmap.scanner_device_icon_top).into(first_animation_imageview);
        //使用本地gif图片
        Glide.with(mcontext).asGif().
                load(R.mipmap.scanner_device_icon_bottom).into(second_imageview);
    }

    private OnSelectListener mSelectListener;


    public void setOnSelectClickListener(OnSelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    public interface OnSelectListener {
        void CancleDialog();
    }
}
