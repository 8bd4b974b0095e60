/*
 * Holds typed references to the boolue_tooth_tips_dialog_layout views: an ImageView, two TextViews
 * and two Buttons under a RelativeLayout root. Callers get it through inflate, which inflates and
 * optionally attaches the tree before delegating to bind. They can also call bind directly on a
 * tree inflated elsewhere. Both paths end in the same id checks and private constructor.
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

public final class BoolueToothTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blueIconImageview;

  @NonNull
  public final TextView blueNotOpenTipsTextview;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView warmTipsTextview;

  /**
   * Stores the views exactly as bind found them; there is no check here, so it relies on bind
   * having rejected nulls.
   */
  private BoolueToothTipsDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blueIconImageview, @NonNull TextView blueNotOpenTipsTextview,
      @NonNull Button cancleBtn, @NonNull Button confirmBtn, @NonNull TextView warmTipsTextview) {
    this.rootView = rootView;
    this.blueIconImageview = blueIconImageview;
    this.blueNotOpenTipsTextview = blueNotOpenTipsTextview;
    this.cancleBtn = cancleBtn;
    this.confirmBtn = confirmBtn;
    this.warmTipsTextview = warmTipsTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoolueToothTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // After this overload the root returned by getRoot has no parent, so it can be added to any
    // container that accepts an unparented view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoolueToothTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boolue_tooth_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoolueToothTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each id is written into id before its lookup, so a break leaves id pointing at the view
      // that was not found, for example id = R.id.cancle_btn when only cancle_btn is absent.
      id = R.id.blue_icon_imageview;
      ImageView blueIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (blueIconImageview == null) {
        break missingId;
      }

      id = R.id.blue_not_open_tips_textview;
      TextView blueNotOpenTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (blueNotOpenTipsTextview == null) {
        break missingId;
      }

      id = R.id.cancle_btn;
      Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.warm_tips_textview;
      TextView warmTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (warmTipsTextview == null) {
        break missingId;
      }

      // A missing child is reported before a wrong root type, because this cast comes last and
      // throws ClassCastException only when every id was found.
      return new BoolueToothTipsDialogLayoutBinding((RelativeLayout) rootView, blueIconImageview,
          blueNotOpenTipsTextview, cancleBtn, confirmBtn, warmTipsTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
