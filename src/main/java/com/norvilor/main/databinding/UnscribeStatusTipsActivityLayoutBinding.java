/*
 * Binds unscribe_status_tips_activity_layout: a RelativeLayout root with a LinearLayout, three
 * TextViews, a RelativeLayout and an ImageView exposed as public fields. The static inflate
 * methods create the view tree and delegate to bind, which finds the six children by id in
 * alphabetical order of their names and throws on the first one absent. A binding cannot be
 * changed once built and refers to exactly one inflated tree.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class UnscribeStatusTipsActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout comfirmSubscribeLinearlayout;

  @NonNull
  public final TextView confirmSubscribeAccountTv;

  @NonNull
  public final TextView currentAccountTv;

  @NonNull
  public final TextView customerTv;

  /**
   * A child RelativeLayout, distinct from the root even though both have the same type.
   */
  @NonNull
  public final RelativeLayout verifyBoundTeleTitleRl;

  @NonNull
  public final ImageView warningImageview;

  private UnscribeStatusTipsActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout comfirmSubscribeLinearlayout,
      @NonNull TextView confirmSubscribeAccountTv, @NonNull TextView currentAccountTv,
      @NonNull TextView customerTv, @NonNull RelativeLayout verifyBoundTeleTitleRl,
      @NonNull ImageView warningImageview) {
    this.rootView = rootView;
    this.comfirmSubscribeLinearlayout = comfirmSubscribeLinearlayout;
    this.confirmSubscribeAccountTv = confirmSubscribeAccountTv;
    this.currentAccountTv = currentAccountTv;
    this.customerTv = customerTv;
    this.verifyBoundTeleTitleRl = verifyBoundTeleTitleRl;
    this.warningImageview = warningImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnscribeStatusTipsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnscribeStatusTipsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, so bind always receives the
    // layout's own root whether or not a parent was given.
    View root = inflater.inflate(R.layout.unscribe_status_tips_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnscribeStatusTipsActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any lookup returning null jumps past the constructor call to the throw below; for example if
    // current_account_tv is absent, the two earlier views were found, id holds current_account_tv,
    // and the later three are never searched.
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

      id = R.id.current_account_tv;
      TextView currentAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountTv == null) {
        break missingId;
      }

      id = R.id.customer_tv;
      TextView customerTv = ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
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

      // The root is cast rather than searched for; a different root type fails with
      // ClassCastException, not the missing-view exception.
      return new UnscribeStatusTipsActivityLayoutBinding((RelativeLayout) rootView,
          comfirmSubscribeLinearlayout, confirmSubscribeAccountTv, currentAccountTv, customerTv,
          verifyBoundTeleTitleRl, warningImageview);
    }
    // Runs only after a break; getResourceName expands the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
