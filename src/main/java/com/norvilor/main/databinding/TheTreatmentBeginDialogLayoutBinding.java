/*
 * Holds the views of one inflated layout as public final fields: a RelativeLayout root and eight
 * descendant views, among them a CircleProgressBar. inflate builds the tree from
 * R.layout.the_treatment_begin_dialog_layout and passes it to bind. bind looks up each id in order
 * and throws a NullPointerException naming the first one that is absent; if all are found, it
 * builds a holder whose fields never change.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.view.CircleProgressBar;

public final class TheTreatmentBeginDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blueNotOpenTipsTextview;

  @NonNull
  public final ImageView closeDialogImageview;

  @NonNull
  public final ImageView connectDeviceIconImageview;

  @NonNull
  public final TextView counterTimeTv;

  @NonNull
  public final RelativeLayout dialogBgRl;

  /**
   * Typed as CircleProgressBar, so the view under R.id.dialog_progressBar must be of that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressBar dialogProgressBar;

  @NonNull
  public final TextView reapeatBtnTipsTextview;

  @NonNull
  public final TextView warmTipsTextview;

  /**
   * Private, and bind is its only caller, so all eight views are already non-null when it runs.
   */
  private TheTreatmentBeginDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blueNotOpenTipsTextview, @NonNull ImageView closeDialogImageview,
      @NonNull ImageView connectDeviceIconImageview, @NonNull TextView counterTimeTv,
      @NonNull RelativeLayout dialogBgRl, @NonNull CircleProgressBar dialogProgressBar,
      @NonNull TextView reapeatBtnTipsTextview, @NonNull TextView warmTipsTextview) {
    this.rootView = rootView;
    this.blueNotOpenTipsTextview = blueNotOpenTipsTextview;
    this.closeDialogImageview = closeDialogImageview;
    this.connectDeviceIconImageview = connectDeviceIconImageview;
    this.counterTimeTv = counterTimeTv;
    this.dialogBgRl = dialogBgRl;
    this.dialogProgressBar = dialogProgressBar;
    this.reapeatBtnTipsTextview = reapeatBtnTipsTextview;
    this.warmTipsTextview = warmTipsTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TheTreatmentBeginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The root is inflated detached and then added, so
   * bind always receives the layout's own RelativeLayout.
   */
  @NonNull
  public static TheTreatmentBeginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.the_treatment_begin_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast. The lookups stop at the first absent id,
   * so if both close_dialog_imageview and warm_tips_textview are missing, only
   * close_dialog_imageview is named.
   */
  @NonNull
  public static TheTreatmentBeginDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blue_not_open_tips_textview;
      TextView blueNotOpenTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (blueNotOpenTipsTextview == null) {
        break missingId;
      }

      id = R.id.close_dialog_imageview;
      ImageView closeDialogImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImageview == null) {
        break missingId;
      }

      id = R.id.connect_device_icon_imageview;
      ImageView connectDeviceIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceIconImageview == null) {
        break missingId;
      }

      id = R.id.counter_time_tv;
      TextView counterTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTimeTv == null) {
        break missingId;
      }

      id = R.id.dialog_bg_rl;
      RelativeLayout dialogBgRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgRl == null) {
        break missingId;
      }

      id = R.id.dialog_progressBar;
      CircleProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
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

      return new TheTreatmentBeginDialogLayoutBinding((RelativeLayout) rootView,
          blueNotOpenTipsTextview, closeDialogImageview, connectDeviceIconImageview,
          counterTimeTv, dialogBgRl, dialogProgressBar, reapeatBtnTipsTextview, warmTipsTextview);
    }
    // Reached only by a break, with id still set to the id that was not found; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
