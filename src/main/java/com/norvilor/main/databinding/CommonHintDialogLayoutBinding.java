/*
 * Binds the common_hint_dialog_layout resource to a holder with final typed fields for its button
 * and three text views. inflate builds the tree and delegates to bind, which resolves the four
 * children by id; callers that already hold a tree call bind themselves.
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

public final class CommonHintDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView titleSecondTextview;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TextView titleThirdTextview;

  private CommonHintDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button okBtn,
      @NonNull TextView titleSecondTextview, @NonNull TextView titleTextview,
      @NonNull TextView titleThirdTextview) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.titleSecondTextview = titleSecondTextview;
    this.titleTextview = titleTextview;
    this.titleThirdTextview = titleThirdTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value equal to the layout root,
    // which is what bind expects; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.common_hint_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHintDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // A break here skips the constructor call and reaches the throw, where id names the failed
    // lookup.
    missingId: {
      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_second_textview;
      TextView titleSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.title_third_textview;
      TextView titleThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleThirdTextview == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type makes this cast fail.
      return new CommonHintDialogLayoutBinding((RelativeLayout) rootView, okBtn,
          titleSecondTextview, titleTextview, titleThirdTextview);
    }
    // Lookups run in the order shown, so when title_textview and title_third_textview are both
    // missing, only title_textview is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
