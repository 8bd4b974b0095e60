/*
 * Binds the activity_main_search layout, whose root is a ConstraintLayout, to two EditText fields
 * and a RecyclerView. inflate builds the views without attaching them, adds the root to a parent
 * only on request, and always finishes in bind. bind looks the three up in field order. The first
 * absent one ends the search, and its resource name goes into a thrown NullPointerException.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ActivityMainSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchName;

  @NonNull
  public final EditText etSearchPinYin;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMainSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchName, @NonNull EditText etSearchPinYin,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearchName = etSearchName;
    this.etSearchPinYin = etSearchPinYin;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers get the root's concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand: passing true with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.activity_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearchName;
      EditText etSearchName = ViewBindings.findChildViewById(rootView, id);
      if (etSearchName == null) {
        break missingId;
      }

      id = R.id.etSearchPinYin;
      EditText etSearchPinYin = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPinYin == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // bind requires a ConstraintLayout root; any other top-level view type fails this cast with
      // ClassCastException.
      return new ActivityMainSearchBinding((ConstraintLayout) rootView, etSearchName, etSearchPinYin,
          recyclerView);
    }
    // For a layout lacking etSearchPinYin, id equals R.id.etSearchPinYin here and the message ends
    // with id/etSearchPinYin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
