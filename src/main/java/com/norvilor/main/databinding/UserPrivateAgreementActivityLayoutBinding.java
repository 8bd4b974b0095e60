/*
 * Gives typed access to the image view and web view of user_private_agreement_activity_layout,
 * whose root is a LinearLayout. Inflation hands the root to bind, which finds both children by id
 * before the private constructor stores them. bind throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class UserPrivateAgreementActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout here and in getRoot, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewBck;

  @NonNull
  public final WebView userPrivateAgreementWebview;

  private UserPrivateAgreementActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewBck, @NonNull WebView userPrivateAgreementWebview) {
    this.rootView = rootView;
    this.imageviewBck = imageviewBck;
    this.userPrivateAgreementWebview = userPrivateAgreementWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivateAgreementActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPrivateAgreementActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the call returns this layout's root; addView below attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_private_agreement_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivateAgreementActivityLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // imageview_bck is checked first, so if both views are missing the message names
    // imageview_bck.
    missingId: {
      id = R.id.imageview_bck;
      ImageView imageviewBck = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBck == null) {
        break missingId;
      }

      id = R.id.user_private_agreement_webview;
      WebView userPrivateAgreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (userPrivateAgreementWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UserPrivateAgreementActivityLayoutBinding((LinearLayout) rootView, imageviewBck,
          userPrivateAgreementWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
