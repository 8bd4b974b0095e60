/*
 * Binds the connect_repeat_dialog_layout resource, which holds two buttons, an image and three
 * text views, to final typed fields. Both inflate overloads end in bind, the only place that
 * resolves children and the only caller of the private constructor. A holder therefore exists only
 * once all six lookups have succeeded.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ConnectRepeatDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the RelativeLayout passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blueNotOpenTipsTextview;

  @NonNull
  public final Button cancleConnectBtn;

  @NonNull
  public final Button confirmConnectBtn;

  @NonNull
  public final ImageView connectDeviceIconImageview;

  @NonNull
  public final TextView reapeatBtnTipsTextview;

  @NonNull
  public final TextView warmTipsTextview;

  private ConnectRepeatDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blueNotOpenTipsTextview, @NonNull Button cancleConnectBtn,
      @NonNull Button confirmConnectBtn, @NonNull ImageView connectDeviceIconImageview,
      @NonNull TextView reapeatBtnTipsTextview, @NonNull TextView warmTipsTextview) {
    this.rootView = rootView;
    this.blueNotOpenTipsTextview = blueNotOpenTipsTextview;
    this.cancleConnectBtn = cancleConnectBtn;
    this.confirmConnectBtn = confirmConnectBtn;
    this.connectDeviceIconImageview = connectDeviceIconImageview;
    this.reapeatBtnTipsTextview = reapeatBtnTipsTextview;
    this.warmTipsTextview = warmTipsTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectRepeatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectRepeatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because a true flag would make inflate return
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.connect_repeat_dialog_layout, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectRepeatDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Each null result breaks out of this labeled block; the return at its end is reached only
    // when none did.
    missingId: {
      id = R.id.blue_not_open_tips_textview;
      TextView blueNotOpenTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (blueNotOpenTipsTextview == null) {
        break missingId;
      }

      id = R.id.cancle_connect_btn;
      Button cancleConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleConnectBtn == null) {
        break missingId;
      }

      id = R.id.confirm_connect_btn;
      Button confirmConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmConnectBtn == null) {
        break missingId;
      }

      id = R.id.connect_device_icon_imageview;
      ImageView connectDeviceIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceIconImageview == null) {
        break missingId;
      }

      id = R.id.reapeat_btn_tips_textview;
      TextView reapeatBtnTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (reapeatBtnTipsTextview == null) {
        break missingId;
      }

      id = R.id.warm_tips_textview;
      TextView warmTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (warmTipsTextview == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a RelativeLayout, even though every
      // child was found.
      return new ConnectRepeatDialogLayoutBinding((RelativeLayout) rootView,
          blueNotOpenTipsTextview, cancleConnectBtn, confirmConnectBtn, connectDeviceIconImageview,
          reapeatBtnTipsTextview, warmTipsTextview);
    }
    // id keeps its last assignment. If both reapeat_btn_tips_textview and warm_tips_textview are
    // absent, the break happens at reapeat_btn_tips_textview, so that name is resolved and put in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
