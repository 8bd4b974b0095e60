/*
 * Binds R.layout.main_activity_layout, whose LinearLayout root must contain a FrameLayout with id
 * id_content, into an immutable holder; inflate creates the views and passes the root to bind,
 * which verifies that child or throws.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class MainActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for every instance, since bind only constructs after finding it beneath the root.
   */
  @NonNull
  public final FrameLayout idContent;

  private MainActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout idContent) {
    this.rootView = rootView;
    this.idContent = idContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns this layout's root, and the explicit
    // addView attaches it only when requested, with parent then required non-null.
    View root = inflater.inflate(R.layout.main_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      FrameLayout idContent = ViewBindings.findChildViewById(rootView, R.id.id_content);
      if (idContent == null) {
        id = R.id.id_content;
        break missingId;
      }

      return new MainActivityLayoutBinding((LinearLayout) rootView, idContent);
    }
    // getResourceName yields the id's package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
