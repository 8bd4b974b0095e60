/*
 * Circular avatar view that only forwards the (Context, AttributeSet) inflation constructor to the
 * library CircleImageView, adding nothing else.
 */
package com.norvilor.main.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：直接沿用 de.hdodenhof:circleimageview 的圆形裁剪（Glide 可直接 into）。
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
