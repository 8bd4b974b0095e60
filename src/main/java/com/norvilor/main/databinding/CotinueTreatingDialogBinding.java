/*
 * Binds the cotinue_treating_dialog resource to final typed fields, including a HeartDashBoardView
 * from the app's own view package. inflate builds the tree and hands its root to bind. bind
 * resolves six required children by id and calls the private constructor only when all are
 * present, so every field of a returned holder is non-null.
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
import com.norvilor.main.view.HeartDashBoardView;

public final class CotinueTreatingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueTreatmentBtn;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final HeartDashBoardView dialogProgressView;

  @NonNull
  public final TextView puseTreatmentTitleTextview;

  @NonNull
  public final TextView showTextTimeTextTv;

  @NonNull
  public final RelativeLayout treatmentProgressRl;

  private CotinueTreatingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueTreatmentBtn, @NonNull TextView counterTv,
      @NonNull HeartDashBoardView dialogProgressView, @NonNull TextView puseTreatmentTitleTextview,
      @NonNull TextView showTextTimeTextTv, @NonNull RelativeLayout treatmentProgressRl) {
    this.rootView = rootView;
    this.continueTreatmentBtn = continueTreatmentBtn;
    this.counterTv = counterTv;
    this.dialogProgressView = dialogProgressView;
    this.puseTreatmentTitleTextview = puseTreatmentTitleTextview;
    this.showTextTimeTextTv = showTextTimeTextTv;
    this.treatmentProgressRl = treatmentProgressRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CotinueTreatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CotinueTreatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attachToRoot false gives the root layout params suited to parent,
    // while keeping the returned view the layout root; the optional addView follows.
    View root = inflater.inflate(R.layout.cotinue_treating_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CotinueTreatingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // break exits past the return, so the code after the block runs only for a failed lookup.
    missingId: {
      id = R.id.continue_treatment_btn;
      Button continueTreatmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueTreatmentBtn == null) {
        break missingId;
      }

      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.dialog_progress_view;
      // The id must name a HeartDashBoardView or a subclass of it. The generic result is cast on
      // assignment, so any other view type throws ClassCastException rather than breaking.
      HeartDashBoardView dialogProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressView == null) {
        break missingId;
      }

      id = R.id.puse_treatment_title_textview;
      TextView puseTreatmentTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (puseTreatmentTitleTextview == null) {
        break missingId;
      }

      id = R.id.show_text_time_text_tv;
      TextView showTextTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (showTextTimeTextTv == null) {
        break missingId;
      }

      id = R.id.treatment_progress_rl;
      RelativeLayout treatmentProgressRl = ViewBindings.findChildViewById(rootView, id);
      if (treatmentProgressRl == null) {
        break missingId;
      }

      // The cast restricts bind to trees rooted in a RelativeLayout.
      return new CotinueTreatingDialogBinding((RelativeLayout) rootView, continueTreatmentBtn,
          counterTv, dialogProgressView, puseTreatmentTitleTextview, showTextTimeTextTv,
          treatmentProgressRl);
    }
    // A tree missing counter_tv and treatment_progress_rl stops at the second lookup, so
    // counter_tv is the only id named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
