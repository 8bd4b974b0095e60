/*
 * Binds the confirm_subscribe_activity_layout resource, exposing six required children as final
 * typed fields, among them a LinearLayout, a Button and an ImageView. inflate creates the view
 * tree and delegates to bind, so both ways of creating a binding share one lookup and one failure
 * mode. bind either returns a holder with every field non-null or throws before any holder exists.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ConfirmSubscribeActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout comfirmSubscribeLinearlayout;

  @NonNull
  public final TextView confirmSubscribeAccountTv;

  @NonNull
  public final Button confirmSubscribeBtn;

  @NonNull
  public final TextView currentAccountTv;

  @NonNull
  public final RelativeLayout verifyBoundTeleTitleRl;

  @NonNull
  public final ImageView warningImageview;

  private ConfirmSubscribeActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout comfirmSubscribeLinearlayout,
      @NonNull TextView confirmSubscribeAccountTv, @NonNull Button confirmSubscribeBtn,
      @NonNull TextView currentAccountTv, @NonNull RelativeLayout verifyBoundTeleTitleRl,
      @NonNull ImageView warningImageview) {
    this.rootView = rootView;
    this.comfirmSubscribeLinearlayout = comfirmSubscribeLinearlayout;
    this.confirmSubscribeAccountTv = confirmSubscribeAccountTv;
    this.confirmSubscribeBtn = confirmSubscribeBtn;
    this.currentAccountTv = currentAccountTv;
    this.verifyBoundTeleTitleRl = verifyBoundTeleTitleRl;
    this.warningImageview = warningImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmSubscribeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmSubscribeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, and attaching is left to the branch below, so
    // the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.confirm_subscribe_activity_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmSubscribeActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Leaving the block by break bypasses the return, so reaching the lines after it always means
    // a lookup came back null.
    missingId: {
      id = R.id.comfirm_subscribe_linearlayout;
      LinearLayout comfirmSubscribeLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (comfirmSubscribeLinearlayout == null) {
        break missingId;
      }

      id = R.id.confirm_subscribe_account_tv;
      TextView confirmSubscribeAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubscribeAccountTv == null) {
        break missingId;
      }

      id = R.id.confirm_subscribe_btn;
      // A view found under this id must be a Button, because the generic result is cast on
      // assignment and a different view type throws ClassCastException.
      Button confirmSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.current_account_tv;
      TextView currentAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountTv == null) {
        break missingId;
      }

      id = R.id.verify_bound_tele_title_rl;
      RelativeLayout verifyBoundTeleTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (verifyBoundTeleTitleRl == null) {
        break missingId;
      }

      id = R.id.warning_imageview;
      ImageView warningImageview = ViewBindings.findChildViewById(rootView, id);
      if (warningImageview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a tree whose top view has that
      // type.
      return new ConfirmSubscribeActivityLayoutBinding((RelativeLayout) rootView,
          comfirmSubscribeLinearlayout, confirmSubscribeAccountTv, confirmSubscribeBtn,
          currentAccountTv, verifyBoundTeleTitleRl, warningImageview);
    }
    // A tree lacking only warning_imageview passes the first five checks and breaks at the sixth.
    // The message then names warning_imageview, with the package and type prefix that
    // getResourceName adds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
