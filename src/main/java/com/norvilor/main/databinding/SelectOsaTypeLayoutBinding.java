/*
 * Binds the select_osa_type layout: a LinearLayout root with two text views and five numbered
 * groups, 0 through 4, each made of a RelativeLayout, an ImageView and a TextView. bind resolves
 * all seventeen children by id and passes them to the private constructor, which stores them in
 * public final fields. The inflate overloads only produce the root before calling bind, so every
 * binding, however made, has all seventeen children present.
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

public final class SelectOsaTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView osaCancleTv;

  @NonNull
  public final TextView osaConfirmTv;

  /**
   * Each numbered group is three separate fields; this class offers no indexed access over the
   * five groups.
   */
  @NonNull
  public final ImageView osaType0Iv;

  @NonNull
  public final RelativeLayout osaType0Rl;

  @NonNull
  public final TextView osaType0Tv;

  @NonNull
  public final ImageView osaType1Iv;

  @NonNull
  public final RelativeLayout osaType1Rl;

  @NonNull
  public final TextView osaType1Tv;

  @NonNull
  public final ImageView osaType2Iv;

  @NonNull
  public final RelativeLayout osaType2Rl;

  @NonNull
  public final TextView osaType2Tv;

  @NonNull
  public final ImageView osaType3Iv;

  @NonNull
  public final RelativeLayout osaType3Rl;

  @NonNull
  public final TextView osaType3Tv;

  @NonNull
  public final ImageView osaType4Iv;

  @NonNull
  public final RelativeLayout osaType4Rl;

  @NonNull
  public final TextView osaType4Tv;

  /**
   * Parameter order must match the call at the end of bind exactly, since many arguments share a
   * type and a swap would still compile.
   */
  private SelectOsaTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView osaCancleTv, @NonNull TextView osaConfirmTv,
      @NonNull ImageView osaType0Iv, @NonNull RelativeLayout osaType0Rl,
      @NonNull TextView osaType0Tv, @NonNull ImageView osaType1Iv,
      @NonNull RelativeLayout osaType1Rl, @NonNull TextView osaType1Tv,
      @NonNull ImageView osaType2Iv, @NonNull RelativeLayout osaType2Rl,
      @NonNull TextView osaType2Tv, @NonNull ImageView osaType3Iv,
      @NonNull RelativeLayout osaType3Rl, @NonNull TextView osaType3Tv,
      @NonNull ImageView osaType4Iv, @NonNull RelativeLayout osaType4Rl,
      @NonNull TextView osaType4Tv) {
    this.rootView = rootView;
    this.osaCancleTv = osaCancleTv;
    this.osaConfirmTv = osaConfirmTv;
    this.osaType0Iv = osaType0Iv;
    this.osaType0Rl = osaType0Rl;
    this.osaType0Tv = osaType0Tv;
    this.osaType1Iv = osaType1Iv;
    this.osaType1Rl = osaType1Rl;
    this.osaType1Tv = osaType1Tv;
    this.osaType2Iv = osaType2Iv;
    this.osaType2Rl = osaType2Rl;
    this.osaType2Tv = osaType2Tv;
    this.osaType3Iv = osaType3Iv;
    this.osaType3Rl = osaType3Rl;
    this.osaType3Tv = osaType3Tv;
    this.osaType4Iv = osaType4Iv;
    this.osaType4Rl = osaType4Rl;
    this.osaType4Tv = osaType4Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOsaTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOsaTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, while the false third argument keeps
    // inflate from attaching; addView below does that only on request, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.select_osa_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOsaTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first two lookups cover the lone text views; the rest walk the groups from 0 to 4, iv,
      // rl, tv in each.
      id = R.id.osa_cancle_tv;
      TextView osaCancleTv = ViewBindings.findChildViewById(rootView, id);
      if (osaCancleTv == null) {
        break missingId;
      }

      id = R.id.osa_confirm_tv;
      TextView osaConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (osaConfirmTv == null) {
        break missingId;
      }

      // In each group the ImageView is looked up before its RelativeLayout and TextView, so for
      // group 0 a missing osa_type_0_iv is reported even if the other two are also absent.
      id = R.id.osa_type_0_iv;
      ImageView osaType0Iv = ViewBindings.findChildViewById(rootView, id);
      if (osaType0Iv == null) {
        break missingId;
      }

      id = R.id.osa_type_0_rl;
      RelativeLayout osaType0Rl = ViewBindings.findChildViewById(rootView, id);
      if (osaType0Rl == null) {
        break missingId;
      }

      id = R.id.osa_type_0_tv;
      TextView osaType0Tv = ViewBindings.findChildViewById(rootView, id);
      if (osaType0Tv == null) {
        break missingId;
      }

      id = R.id.osa_type_1_iv;
      ImageView osaType1Iv = ViewBindings.findChildViewById(rootView, id);
      if (osaType1Iv == null) {
        break missingId;
      }

      id = R.id.osa_type_1_rl;
      RelativeLayout osaType1Rl = ViewBindings.findChildViewById(rootView, id);
      if (osaType1Rl == null) {
        break missingId;
      }

      id = R.id.osa_type_1_tv;
      TextView osaType1Tv = ViewBindings.findChildViewById(rootView, id);
      if (osaType1Tv == null) {
        break missingId;
      }

      id = R.id.osa_type_2_iv;
      ImageView osaType2Iv = ViewBindings.findChildViewById(rootView, id);
      if (osaType2Iv == null) {
        break missingId;
      }

      // Worked case: with groups 0 and 1 complete and osa_type_2_iv found, a missing osa_type_2_rl
      // breaks here; id names it in the message and the remaining seven lookups never run.
      id = R.id.osa_type_2_rl;
      RelativeLayout osaType2Rl = ViewBindings.findChildViewById(rootView, id);
      if (osaType2Rl == null) {
        break missingId;
      }

      id = R.id.osa_type_2_tv;
      TextView osaType2Tv = ViewBindings.findChildViewById(rootView, id);
      if (osaType2Tv == null) {
        break missingId;
      }

      id = R.id.osa_type_3_iv;
      ImageView osaType3Iv = ViewBindings.findChildViewById(rootView, id);
      if (osaType3Iv == null) {
        break missingId;
      }

      id = R.id.osa_type_3_rl;
      RelativeLayout osaType3Rl = ViewBindings.findChildViewById(rootView, id);
      if (osaType3Rl == null) {
        break missingId;
      }

      id = R.id.osa_type_3_tv;
      TextView osaType3Tv = ViewBindings.findChildViewById(rootView, id);
      if (osaType3Tv == null) {
        break missingId;
      }

      id = R.id.osa_type_4_iv;
      ImageView osaType4Iv = ViewBindings.findChildViewById(rootView, id);
      if (osaType4Iv == null) {
        break missingId;
      }

      id = R.id.osa_type_4_rl;
      RelativeLayout osaType4Rl = ViewBindings.findChildViewById(rootView, id);
      if (osaType4Rl == null) {
        break missingId;
      }

      id = R.id.osa_type_4_tv;
      TextView osaType4Tv = ViewBindings.findChildViewById(rootView, id);
      if (osaType4Tv == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new SelectOsaTypeLayoutBinding((LinearLayout) rootView, osaCancleTv, osaConfirmTv,
          osaType0Iv, osaType0Rl, osaType0Tv, osaType1Iv, osaType1Rl, osaType1Tv, osaType2Iv,
          osaType2Rl, osaType2Tv, osaType3Iv, osaType3Rl, osaType3Tv, osaType4Iv, osaType4Rl,
          osaType4Tv);
    }
    // id still holds the id of the lookup that failed, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
