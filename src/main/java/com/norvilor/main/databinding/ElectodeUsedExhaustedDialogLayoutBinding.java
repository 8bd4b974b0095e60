/*
 * Binds the views of the electode_used_exhausted_dialog_layout resource to typed fields: two
 * buttons and three text views under a RelativeLayout root. Both inflate overloads hand the
 * inflated root to bind. bind looks up each view by id in a fixed order and builds the holder only
 * when all five are found; otherwise it throws, naming the first id it could not find.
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

/**
 * A view binding for the layout file electode_used_exhausted_dialog_layout.
 */
public final class ElectodeUsedExhaustedDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The button with the ID R.id.buy_sure_btn.
   */
  @NonNull
  public final Button buySureBtn;

  /**
   * The button with the ID R.id.change_electrode_btn.
   */
  @NonNull
  public final Button changeElectrodeBtn;

  /**
   * The text view with the ID R.id.electrode_title_third_textview.
   */
  @NonNull
  public final TextView electrodeTitleThirdTextview;

  /**
   * The text view with the ID R.id.used_import_tips_tv.
   */
  @NonNull
  public final TextView usedImportTipsTv;

  /**
   * The text view with the ID R.id.used_title_second_textview.
   */
  @NonNull
  public final TextView usedTitleSecondTextview;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ElectodeUsedExhaustedDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buySureBtn, @NonNull Button changeElectrodeBtn,
      @NonNull TextView electrodeTitleThirdTextview, @NonNull TextView usedImportTipsTv,
      @NonNull TextView usedTitleSecondTextview) {
    this.rootView = rootView;
    this.buySureBtn = buySureBtn;
    this.changeElectrodeBtn = changeElectrodeBtn;
    this.electrodeTitleThirdTextview = electrodeTitleThirdTextview;
    this.usedImportTipsTv = usedImportTipsTv;
    this.usedTitleSecondTextview = usedTitleSecondTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectodeUsedExhaustedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from. The root element's
    // layout width and height attributes are therefore dropped until the caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectodeUsedExhaustedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent instead
    // of the layout's root, and bind needs that root. Passing the parent still lets it supply
    // layout params.
    View root = inflater.inflate(R.layout.electode_used_exhausted_dialog_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectodeUsedExhaustedDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was absent.
    // Checks run in field order and stop at the first gap.
    missingId: {
      id = R.id.buy_sure_btn;
      Button buySureBtn = ViewBindings.findChildViewById(rootView, id);
      if (buySureBtn == null) {
        break missingId;
      }

      id = R.id.change_electrode_btn;
      Button changeElectrodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeElectrodeBtn == null) {
        break missingId;
      }

      id = R.id.electrode_title_third_textview;
      TextView electrodeTitleThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (electrodeTitleThirdTextview == null) {
        break missingId;
      }

      id = R.id.used_import_tips_tv;
      TextView usedImportTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (usedImportTipsTv == null) {
        break missingId;
      }

      id = R.id.used_title_second_textview;
      TextView usedTitleSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (usedTitleSecondTextview == null) {
        break missingId;
      }

      return new ElectodeUsedExhaustedDialogLayoutBinding((RelativeLayout) rootView, buySureBtn,
          changeElectrodeBtn, electrodeTitleThirdTextview, usedImportTipsTv, usedTitleSecondTextview);
    }
    // getResourceName yields the package:type/entry form. A missing change button, for example, is
    // reported as com.norvilor.main:id/change_electrode_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
