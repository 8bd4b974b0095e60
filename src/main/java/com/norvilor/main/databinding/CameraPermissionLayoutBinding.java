/*
 * Provides typed access to the camera_permission_layout views: three TextViews and two Buttons
 * under a RelativeLayout root. inflate inflates the layout and optionally adds it to parent, and
 * then bind fetches each child by id. Only a complete set reaches the private constructor, so
 * every public field is a non-null view of that one tree.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class CameraPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fullVersionTv;

  @NonNull
  public final Button notAgreeBtn;

  @NonNull
  public final TextView privateAgrementDialogTipsTv;

  @NonNull
  public final Button registerAgreeBtn;

  @NonNull
  public final TextView wenxingTipsTv;

  /**
   * Called only from bind, after all five lookups have succeeded and the root has been cast.
   */
  private CameraPermissionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fullVersionTv, @NonNull Button notAgreeBtn,
      @NonNull TextView privateAgrementDialogTipsTv, @NonNull Button registerAgreeBtn,
      @NonNull TextView wenxingTipsTv) {
    this.rootView = rootView;
    this.fullVersionTv = fullVersionTv;
    this.notAgreeBtn = notAgreeBtn;
    this.privateAgrementDialogTipsTv = privateAgrementDialogTipsTv;
    this.registerAgreeBtn = registerAgreeBtn;
    this.wenxingTipsTv = wenxingTipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the no-parent case: the root comes back unattached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's third argument is fixed at false; attachToParent is applied by the addView
    // that follows instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.full_version_tv;
      TextView fullVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (fullVersionTv == null) {
        break missingId;
      }

      id = R.id.not_agree_btn;
      Button notAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeBtn == null) {
        break missingId;
      }

      id = R.id.private_agrement_dialog_tips_tv;
      TextView privateAgrementDialogTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (privateAgrementDialogTipsTv == null) {
        break missingId;
      }

      id = R.id.register_agree_btn;
      Button registerAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreeBtn == null) {
        break missingId;
      }

      id = R.id.wenxing_tips_tv;
      TextView wenxingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (wenxingTipsTv == null) {
        break missingId;
      }

      // At this point all five locals are non-null; a root that is not a RelativeLayout still
      // fails on this cast with ClassCastException.
      return new CameraPermissionLayoutBinding((RelativeLayout) rootView, fullVersionTv,
          notAgreeBtn, privateAgrementDialogTipsTv, registerAgreeBtn, wenxingTipsTv);
    }
    // Example: if register_agree_btn is absent, the first three lookups pass, id holds
    // R.id.register_agree_btn at the break, and wenxing_tips_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
