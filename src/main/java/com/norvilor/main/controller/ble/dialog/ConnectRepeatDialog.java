/*
 * Shows an animated GIF with reconnect and cancel buttons. Each button only forwards the click to
 * the listener and does not dismiss the dialog, so closing it is up to the listener's owner.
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

public class ConnectRepeatDialog extends Dialog {

    Button confirm_connect_btn, cancle_connect_btn;
    Context mcontext;
    ImageView connect_device_icon_imageview;

    /**
     * The context is kept because Glide needs one in initView, after construction.
     */
    public ConnectRepeatDialog(Context mcontext) {
        super(mcontext, R.style.Theme_Transparent);
        this.mcontext = mcontext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.connect_repeat_dialog_layout);

        initView();
    }

    /**
     * Called from onCreate after setContentView. Calling it earlier would make findViewById return
     * null.
     */
    public void initView() {
        confirm_connect_btn = findViewById(R.id.confirm_connect_btn);
        cancle_connect_btn = findViewById(R.id.cancle_connect_btn);
        connect_device_icon_imageview = findViewById(R.id.connect_device_icon_imageview);
        // asGif makes Glide decode the resource as an animated GIF and play it in the image view.
        Glide.with(mcontext).asGif().
                load(R.mipmap.repeat_connect_device_icon).into(connect_device_icon_imageview);
        confirm_connect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here. The listener decides whether to dismiss it or leave
                // it showing.
                onSelectListener.RepeatConnect();
            }
        });
        cancle_connect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.Cancle();
            }
        });
    }

    private OnSelectListener onSelectListener;


    public void OnSelectedListemer(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void RepeatConnect();

        void Cancle();
    }
}
