/*
 * Gives typed access to six child views of the user_agreement_tips_layout resource: two buttons
 * and four text views. Both inflate overloads end in bind, which looks up each view by id under
 * the root and only then calls the private constructor, so no instance is built with a null field.
 * A view absent from the layout makes bind throw a NullPointerException whose message carries that
 * view's resource name.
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

public final class UserAgreementTipsLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a RelativeLayout, the type bind casts the root
   * to.
   */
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
  public final TextView userAgrementTv;

  @NonNull
  public final TextView wenxingTipsTv;

  private UserAgreementTipsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fullVersionTv, @NonNull Button notAgreeBtn,
      @NonNull TextView privateAgrementDialogTipsTv, @NonNull Button registerAgreeBtn,
      @NonNull TextView userAgrementTv, @NonNull TextView wenxingTipsTv) {
    this.rootView = rootView;
    this.fullVersionTv = fullVersionTv;
    this.notAgreeBtn = notAgreeBtn;
    this.privateAgrementDialogTipsTv = privateAgrementDialogTipsTv;
    this.registerAgreeBtn = registerAgreeBtn;
    this.userAgrementTv = userAgrementTv;
    this.wenxingTipsTv = wenxingTipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreementTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which gives a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; passing parent here only lets
    // the inflater build fitting layout params.
    View root = inflater.inflate(R.layout.user_agreement_tips_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementTipsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Order matters only for the error message: if both not_agree_btn and register_agree_btn are
    // missing, the break happens at not_agree_btn, the second lookup, so that is the id reported.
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

      id = R.id.user_agrement_tv;
      TextView userAgrementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgrementTv == null) {
        break missingId;
      }

      id = R.id.wenxing_tips_tv;
      TextView wenxingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (wenxingTipsTv == null) {
        break missingId;
      }

      // All six lookups have passed; casting rootView assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new UserAgreementTipsLayoutBinding((RelativeLayout) rootView, fullVersionTv, notAgreeBtn,
          privateAgrementDialogTipsTv, registerAgreeBtn, userAgrementTv, wenxingTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
