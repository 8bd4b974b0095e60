/*
 * Binds the views of the weight_picker_layout resource to typed fields, among them an
 * EasyPickerView and a NumberPicker from the shawnlin library. inflate builds the tree and passes
 * it to bind, which finds each required child by ID and uses the root itself for viewTimeLayout.
 * It then hands everything to the private constructor. Eight IDs are looked up, and the first one
 * missing ends binding with an exception that names it.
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
import com.norvilor.main.activity.personal.numberpicker.EasyPickerView;
import com.shawnlin.numberpicker.NumberPicker;

public final class WeightPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelDateTextview;

  @NonNull
  public final TextView okDateTextview;

  @NonNull
  public final EasyPickerView pickerViewPoint;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRelativelayout;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout viewTimeLayout;

  /**
   * Its type is the imported NumberPicker, so the view under weight_index_first must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumberPicker weightIndexFirst;

  @NonNull
  public final TextView weightIndexTv;

  @NonNull
  public final TextView weightSecondIndexTv;

  private WeightPickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelDateTextview, @NonNull TextView okDateTextview,
      @NonNull EasyPickerView pickerViewPoint, @NonNull TextView title,
      @NonNull RelativeLayout titleRelativelayout, @NonNull RelativeLayout viewTimeLayout,
      @NonNull NumberPicker weightIndexFirst, @NonNull TextView weightIndexTv,
      @NonNull TextView weightSecondIndexTv) {
    this.rootView = rootView;
    this.cancelDateTextview = cancelDateTextview;
    this.okDateTextview = okDateTextview;
    this.pickerViewPoint = pickerViewPoint;
    this.title = title;
    this.titleRelativelayout = titleRelativelayout;
    this.viewTimeLayout = viewTimeLayout;
    this.weightIndexFirst = weightIndexFirst;
    this.weightIndexTv = weightIndexTv;
    this.weightSecondIndexTv = weightSecondIndexTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is appended only after
   * inflation, so the return value is never parent itself.
   */
  @NonNull
  public static WeightPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weight_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The same first-failure rule applies: id is set before each lookup, so a break leaves it on
    // the missing ID. Example: a layout without weight_index_tv passes the first six lookups and
    // reports weight_index_tv.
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

      id = R.id.pickerView_point;
      // EasyPickerView is matched only by ID. A view of another class under pickerView_point
      // throws ClassCastException here instead of producing the missing-ID exception.
      EasyPickerView pickerViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewPoint == null) {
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

      // The root view itself is the time layout.
      RelativeLayout viewTimeLayout = (RelativeLayout) rootView;

      id = R.id.weight_index_first;
      NumberPicker weightIndexFirst = ViewBindings.findChildViewById(rootView, id);
      if (weightIndexFirst == null) {
        break missingId;
      }

      id = R.id.weight_index_tv;
      TextView weightIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (weightIndexTv == null) {
        break missingId;
      }

      // The ID name has a double underscore and must match the name in the layout resource
      // exactly.
      id = R.id.weight__second_index_tv;
      TextView weightSecondIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (weightSecondIndexTv == null) {
        break missingId;
      }

      // This cast and the earlier one for viewTimeLayout both require a RelativeLayout root. The
      // earlier cast throws ClassCastException before weight_index_first is even looked up.
      return new WeightPickerLayoutBinding((RelativeLayout) rootView, cancelDateTextview, okDateTextview,
          pickerViewPoint, title, titleRelativelayout, viewTimeLayout, weightIndexFirst,
          weightIndexTv, weightSecondIndexTv);
    }
    // Turns the numeric ID into its resource name so the message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
