/*
 * Wraps the inflated save_successed_dialog layout, whose only required child is an ImageView.
 * inflate builds the tree without attaching, optionally adds it to the parent, then hands it to
 * bind, which either returns the binding or throws naming the missing id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class SaveSuccessedDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView saveSucceessedImgeview;

  private SaveSuccessedDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView saveSucceessedImgeview) {
    this.rootView = rootView;
    this.saveSucceessedImgeview = saveSucceessedImgeview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveSuccessedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveSuccessedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.save_successed_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveSuccessedDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, a null here is the only way the throw below is reached.
      id = R.id.save_succeessed_imgeview;
      ImageView saveSucceessedImgeview = ViewBindings.findChildViewById(rootView, id);
      if (saveSucceessedImgeview == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new SaveSuccessedDialogLayoutBinding((RelativeLayout) rootView,
          saveSucceessedImgeview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
