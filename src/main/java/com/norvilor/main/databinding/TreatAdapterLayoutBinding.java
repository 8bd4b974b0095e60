/*
 * Binds a RelativeLayout root from R.layout.treat_adapter_layout to dateTextview and
 * treatStatusImageview. inflate creates the tree, and bind looks up both ids, then either builds
 * the holder or throws with the name of the missing one.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class TreatAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final ImageView treatStatusImageview;

  private TreatAdapterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTextview,
      @NonNull ImageView treatStatusImageview) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
    this.treatStatusImageview = treatStatusImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreatAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout parameters, while attachToParent alone decides attachment. A
   * true flag with a null parent fails at addView, after inflation has already run.
   */
  @NonNull
  public static TreatAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.treat_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout containing both ids; a root of another type
   * passes the lookups and then fails at the cast.
   */
  @NonNull
  public static TreatAdapterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.treat_status_imageview;
      ImageView treatStatusImageview = ViewBindings.findChildViewById(rootView, id);
      if (treatStatusImageview == null) {
        break missingId;
      }

      return new TreatAdapterLayoutBinding((RelativeLayout) rootView, dateTextview,
          treatStatusImageview);
    }
    // With dateTextview present but treat_status_imageview absent, id is
    // R.id.treat_status_imageview when control arrives here, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
