/*
 * Binds unifinished_state_dialog_layout, a RelativeLayout root with four TextViews and one Button
 * exposed as public fields. Callers get an instance from inflate or bind; bind finds the five
 * children by id in a fixed order and only then calls the private constructor, so no instance ever
 * has a null field. When a child is absent, bind throws a NullPointerException naming that child's
 * resource instead of returning.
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

public final class UnifinishedStateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleSecondTextview;

  @NonNull
  public final TextView unfinishedImportTipsTv;

  @NonNull
  public final TextView unfinishedTitleThirdTextview;

  @NonNull
  public final TextView unfinishedTitleThirdTitleTextview;

  @NonNull
  public final Button unifishedOkBtn;

  /**
   * Stores the already-verified views; it performs no checks of its own.
   */
  private UnifinishedStateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleSecondTextview, @NonNull TextView unfinishedImportTipsTv,
      @NonNull TextView unfinishedTitleThirdTextview,
      @NonNull TextView unfinishedTitleThirdTitleTextview, @NonNull Button unifishedOkBtn) {
    this.rootView = rootView;
    this.titleSecondTextview = titleSecondTextview;
    this.unfinishedImportTipsTv = unfinishedImportTipsTv;
    this.unfinishedTitleThirdTextview = unfinishedTitleThirdTextview;
    this.unfinishedTitleThirdTitleTextview = unfinishedTitleThirdTitleTextview;
    this.unifishedOkBtn = unifishedOkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent and no parent layout params.
   */
  @NonNull
  public static UnifinishedStateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifinishedStateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent,
    // which is what bind expects; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.unifinished_state_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifinishedStateDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Exiting by break skips the return, so the code after the block runs only on failure, with id
    // set to the lookup that came back null.
    missingId: {
      id = R.id.title_second_textview;
      TextView titleSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondTextview == null) {
        break missingId;
      }

      id = R.id.unfinished_import_tips_tv;
      TextView unfinishedImportTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedImportTipsTv == null) {
        break missingId;
      }

      id = R.id.unfinished_title_third_textview;
      TextView unfinishedTitleThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedTitleThirdTextview == null) {
        break missingId;
      }

      id = R.id.unfinished_title_third_title_textview;
      TextView unfinishedTitleThirdTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedTitleThirdTitleTextview == null) {
        break missingId;
      }

      // Last check; if only this Button is missing, every TextView has been found and the message
      // still names unifished_ok_btn.
      id = R.id.unifished_ok_btn;
      Button unifishedOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (unifishedOkBtn == null) {
        break missingId;
      }

      return new UnifinishedStateDialogLayoutBinding((RelativeLayout) rootView, titleSecondTextview,
          unfinishedImportTipsTv, unfinishedTitleThirdTextview, unfinishedTitleThirdTitleTextview,
          unifishedOkBtn);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // by its layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
