/*
 * Gives typed access to the views of the unsubscribe_activity_layout resource. Either inflate
 * method inflates the layout and passes its root to bind. bind looks up eight child views by id
 * and hands them, with the root, to the private constructor, so an instance is only built when all
 * eight are found. A missing view stops bind with a NullPointerException naming its resource id,
 * and a root that is not a RelativeLayout fails at the cast.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class UnsubscribeActivityLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; its RelativeLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeSubscribeAccountTv;

  @NonNull
  public final TextView tipsFourTv;

  @NonNull
  public final TextView tipsOneTv;

  @NonNull
  public final TextView tipsThreeTv;

  @NonNull
  public final TextView tipsTwoTv;

  @NonNull
  public final LinearLayout unscribeAccountLinearlayout;

  @NonNull
  public final Button unsubcribeBtn;

  @NonNull
  public final RelativeLayout unsubscribeTitleRl;

  /**
   * Private so that bind is the only way to build an instance; it stores views bind has already
   * found and does not check them again.
   */
  private UnsubscribeActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreeSubscribeAccountTv, @NonNull TextView tipsFourTv,
      @NonNull TextView tipsOneTv, @NonNull TextView tipsThreeTv, @NonNull TextView tipsTwoTv,
      @NonNull LinearLayout unscribeAccountLinearlayout, @NonNull Button unsubcribeBtn,
      @NonNull RelativeLayout unsubscribeTitleRl) {
    this.rootView = rootView;
    this.agreeSubscribeAccountTv = agreeSubscribeAccountTv;
    this.tipsFourTv = tipsFourTv;
    this.tipsOneTv = tipsOneTv;
    this.tipsThreeTv = tipsThreeTv;
    this.tipsTwoTv = tipsTwoTv;
    this.unscribeAccountLinearlayout = unscribeAccountLinearlayout;
    this.unsubcribeBtn = unsubcribeBtn;
    this.unsubscribeTitleRl = unsubscribeTitleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubscribeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubscribeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than parent, and bind
    // needs that root; parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.unsubscribe_activity_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubscribeActivityLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in this order and id is overwritten before each one, so a break leaves id on the
    // first view not found. If both tips_four_tv and tips_one_tv are absent, the message names
    // tips_four_tv because it is checked earlier.
    missingId: {
      id = R.id.agree_subscribe_account_tv;
      TextView agreeSubscribeAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeSubscribeAccountTv == null) {
        break missingId;
      }

      id = R.id.tips_four_tv;
      TextView tipsFourTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsFourTv == null) {
        break missingId;
      }

      id = R.id.tips_one_tv;
      TextView tipsOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsOneTv == null) {
        break missingId;
      }

      id = R.id.tips_three_tv;
      TextView tipsThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsThreeTv == null) {
        break missingId;
      }

      id = R.id.tips_two_tv;
      TextView tipsTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTwoTv == null) {
        break missingId;
      }

      id = R.id.unscribe_account_linearlayout;
      LinearLayout unscribeAccountLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (unscribeAccountLinearlayout == null) {
        break missingId;
      }

      id = R.id.unsubcribe_btn;
      Button unsubcribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (unsubcribeBtn == null) {
        break missingId;
      }

      id = R.id.unsubscribe_title_rl;
      RelativeLayout unsubscribeTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTitleRl == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new UnsubscribeActivityLayoutBinding((RelativeLayout) rootView,
          agreeSubscribeAccountTv, tipsFourTv, tipsOneTv, tipsThreeTv, tipsTwoTv,
          unscribeAccountLinearlayout, unsubcribeBtn, unsubscribeTitleRl);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
