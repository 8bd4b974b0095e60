/*
 * Maps the booking_recyclerview_item layout, a RelativeLayout holding a LinearLayout and four
 * TextViews, onto public fields named after their ids. inflate builds the tree and hands it to
 * bind. bind looks up Delete, Layout, Test1, Test2 and Test3 in that order. It constructs the
 * binding only when all five are present and otherwise throws with the first missing id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class BookingRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Delete;

  @NonNull
  public final LinearLayout Layout;

  @NonNull
  public final TextView Test1;

  @NonNull
  public final TextView Test2;

  @NonNull
  public final TextView Test3;

  private BookingRecyclerviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView Delete, @NonNull LinearLayout Layout, @NonNull TextView Test1,
      @NonNull TextView Test2, @NonNull TextView Test3) {
    this.rootView = rootView;
    this.Delete = Delete;
    this.Layout = Layout;
    this.Test1 = Test1;
    this.Test2 = Test2;
    this.Test3 = Test3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // while leaving it unattached.
    View root = inflater.inflate(R.layout.booking_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.Delete;
      TextView Delete = ViewBindings.findChildViewById(rootView, id);
      if (Delete == null) {
        break missingId;
      }

      id = R.id.Layout;
      LinearLayout Layout = ViewBindings.findChildViewById(rootView, id);
      if (Layout == null) {
        break missingId;
      }

      id = R.id.Test1;
      TextView Test1 = ViewBindings.findChildViewById(rootView, id);
      if (Test1 == null) {
        break missingId;
      }

      id = R.id.Test2;
      TextView Test2 = ViewBindings.findChildViewById(rootView, id);
      if (Test2 == null) {
        break missingId;
      }

      id = R.id.Test3;
      TextView Test3 = ViewBindings.findChildViewById(rootView, id);
      if (Test3 == null) {
        break missingId;
      }

      // Argument order here must match the private constructor's parameter order; swapping two
      // TextViews would still compile but bind the wrong views to the fields.
      return new BookingRecyclerviewItemBinding((RelativeLayout) rootView, Delete, Layout, Test1,
          Test2, Test3);
    }
    // Example: a layout lacking Test2 passes the Delete, Layout and Test1 lookups, breaks with id
    // = R.id.Test2, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
