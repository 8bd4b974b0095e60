/*
 * Gives typed access to the views of view_tall_picker, including a NumberPicker from the
 * com.shawnlin.numberpicker library, under a RelativeLayout root. The inflate overloads hand the
 * root to bind. bind finds five children by id and uses the root itself for a sixth field, then
 * the private constructor stores them. A missing child stops bind with a NullPointerException
 * naming its resource id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class ViewTallPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelDateTextview;

  @NonNull
  public final TextView okDateTextview;

  /**
   * The same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final RelativeLayout relativeTallPicker;

  @NonNull
  public final NumberPicker tallPicker;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRelativelayout;

  private ViewTallPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelDateTextview, @NonNull TextView okDateTextview,
      @NonNull RelativeLayout relativeTallPicker, @NonNull NumberPicker tallPicker,
      @NonNull TextView title, @NonNull RelativeLayout titleRelativelayout) {
    this.rootView = rootView;
    this.cancelDateTextview = cancelDateTextview;
    this.okDateTextview = okDateTextview;
    this.relativeTallPicker = relativeTallPicker;
    this.tallPicker = tallPicker;
    this.title = title;
    this.titleRelativelayout = titleRelativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTallPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTallPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's root; the attachment below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tall_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTallPickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order and overwrite id first, so the id left at a break names the
    // earliest missing view. For example, if both cancel_date_textview and title are absent,
    // cancel_date_textview is reported.
    missingId: {
      id = R.id.cancel_date_textview;
      TextView cancelDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (cancelDateTextview == null) {
        break missingId;
      }

      id = R.id.ok_date_textview;
      TextView okDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (okDateTextview == null) {
        break missingId;
      }

      // Taken from the root by a cast with no lookup, so id is not updated here and this field can
      // never be the one reported missing.
      RelativeLayout relativeTallPicker = (RelativeLayout) rootView;

      id = R.id.tall_picker;
      NumberPicker tallPicker = ViewBindings.findChildViewById(rootView, id);
      if (tallPicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_relativelayout;
      RelativeLayout titleRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRelativelayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as relativeTallPicker; the earlier
      // cast has already thrown ClassCastException if it was not a RelativeLayout.
      return new ViewTallPickerBinding((RelativeLayout) rootView, cancelDateTextview,
          okDateTextview, relativeTallPicker, tallPicker, title, titleRelativelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
