/*
 * Gives typed access to the three child views of the user_agree_dialog_layout resource, whose root
 * must be a RelativeLayout. The inflate overloads build the view tree and forward its root to
 * bind. bind finds each child by id and passes them all to the private constructor. A missing
 * child ends bind with a NullPointerException naming that id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class UserAgreeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout userAgreeRl;

  @NonNull
  public final ImageView userAgreementImageview;

  @NonNull
  public final WebView userAgreementWebview;

  private UserAgreeDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userAgreeRl, @NonNull ImageView userAgreementImageview,
      @NonNull WebView userAgreementWebview) {
    this.rootView = rootView;
    this.userAgreeRl = userAgreeRl;
    this.userAgreementImageview = userAgreementImageview;
    this.userAgreementWebview = userAgreementWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, not parent; attachment,
    // if asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_agree_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreeDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The views are checked in the order user_agree_rl, user_agreement_imageview,
    // user_agreement_webview; the first null one leaves its id in id and skips the return.
    missingId: {
      id = R.id.user_agree_rl;
      RelativeLayout userAgreeRl = ViewBindings.findChildViewById(rootView, id);
      if (userAgreeRl == null) {
        break missingId;
      }

      id = R.id.user_agreement_imageview;
      ImageView userAgreementImageview = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementImageview == null) {
        break missingId;
      }

      id = R.id.user_agreement_webview;
      WebView userAgreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementWebview == null) {
        break missingId;
      }

      return new UserAgreeDialogLayoutBinding((RelativeLayout) rootView, userAgreeRl,
          userAgreementImageview, userAgreementWebview);
    }
    // Only reached through a break, so id names a view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
