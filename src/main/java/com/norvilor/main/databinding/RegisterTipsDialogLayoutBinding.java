/*
 * Binds the register_tips_dialog_layout resource, whose root must be a RelativeLayout; it exposes
 * no child views, so the binding holds only that root. Both inflate methods end in bind, which
 * checks and casts it.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvilor.main.R;

public final class RegisterTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RegisterTipsDialogLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.register_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // The only explicit check here, since no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a RelativeLayout.
    return new RegisterTipsDialogLayoutBinding((RelativeLayout) rootView);
  }
}
