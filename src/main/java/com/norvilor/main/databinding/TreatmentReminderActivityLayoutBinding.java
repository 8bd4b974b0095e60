/*
 * Gives typed access to the root LinearLayout and six identified child views of
 * treatment_reminder_activity_layout, so callers need no id lookups or casts of their own. Both
 * inflate overloads end in bind, which resolves every child once and builds an instance only when
 * all six exist; otherwise it throws with the first absent id. Fields are final and set only by
 * the private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class TreatmentReminderActivityLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, typed as the layout's root; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ClockRecycler;

  @NonNull
  public final RelativeLayout add;

  @NonNull
  public final ImageView addTreatmentReminderImageview;

  @NonNull
  public final RelativeLayout topRelativelayout;

  @NonNull
  public final ImageView treatmentReminderImageview;

  @NonNull
  public final RelativeLayout treatmentReminderTitleRl;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private TreatmentReminderActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ClockRecycler, @NonNull RelativeLayout add,
      @NonNull ImageView addTreatmentReminderImageview,
      @NonNull RelativeLayout topRelativelayout, @NonNull ImageView treatmentReminderImageview,
      @NonNull RelativeLayout treatmentReminderTitleRl) {
    this.rootView = rootView;
    this.ClockRecycler = ClockRecycler;
    this.add = add;
    this.addTreatmentReminderImageview = addTreatmentReminderImageview;
    this.topRelativelayout = topRelativelayout;
    this.treatmentReminderImageview = treatmentReminderImageview;
    this.treatmentReminderTitleRl = treatmentReminderTitleRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreatmentReminderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreatmentReminderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the addView below does the attaching; a null parent with attachToParent true fails at that
    // call.
    View root = inflater.inflate(R.layout.treatment_reminder_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreatmentReminderActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is assigned before each search, so after a break it still names the failed view; with
    // both add and top_relativelayout absent, add is checked first and is the one reported.
    missingId: {
      id = R.id.ClockRecycler;
      RecyclerView ClockRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ClockRecycler == null) {
        break missingId;
      }

      id = R.id.add;
      RelativeLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_treatment_reminder_imageview;
      ImageView addTreatmentReminderImageview = ViewBindings.findChildViewById(rootView, id);
      if (addTreatmentReminderImageview == null) {
        break missingId;
      }

      id = R.id.top_relativelayout;
      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativelayout == null) {
        break missingId;
      }

      id = R.id.treatment_reminder_imageview;
      ImageView treatmentReminderImageview = ViewBindings.findChildViewById(rootView, id);
      if (treatmentReminderImageview == null) {
        break missingId;
      }

      id = R.id.treatment_reminder_title_rl;
      RelativeLayout treatmentReminderTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (treatmentReminderTitleRl == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new TreatmentReminderActivityLayoutBinding((LinearLayout) rootView, ClockRecycler,
          add, addTreatmentReminderImageview, topRelativelayout, treatmentReminderImageview,
          treatmentReminderTitleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
