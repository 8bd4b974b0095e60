/*
 * Wraps the inflated remain_usage_times_dialog layout: inflate builds the view tree, bind finds
 * four required children by id, and the private constructor stores them in public final fields.
 * Both inflate overloads end in bind, so no instance exists with a missing child; bind throws
 * instead.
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

public final class RemainUsageTimesDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView electrodeImportTipsTv;

  @NonNull
  public final Button electrodeSureBtn;

  @NonNull
  public final TextView electrodeTitleSecondTextview;

  @NonNull
  public final TextView electrodeTitleThirdTextview;

  private RemainUsageTimesDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView electrodeImportTipsTv, @NonNull Button electrodeSureBtn,
      @NonNull TextView electrodeTitleSecondTextview,
      @NonNull TextView electrodeTitleThirdTextview) {
    this.rootView = rootView;
    this.electrodeImportTipsTv = electrodeImportTipsTv;
    this.electrodeSureBtn = electrodeSureBtn;
    this.electrodeTitleSecondTextview = electrodeTitleSecondTextview;
    this.electrodeTitleThirdTextview = electrodeTitleThirdTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainUsageTimesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainUsageTimesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and addView below
    // attaches on request, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.remain_usage_times_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainUsageTimesDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first failure: if electrode_sure_btn is missing, id still holds its id
      // when the block is left, and the two title lookups never run.
      id = R.id.electrode_import_tips_tv;
      TextView electrodeImportTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (electrodeImportTipsTv == null) {
        break missingId;
      }

      id = R.id.electrode_sure_btn;
      Button electrodeSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (electrodeSureBtn == null) {
        break missingId;
      }

      id = R.id.electrode_title_second_textview;
      TextView electrodeTitleSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (electrodeTitleSecondTextview == null) {
        break missingId;
      }

      id = R.id.electrode_title_third_textview;
      TextView electrodeTitleThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (electrodeTitleThirdTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new RemainUsageTimesDialogLayoutBinding((RelativeLayout) rootView,
          electrodeImportTipsTv, electrodeSureBtn, electrodeTitleSecondTextview,
          electrodeTitleThirdTextview);
    }
    // getResourceName turns the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
