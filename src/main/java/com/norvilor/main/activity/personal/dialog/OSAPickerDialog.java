/*
 * Lets the user pick one of five fixed OSA severity labels in a bottom sheet and passes the chosen
 * label text to a callback on confirm. Each row's click calls updateOSAView with that row's index.
 * That call stores the row's label in oSAType, highlights the row and resets the other four. The
 * confirm button then dismisses the sheet and passes oSAType to the callback; if no row was
 * tapped, the callback receives the initial empty string.
 */
package com.norvilor.main.activity.personal.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilor.main.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class OSAPickerDialog {
    /**
     * Holds the label text of the last selected row. It starts empty and only updateOSAView
     * replaces it. Closing the sheet does not reset it, so reopening the same instance and
     * confirming reports the earlier choice.
     */
    private String oSAType = "";
    /**
     * Index n in each of these three groups belongs to the same row: the row view takes the click,
     * the text view holds the label, and the image view is the selected marker.
     */
    private ImageView osa_type_0_iv, osa_type_1_iv, osa_type_2_iv, osa_type_3_iv, osa_type_4_iv;
    private TextView osa_type_0_tv, osa_type_1_tv, osa_type_2_tv, osa_type_3_tv, osa_type_4_tv;
    private View osa_type_0_rl, osa_type_1_rl, osa_type_2_rl, osa_type_3_rl, osa_type_4_rl;
    /**
     * Created once in the constructor and reused by every later show call, so the views and
     * selection state persist across showings.
     */
    private final BottomSheetDialog bottomDialog;
    public OSAPickerDialog(Context context, OSAPickerCallback osaPickerCallback) {
        bottomDialog = new BottomSheetDialog(context,R.style.Theme_Transparent);
        bottomDialog.setContentView(R.layout.select_osa_type_layout);
        bottomDialog.setCancelable(true);

        // Every id looked up from here on must exist in select_osa_type_layout, because each
        // result is used directly.
        View confirmView = bottomDialog.findViewById(R.id.osa_confirm_tv);
        View cancleView = bottomDialog.findViewById(R.id.osa_cancle_tv);
        cancleView.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });

        // Only confirm delivers a value: cancel, back and other dismissals close the sheet without
        // calling the callback. Here the sheet is dismissed first and the callback runs
        // afterwards.
        confirmView.setOnClickListener(v -> {
            bottomDialog.dismiss();
            osaPickerCallback.setOSAType(oSAType);
        });

        // 0
        osa_type_0_rl = bottomDialog.findViewById(R.id.osa_type_0_rl);
        osa_type_0_tv = bottomDialog.findViewById(R.id.osa_type_0_tv);
        // This text is also the value that gets reported, because updateOSAView reads it back with
        // getText; changing the label changes what the callback receives.
        osa_type_0_tv.setText("原发性鼾症（AHI<5）");
        osa_type_0_iv = bottomDialog.findViewById(R.id.osa_type_0_iv);
        osa_type_0_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置选中效果

                updateOSAView(context,0);



            }
        });

        // 1
        osa_type_1_rl = bottomDialog.findViewById(R.id.osa_type_1_rl);
        osa_type_1_tv = bottomDialog.findViewById(R.id.osa_type_1_tv);
        osa_type_1_tv.setText("轻度OSA（5≤AHI<15）");
        osa_type_1_iv = bottomDialog.findViewById(R.id.osa_type_1_iv);
        osa_type_1_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置选中效果

                updateOSAView(context,1);

            }
        });

        // 2
        osa_type_2_rl = bottomDialog.findViewById(R.id.osa_type_2_rl);
        osa_type_2_tv = bottomDialog.findViewById(R.id.osa_type_2_tv);
        osa_type_2_tv.setText("中度OSA（15≤AHI<30）");
        osa_type_2_iv = bottomDialog.findViewById(R.id.osa_type_2_iv);
        osa_type_2_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置选中效果

                updateOSAView(context,2);

            }
        });

        // 3
        osa_type_3_rl = bottomDialog.findViewById(R.id.osa_type_3_rl);
        osa_type_3_tv = bottomDialog.findViewById(R.id.osa_type_3_tv);
        osa_type_3_tv.setText("重度OSA（AHI≥30）");
        osa_type_3_iv = bottomDialog.findViewById(R.id.osa_type_3_iv);
        osa_type_3_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOSAView(context,3);
            }
        });

        // 4
        osa_type_4_rl = bottomDialog.findViewById(R.id.osa_type_4_rl);
        osa_type_4_tv = bottomDialog.findViewById(R.id.osa_type_4_tv);
        osa_type_4_tv.setText("OSA严重程度未知");
        osa_type_4_iv = bottomDialog.findViewById(R.id.osa_type_4_iv);
        osa_type_4_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOSAView(context,4);
            }
        });

    }

    /**
     * Applies a selection by index. The chosen row's label is copied into oSAType, its text takes
     * the confirm colour and its marker becomes visible. Every other row gets the white_90 colour
     * and a hidden marker. For example, id 2 stores the third label, shows marker 2 and hides
     * markers 0, 1, 3 and 4. Each branch sets all five rows, so the result does not depend on the
     * previous selection. An id outside 0 to 4 matches no branch and leaves everything unchanged.
     */
    public void updateOSAView(Context context, int id) {
        if (id == 0) {
            oSAType = osa_type_0_tv.getText().toString(); // 赋予中间变量 选中的信息

            // Colours are resolved from the context passed in by the row listener. The same two
            // colours are used in every branch: sure_btn_text_color for the selected row and
            // white_90 for the rest.
            osa_type_0_tv.setTextColor(context.getResources().getColor(R.color.sure_btn_text_color));
            osa_type_0_iv.setVisibility(View.VISIBLE);
            osa_type_1_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_1_iv.setVisibility(View.GONE);
            osa_type_2_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_2_iv.setVisibility(View.GONE);
            osa_type_3_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_3_iv.setVisibility(View.GONE);
            osa_type_4_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_4_iv.setVisibility(View.GONE);
        } else if (id == 1) {

            osa_type_0_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_0_iv.setVisibility(View.GONE);

            oSAType = osa_type_1_tv.getText().toString(); // 赋予中间变量 选中的信息

            osa_type_1_tv.setTextColor(context.getResources().getColor(R.color.sure_btn_text_color));
            osa_type_1_iv.setVisibility(View.VISIBLE);
            osa_type_2_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_2_iv.setVisibility(View.GONE);
            osa_type_3_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_3_iv.setVisibility(View.GONE);
            osa_type_4_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_4_iv.setVisibility(View.GONE);
        } else if (id == 2) {

            osa_type_0_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_0_iv.setVisibility(View.GONE);
            osa_type_1_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_1_iv.setVisibility(View.GONE);

            oSAType = osa_type_2_tv.getText().toString(); // 赋予中间变量 选中的信息

            osa_type_2_tv.setTextColor(context.getResources().getColor(R.color.sure_btn_text_color));
            osa_type_2_iv.setVisibility(View.VISIBLE);
            osa_type_3_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_3_iv.setVisibility(View.GONE);
            osa_type_4_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_4_iv.setVisibility(View.GONE);
        }  else if (id == 3) {

            osa_type_0_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_0_iv.setVisibility(View.GONE);
            osa_type_1_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_1_iv.setVisibility(View.GONE);
            osa_type_2_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_2_iv.setVisibility(View.GONE);

            oSAType = osa_type_3_tv.getText().toString(); // 赋予中间变量 选中的信息

            osa_type_3_tv.setTextColor(context.getResources().getColor(R.color.sure_btn_text_color));
            osa_type_3_iv.setVisibility(View.VISIBLE);
            osa_type_4_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_4_iv.setVisibility(View.GONE);
        } else if (id ==4) {
            osa_type_0_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_0_iv.setVisibility(View.GONE);
            osa_type_1_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_1_iv.setVisibility(View.GONE);
            osa_type_2_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_2_iv.setVisibility(View.GONE);
            osa_type_3_tv.setTextColor(context.getResources().getColor(R.color.white_90));
            osa_type_3_iv.setVisibility(View.GONE);

            oSAType = osa_type_4_tv.getText().toString(); // 赋予中间变量 选中的信息

            osa_type_4_tv.setTextColor(context.getResources().getColor(R.color.sure_btn_text_color));
            osa_type_4_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A call while the sheet is already visible does nothing. Because the sheet built in the
     * constructor is reused, its earlier highlight and oSAType remain.
     */
    public void show() {
        if (bottomDialog != null) {
            if (!bottomDialog.isShowing()) {
                bottomDialog.show();
            }
        }
    }

    // 确认 OSA 状态信息的 回调
    public interface OSAPickerCallback {
        /**
         * Called once per confirm tap with the stored label; the label is an empty string if no
         * row was chosen.
         */
        void setOSAType(String oSAType);
    }
}
