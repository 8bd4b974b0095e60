/*
 * Binds select_sex_layout, whose RelativeLayout root has eight required descendants: cancleTv,
 * confirmTv, and a male and a female group, each a RelativeLayout, an ImageView and a TextView.
 * bind looks up the eight by id, reuses the root itself as relativePop, and the private
 * constructor stores all of them in public final fields. The inflate overloads only create the
 * root before calling bind.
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

public final class SelectSexLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RelativeLayout famaleRelative;

  @NonNull
  public final ImageView femaleIv;

  @NonNull
  public final TextView femaleTv;

  @NonNull
  public final ImageView maleIv;

  @NonNull
  public final RelativeLayout maleRelative;

  @NonNull
  public final TextView maleTv;

  /**
   * Refers to the same object as rootView; bind sets both from one cast.
   */
  @NonNull
  public final RelativeLayout relativePop;

  private SelectSexLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancleTv,
      @NonNull TextView confirmTv, @NonNull RelativeLayout famaleRelative,
      @NonNull ImageView femaleIv, @NonNull TextView femaleTv, @NonNull ImageView maleIv,
      @NonNull RelativeLayout maleRelative, @NonNull TextView maleTv,
      @NonNull RelativeLayout relativePop) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.confirmTv = confirmTv;
    this.famaleRelative = famaleRelative;
    this.femaleIv = femaleIv;
    this.femaleTv = femaleTv;
    this.maleIv = maleIv;
    this.maleRelative = maleRelative;
    this.maleTv = maleTv;
    this.relativePop = relativePop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.select_sex_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSexLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Eight lookups run in this order and the first null ends the block; for example, a missing
      // female_iv leaves id at female_iv and skips the three male lookups.
      id = R.id.cancle_tv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.famale_relative;
      RelativeLayout famaleRelative = ViewBindings.findChildViewById(rootView, id);
      if (famaleRelative == null) {
        break missingId;
      }

      id = R.id.female_iv;
      ImageView femaleIv = ViewBindings.findChildViewById(rootView, id);
      if (femaleIv == null) {
        break missingId;
      }

      id = R.id.female_tv;
      TextView femaleTv = ViewBindings.findChildViewById(rootView, id);
      if (femaleTv == null) {
        break missingId;
      }

      id = R.id.male_iv;
      ImageView maleIv = ViewBindings.findChildViewById(rootView, id);
      if (maleIv == null) {
        break missingId;
      }

      id = R.id.male_relative;
      RelativeLayout maleRelative = ViewBindings.findChildViewById(rootView, id);
      if (maleRelative == null) {
        break missingId;
      }

      id = R.id.male_tv;
      TextView maleTv = ViewBindings.findChildViewById(rootView, id);
      if (maleTv == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by an id lookup, so it can never be missing and is
      // the same object as rootView; findChildViewById only searches below the root.
      RelativeLayout relativePop = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout throws ClassCastException at the cast above, before
      // this line.
      return new SelectSexLayoutBinding((RelativeLayout) rootView, cancleTv, confirmTv,
          famaleRelative, femaleIv, femaleTv, maleIv, maleRelative, maleTv, relativePop);
    }
    // Only the first missing view is named; later ones are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
