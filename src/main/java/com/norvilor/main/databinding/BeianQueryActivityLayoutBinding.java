/*
 * Binds the beian_query_activity_layout tree, a LinearLayout root with an ImageView and a WebView,
 * to typed fields. inflate creates the views and passes the root to bind. bind finds each child by
 * id among the root's descendants and returns a binding only if both exist.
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

public final class BeianQueryActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView policyImageviewBck;

  @NonNull
  public final WebView policyPrivateAgreementWebview;

  private BeianQueryActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView policyImageviewBck, @NonNull WebView policyPrivateAgreementWebview) {
    // The constructor is private, so bind is the sole way to get an instance, and the two final
    // fields always hold non-null views.
    this.rootView = rootView;
    this.policyImageviewBck = policyImageviewBck;
    this.policyPrivateAgreementWebview = policyPrivateAgreementWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeianQueryActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeianQueryActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beian_query_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeianQueryActivityLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's children and their subtrees, not
      // the root itself, so these ids must belong to descendants.
      id = R.id.policy_imageview_bck;
      ImageView policyImageviewBck = ViewBindings.findChildViewById(rootView, id);
      if (policyImageviewBck == null) {
        break missingId;
      }

      id = R.id.policy_private_agreement_webview;
      WebView policyPrivateAgreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivateAgreementWebview == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new BeianQueryActivityLayoutBinding((LinearLayout) rootView, policyImageviewBck,
          policyPrivateAgreementWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
