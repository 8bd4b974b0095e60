package com.norvilor.main.activity.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norvilor.main.R;

/**
 * Transparent-theme dialog that plays an animated GIF resource and has one confirm button. The
 * button calls the listener's onConfirm and then dismisses. The context passed to the constructor
 * is kept for Glide, and the listener must be set before the button is tapped, as it is called
 * without a null check.
 */
public class IllegalElectrodePromptDialog extends Dialog {
    Context mcontext;
    Button sure_electrode_btn;
    ImageView electrode_imageview;
    private OnclickListener onclickListener;
    public IllegalElectrodePromptDialog(@NonNull Context context) {
        super(context, R.style.Theme_Transparent);
        this.mcontext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.illegal_electrode_prompt_dialo_layout);
        sure_electrode_btn=findViewById(R.id.sure_electrode_btn);
        electrode_imageview=findViewById(R.id.electrode_imageview);
        sure_electrode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickListener.onConfirm();
                dismiss();
            }
        });
        // asGif makes Glide decode the resource as an animated GIF and play it in the image view,
        // not as a still image.
        Glide.with(mcontext)
                .asGif()
                .load(R.mipmap.illegal_electrode_icon)
                .into(electrode_imageview);
    }

    public void setOnClickListener(OnclickListener listener){
        this.onclickListener=listener;
    }

    public interface OnclickListener{
        void onConfirm();
    }
}
