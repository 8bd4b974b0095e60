/*
 * Gives typed access to the views of view_time_picker under a RelativeLayout root: three
 * NumberPickers from the com.shawnlin.numberpicker library named year, month and day, three text
 * views and a title layout. Both inflate overloads end in bind. bind finds seven children by id,
 * reuses the root for viewTimeLayout and then calls the private constructor. A child that cannot
 * be found stops bind with a NullPointerException naming its id.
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

public final class ViewTimePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelDateTextview;

  @NonNull
  public final NumberPicker day;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final TextView okDateTextview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRelativelayout;

  @NonNull
  public final RelativeLayout viewTimeLayout;

  @NonNull
  public final NumberPicker year;

  /**
   * Arguments follow alphabetical field order, so the pickers come as day, then month, with text
   * views between them before year. All three share the NumberPicker type, so a swapped position
   * would compile and bind the wrong picker.
   */
  private ViewTimePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelDateTextview, @NonNull NumberPicker day, @NonNull NumberPicker month,
      @NonNull TextView okDateTextview, @NonNull TextView title,
      @NonNull RelativeLayout titleRelativelayout, @NonNull RelativeLayout viewTimeLayout,
      @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.cancelDateTextview = cancelDateTextview;
    this.day = day;
    this.month = month;
    this.okDateTextview = okDateTextview;
    this.title = title;
    this.titleRelativelayout = titleRelativelayout;
    this.viewTimeLayout = viewTimeLayout;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup and left on the first null result; if month and year are both
    // missing, month is reported because it is checked earlier.
    missingId: {
      id = R.id.cancel_date_textview;
      TextView cancelDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (cancelDateTextview == null) {
        break missingId;
      }

      id = R.id.day;
      NumberPicker day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.ok_date_textview;
      TextView okDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (okDateTextview == null) {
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

      // This field is the root itself, cast without a lookup; a root that is not a RelativeLayout
      // fails here with ClassCastException before year is checked.
      RelativeLayout viewTimeLayout = (RelativeLayout) rootView;

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView fills both the root and
      // viewTimeLayout.
      return new ViewTimePickerBinding((RelativeLayout) rootView, cancelDateTextview, day, month,
          okDateTextview, title, titleRelativelayout, viewTimeLayout, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
