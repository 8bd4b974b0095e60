/*
 * Binds R.layout.layout_calendar_view, whose LinearLayout root holds two ImageViews, nine
 * TextViews and a ViewPager, to one immutable holder. inflate creates the tree, optionally
 * attaches it to a parent, then delegates to bind; bind can also be called alone on a view
 * inflated elsewhere. bind searches for the twelve children in the order the fields are declared
 * and returns an instance only if all are present, so every public field is non-null for the life
 * of the object.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvilor.main.R;

public final class LayoutCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null because bind refuses to construct the holder without it, as with each field below.
   */
  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFir;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThur;

  @NonNull
  public final TextView tvTues;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, with arguments in the same order bind finds them; only bind calls it.
   */
  private LayoutCalendarViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvCurrentDate, @NonNull TextView tvDate,
      @NonNull TextView tvFir, @NonNull TextView tvMon, @NonNull TextView tvSat,
      @NonNull TextView tvSun, @NonNull TextView tvThur, @NonNull TextView tvTues,
      @NonNull TextView tvWed, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvCurrentDate = tvCurrentDate;
    this.tvDate = tvDate;
    this.tvFir = tvFir;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThur = tvThur;
    this.tvTues = tvTues;
    this.tvWed = tvWed;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to derive the root's layout parameters; attaching is left to the
    // addView below so that bind runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_calendar_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Checks stop at the first miss: if both tv_sun and viewpager were absent, only the tv_sun
    // name reaches the exception.
    missingId: {
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, R.id.iv_leftArrow);
      if (ivLeftArrow == null) {
        id = R.id.iv_leftArrow;
        break missingId;
      }

      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.iv_rightArrow);
      if (ivRightArrow == null) {
        id = R.id.iv_rightArrow;
        break missingId;
      }

      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, R.id.tv_currentDate);
      if (tvCurrentDate == null) {
        id = R.id.tv_currentDate;
        break missingId;
      }

      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        id = R.id.tv_date;
        break missingId;
      }

      TextView tvFir = ViewBindings.findChildViewById(rootView, R.id.tv_fir);
      if (tvFir == null) {
        id = R.id.tv_fir;
        break missingId;
      }

      TextView tvMon = ViewBindings.findChildViewById(rootView, R.id.tv_mon);
      if (tvMon == null) {
        id = R.id.tv_mon;
        break missingId;
      }

      TextView tvSat = ViewBindings.findChildViewById(rootView, R.id.tv_sat);
      if (tvSat == null) {
        id = R.id.tv_sat;
        break missingId;
      }

      TextView tvSun = ViewBindings.findChildViewById(rootView, R.id.tv_sun);
      if (tvSun == null) {
        id = R.id.tv_sun;
        break missingId;
      }

      TextView tvThur = ViewBindings.findChildViewById(rootView, R.id.tv_thur);
      if (tvThur == null) {
        id = R.id.tv_thur;
        break missingId;
      }

      TextView tvTues = ViewBindings.findChildViewById(rootView, R.id.tv_tues);
      if (tvTues == null) {
        id = R.id.tv_tues;
        break missingId;
      }

      TextView tvWed = ViewBindings.findChildViewById(rootView, R.id.tv_wed);
      if (tvWed == null) {
        id = R.id.tv_wed;
        break missingId;
      }

      // findChildViewById is generic, so a view with id viewpager that is not a ViewPager fails
      // with ClassCastException on this assignment instead of reaching the missing-view message.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout; any other root class
      // throws ClassCastException even when all twelve children exist.
      return new LayoutCalendarViewBinding((LinearLayout) rootView, ivLeftArrow, ivRightArrow,
          tvCurrentDate, tvDate, tvFir, tvMon, tvSat, tvSun, tvThur, tvTues, tvWed, viewpager);
    }
    // Reached only via a break, which is why id is definitely assigned; the local name missingId
    // is separate from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
