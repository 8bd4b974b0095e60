/*
 * Binds R.layout.long_time_unfinished__state_dialog_layout, a RelativeLayout root with one Button
 * and four TextViews, to a holder of final references. inflate builds the views and forwards the
 * root to bind. bind looks up the five children in field order and either constructs the holder or
 * throws a NullPointerException naming the first id it could not find. Fields are set once in the
 * private constructor and never reassigned.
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

public final class LongTimeUnfinishedStateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button longTimeFishedOkBtn;

  @NonNull
  public final TextView titleSecondTextview;

  @NonNull
  public final TextView unfinishedImportTipsTv;

  @NonNull
  public final TextView unfinishedTitleThirdTextview;

  @NonNull
  public final TextView unfinishedTitleThirdTitleTextview;

  /**
   * Called only from bind, with every argument already checked against null.
   */
  private LongTimeUnfinishedStateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button longTimeFishedOkBtn, @NonNull TextView titleSecondTextview,
      @NonNull TextView unfinishedImportTipsTv, @NonNull TextView unfinishedTitleThirdTextview,
      @NonNull TextView unfinishedTitleThirdTitleTextview) {
    this.rootView = rootView;
    this.longTimeFishedOkBtn = longTimeFishedOkBtn;
    this.titleSecondTextview = titleSecondTextview;
    this.unfinishedImportTipsTv = unfinishedImportTipsTv;
    this.unfinishedTitleThirdTextview = unfinishedTitleThirdTextview;
    this.unfinishedTitleThirdTitleTextview = unfinishedTitleThirdTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongTimeUnfinishedStateDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout parameters
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongTimeUnfinishedStateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root; with
    // true it would return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.long_time_unfinished__state_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongTimeUnfinishedStateDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Worked case: if unfinished_import_tips_tv is absent, the first two lookups succeed, the
    // third sets id and breaks, and the remaining two lookups never run.
    missingId: {
      Button longTimeFishedOkBtn = ViewBindings.findChildViewById(rootView, R.id.long_time_fished_ok_btn);
      if (longTimeFishedOkBtn == null) {
        id = R.id.long_time_fished_ok_btn;
        break missingId;
      }

      TextView titleSecondTextview = ViewBindings.findChildViewById(rootView, R.id.title_second_textview);
      if (titleSecondTextview == null) {
        id = R.id.title_second_textview;
        break missingId;
      }

      TextView unfinishedImportTipsTv = ViewBindings.findChildViewById(rootView, R.id.unfinished_import_tips_tv);
      if (unfinishedImportTipsTv == null) {
        id = R.id.unfinished_import_tips_tv;
        break missingId;
      }

      TextView unfinishedTitleThirdTextview = ViewBindings.findChildViewById(rootView, R.id.unfinished_title_third_textview);
      if (unfinishedTitleThirdTextview == null) {
        id = R.id.unfinished_title_third_textview;
        break missingId;
      }

      TextView unfinishedTitleThirdTitleTextview = ViewBindings.findChildViewById(rootView, R.id.unfinished_title_third_title_textview);
      if (unfinishedTitleThirdTitleTextview == null) {
        id = R.id.unfinished_title_third_title_textview;
        break missingId;
      }

      // All five lookups succeeded; the root cast requires the layout's top view to be a
      // RelativeLayout.
      return new LongTimeUnfinishedStateDialogLayoutBinding((RelativeLayout) rootView,
          longTimeFishedOkBtn, titleSecondTextview, unfinishedImportTipsTv,
          unfinishedTitleThirdTextview, unfinishedTitleThirdTitleTextview);
    }
    // Reached only by break, so id holds the missing view's id; the label and this local share the
    // name missingId without conflict, since labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
