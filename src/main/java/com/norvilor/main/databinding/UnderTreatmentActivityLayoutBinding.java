/*
 * Binds under_treatment_activity_layout, whose root is a ClippingLinearLayout, exposing seventeen
 * of its views as typed public fields. The inflate overloads create the view tree and hand it to
 * bind, which looks up sixteen children by id in a fixed order and fails fast with the first
 * absent id. The root appears twice, as the private rootView returned by getRoot and as the public
 * rootLinearlayout, and both refer to the same object. Instances are built only inside bind, so
 * every field is non-null once a binding exists.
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
import com.norvilor.main.view.ClippingLinearLayout;
import com.norvilor.main.view.HeartDashBoardView;

public final class UnderTreatmentActivityLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the object also stored in rootLinearlayout, so changes made through
   * either field affect the same view.
   */
  @NonNull
  private final ClippingLinearLayout rootView;

  @NonNull
  public final Button autoTestBtn;

  @NonNull
  public final LinearLayout autoTestLayout;

  @NonNull
  public final TextView autoTestStatusTv;

  @NonNull
  public final TextView counterTimeContentTv;

  @NonNull
  public final ImageView electrodeChargeImageview;

  @NonNull
  public final TextView electrodeChargeTextview;

  @NonNull
  public final RelativeLayout frequentQuesiontRl;

  @NonNull
  public final ImageView frequentQuestionImageviewBack;

  @NonNull
  public final HeartDashBoardView myCureProgressView;

  @NonNull
  public final ImageView pauseImageview;

  /**
   * Refers to the layout root itself rather than a child; bind fills it by casting rootView
   * instead of searching for it.
   */
  @NonNull
  public final ClippingLinearLayout rootLinearlayout;

  @NonNull
  public final TextView showTextTimeTv;

  @NonNull
  public final ImageView stopImageview;

  @NonNull
  public final RelativeLayout topRelativelayout;

  @NonNull
  public final ImageView treatmentStrengthImageview;

  @NonNull
  public final TextView treatmentTotalTimeTv;

  @NonNull
  public final ImageView underTreatDeviceIv;

  /**
   * Eighteen arguments in field order; the first and twelfth are the same root object passed
   * twice.
   */
  private UnderTreatmentActivityLayoutBinding(@NonNull ClippingLinearLayout rootView,
      @NonNull Button autoTestBtn, @NonNull LinearLayout autoTestLayout,
      @NonNull TextView autoTestStatusTv, @NonNull TextView counterTimeContentTv,
      @NonNull ImageView electrodeChargeImageview, @NonNull TextView electrodeChargeTextview,
      @NonNull RelativeLayout frequentQuesiontRl, @NonNull ImageView frequentQuestionImageviewBack,
      @NonNull HeartDashBoardView myCureProgressView, @NonNull ImageView pauseImageview,
      @NonNull ClippingLinearLayout rootLinearlayout, @NonNull TextView showTextTimeTv,
      @NonNull ImageView stopImageview, @NonNull RelativeLayout topRelativelayout,
      @NonNull ImageView treatmentStrengthImageview, @NonNull TextView treatmentTotalTimeTv,
      @NonNull ImageView underTreatDeviceIv) {
    this.rootView = rootView;
    this.autoTestBtn = autoTestBtn;
    this.autoTestLayout = autoTestLayout;
    this.autoTestStatusTv = autoTestStatusTv;
    this.counterTimeContentTv = counterTimeContentTv;
    this.electrodeChargeImageview = electrodeChargeImageview;
    this.electrodeChargeTextview = electrodeChargeTextview;
    this.frequentQuesiontRl = frequentQuesiontRl;
    this.frequentQuestionImageviewBack = frequentQuestionImageviewBack;
    this.myCureProgressView = myCureProgressView;
    this.pauseImageview = pauseImageview;
    this.rootLinearlayout = rootLinearlayout;
    this.showTextTimeTv = showTextTimeTv;
    this.stopImageview = stopImageview;
    this.topRelativelayout = topRelativelayout;
    this.treatmentStrengthImageview = treatmentStrengthImageview;
    this.treatmentTotalTimeTv = treatmentTotalTimeTv;
    this.underTreatDeviceIv = underTreatDeviceIv;
  }

  @Override
  @NonNull
  public ClippingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderTreatmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root without a parent or parent layout params; the caller must attach it if
    // that is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnderTreatmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is done by
    // the addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.under_treatment_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnderTreatmentActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in alphabetical order of the id names, and since id is set before each one, the
    // id left after a break is the first absent view in that order; if pause_imageview and
    // stop_imageview are both missing, the message names pause_imageview.
    missingId: {
      id = R.id.auto_test_btn;
      Button autoTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoTestBtn == null) {
        break missingId;
      }

      id = R.id.auto_test_layout;
      LinearLayout autoTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoTestLayout == null) {
        break missingId;
      }

      id = R.id.auto_test_status_tv;
      TextView autoTestStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (autoTestStatusTv == null) {
        break missingId;
      }

      id = R.id.counter_time_content_tv;
      TextView counterTimeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTimeContentTv == null) {
        break missingId;
      }

      id = R.id.electrode_charge_imageview;
      ImageView electrodeChargeImageview = ViewBindings.findChildViewById(rootView, id);
      if (electrodeChargeImageview == null) {
        break missingId;
      }

      id = R.id.electrode_charge_textview;
      TextView electrodeChargeTextview = ViewBindings.findChildViewById(rootView, id);
      if (electrodeChargeTextview == null) {
        break missingId;
      }

      id = R.id.frequent_quesiont_rl;
      RelativeLayout frequentQuesiontRl = ViewBindings.findChildViewById(rootView, id);
      if (frequentQuesiontRl == null) {
        break missingId;
      }

      id = R.id.frequent_question_imageview_back;
      ImageView frequentQuestionImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (frequentQuestionImageviewBack == null) {
        break missingId;
      }

      id = R.id.my_cure_progress_view;
      // The generic lookup result is cast to HeartDashBoardView on assignment, so a view of
      // another class under this id throws ClassCastException here rather than taking the
      // missing-view path.
      HeartDashBoardView myCureProgressView = ViewBindings.findChildViewById(rootView, id);
      if (myCureProgressView == null) {
        break missingId;
      }

      id = R.id.pause_imageview;
      ImageView pauseImageview = ViewBindings.findChildViewById(rootView, id);
      if (pauseImageview == null) {
        break missingId;
      }

      // No search is needed because the value is the root itself; this step can only fail with
      // ClassCastException, if the root is not a ClippingLinearLayout.
      ClippingLinearLayout rootLinearlayout = (ClippingLinearLayout) rootView;

      id = R.id.show_text_time_tv;
      TextView showTextTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (showTextTimeTv == null) {
        break missingId;
      }

      id = R.id.stop_imageview;
      ImageView stopImageview = ViewBindings.findChildViewById(rootView, id);
      if (stopImageview == null) {
        break missingId;
      }

      id = R.id.top_relativelayout;
      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativelayout == null) {
        break missingId;
      }

      id = R.id.treatment_strength_imageview;
      ImageView treatmentStrengthImageview = ViewBindings.findChildViewById(rootView, id);
      if (treatmentStrengthImageview == null) {
        break missingId;
      }

      id = R.id.treatment_total_time_tv;
      TextView treatmentTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (treatmentTotalTimeTv == null) {
        break missingId;
      }

      id = R.id.under_treat_device_iv;
      ImageView underTreatDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (underTreatDeviceIv == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast repeats the one made for
      // rootLinearlayout, so both fields hold the same object.
      return new UnderTreatmentActivityLayoutBinding((ClippingLinearLayout) rootView, autoTestBtn,
          autoTestLayout, autoTestStatusTv, counterTimeContentTv, electrodeChargeImageview,
          electrodeChargeTextview, frequentQuesiontRl, frequentQuestionImageviewBack,
          myCureProgressView, pauseImageview, rootLinearlayout, showTextTimeTv, stopImageview,
          topRelativelayout, treatmentStrengthImageview, treatmentTotalTimeTv, underTreatDeviceIv);
    }
    // The text after the colon is the full resource name from getResourceName, in
    // package:type/entry form, for the id that made the block exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
