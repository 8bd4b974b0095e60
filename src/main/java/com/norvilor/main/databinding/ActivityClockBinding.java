/*
 * Binds the activity_clock layout, a LinearLayout root whose single required child is a
 * RecyclerView. inflate creates the tree unattached, optionally adds it to a parent, and passes it
 * to bind. bind throws a NullPointerException naming the ID if the RecyclerView is absent.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ActivityClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ClockRecycler;

  private ActivityClockBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ClockRecycler) {
    this.rootView = rootView;
    this.ClockRecycler = ClockRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. The root is added
    // to it separately below, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ClockRecycler;
      RecyclerView ClockRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ClockRecycler == null) {
        break missingId;
      }

      // Succeeds only if the root element is a LinearLayout; otherwise this cast throws.
      return new ActivityClockBinding((LinearLayout) rootView, ClockRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
