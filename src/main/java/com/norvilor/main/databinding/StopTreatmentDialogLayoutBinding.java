/*
 * Binds the stop-treatment dialog layout, giving typed access to its two buttons and three text
 * views. Both inflate overloads funnel into bind, which resolves each view by id under a
 * RelativeLayout root in declaration order. It constructs the binding only when all five are
 * found; otherwise it throws a NullPointerException carrying the resource name of the first absent
 * view.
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

public final class StopTreatmentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancleStopTreatmentBtn;

  @NonNull
  public final Button stopTreatmentBtn;

  @NonNull
  public final TextView titleThirdTextview;

  @NonNull
  public final TextView treatmentImportTipsTv;

  @NonNull
  public final TextView treatmentTitleSecondTextview;

  private StopTreatmentDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancleStopTreatmentBtn, @NonNull Button stopTreatmentBtn,
      @NonNull TextView titleThirdTextview, @NonNull TextView treatmentImportTipsTv,
      @NonNull TextView treatmentTitleSecondTextview) {
    this.rootView = rootView;
    this.cancleStopTreatmentBtn = cancleStopTreatmentBtn;
    this.stopTreatmentBtn = stopTreatmentBtn;
    this.titleThirdTextview = titleThirdTextview;
    this.treatmentImportTipsTv = treatmentImportTipsTv;
    this.treatmentTitleSecondTextview = treatmentTitleSecondTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopTreatmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopTreatmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; adding the view happens below when attachToParent
    // is true, so bind gets the inflated root either way.
    View root = inflater.inflate(R.layout.stop_treatment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopTreatmentDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves id set to the lookup that returned null. If cancle_stop_treatment_btn is
    // missing, for instance, the first check breaks and none of the other four views are looked
    // up.
    missingId: {
      id = R.id.cancle_stop_treatment_btn;
      Button cancleStopTreatmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleStopTreatmentBtn == null) {
        break missingId;
      }

      id = R.id.stop_treatment_btn;
      Button stopTreatmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopTreatmentBtn == null) {
        break missingId;
      }

      id = R.id.title_third_textview;
      TextView titleThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleThirdTextview == null) {
        break missingId;
      }

      id = R.id.treatment_import_tips_tv;
      TextView treatmentImportTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (treatmentImportTipsTv == null) {
        break missingId;
      }

      id = R.id.treatment_title_second_textview;
      TextView treatmentTitleSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (treatmentTitleSecondTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new StopTreatmentDialogLayoutBinding((RelativeLayout) rootView, cancleStopTreatmentBtn,
          stopTreatmentBtn, titleThirdTextview, treatmentImportTipsTv, treatmentTitleSecondTextview);
    }
    // Reached only through a break, because the block otherwise ends in return, so id is always
    // assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
