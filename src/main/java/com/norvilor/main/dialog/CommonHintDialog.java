/*
 * A one-button notice dialog showing a title, two lines of text and a button label, all taken from
 * the constructor; the short constructor falls back to a default title and a default button label.
 * onCreate binds the stored strings to the layout views and passes the button tap to the
 * OnSelectListener. That listener must be registered before the tap, because no null check is
 * made.
 */
package com.norvilor.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvilor.main.R;

public class CommonHintDialog extends Dialog {

    private OnSelectListener mSelectListener;
    /**
     * Default title, replaced only by the five-argument constructor.
     */
    String textTitle ="温馨提示";
    String textsecond;
    String textthird;
    String textOKBtn;
    TextView title_textview;
    TextView title_second_textview;
    TextView title_third_textview;
    Button ok_btn;
    public CommonHintDialog(Context context, String second,String third) {
        super(context, R.style.SlideDialog);
        this.textsecond = second;
        this.textthird = third;
        this.textOKBtn="知道了";
    }
    public CommonHintDialog(Context context, String title,String second,String third,String okbtn) {
        super(context, R.style.SlideDialog);
        this.textTitle = title;
        this.textsecond = second;
        this.textthird = third;
        this.textOKBtn=okbtn;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_hint_dialog_layout);

        title_textview = findViewById(R.id.title_textview);
        title_second_textview = findViewById(R.id.title_second_textview);
        title_third_textview = findViewById(R.id.title_third_textview);
        title_textview.setText(textTitle);
        title_second_textview.setText(textsecond);
        title_third_textview.setText(textthird);

        ok_btn = findViewById(R.id.ok_btn);
        ok_btn.setText(textOKBtn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectListener.Confirm();
            }
        });

        // Neither the back key nor a touch outside closes the dialog, so the listener's Confirm
        // must call dismiss for it to go away.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    public void setOnSelectClickListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void Confirm();
    }
}
