/*
 * Holds typed references to the views of the about_zhihangqi_layout resource, which is rooted at a
 * LinearLayout. Both inflate overloads end in bind. bind looks up seven child views by ID and
 * throws a NullPointerException naming the first one it cannot find, so a returned instance has
 * every field set. The one-argument inflate builds a detached tree, while the three-argument form
 * can add it to a parent afterwards.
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

public final class AboutZhihangqiLayoutBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; it is the view passed to bind, not one of the
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutZhihangqiLinearlayout;

  @NonNull
  public final RelativeLayout privateAgreementRl;

  @NonNull
  public final TextView productFullVersionTv;

  @NonNull
  public final TextView releaseVersionTv;

  @NonNull
  public final RelativeLayout userAgreementRl;

  @NonNull
  public final RelativeLayout verifyBoundTeleTitleRl;

  @NonNull
  public final TextView versionCodeTv;

  private AboutZhihangqiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutZhihangqiLinearlayout, @NonNull RelativeLayout privateAgreementRl,
      @NonNull TextView productFullVersionTv, @NonNull TextView releaseVersionTv,
      @NonNull RelativeLayout userAgreementRl, @NonNull RelativeLayout verifyBoundTeleTitleRl,
      @NonNull TextView versionCodeTv) {
    this.rootView = rootView;
    this.aboutZhihangqiLinearlayout = aboutZhihangqiLinearlayout;
    this.privateAgreementRl = privateAgreementRl;
    this.productFullVersionTv = productFullVersionTv;
    this.releaseVersionTv = releaseVersionTv;
    this.userAgreementRl = userAgreementRl;
    this.verifyBoundTeleTitleRl = verifyBoundTeleTitleRl;
    this.versionCodeTv = versionCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutZhihangqiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutZhihangqiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done below with addView. parent
    // is still passed so the root's layout params are resolved against it. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.about_zhihangqi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutZhihangqiLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the ID of the view
    // that was missing.
    int id;
    // Any failed lookup jumps out of this labeled block to the error code below. Lookups run in
    // field order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.about_zhihangqi_linearlayout;
      LinearLayout aboutZhihangqiLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutZhihangqiLinearlayout == null) {
        break missingId;
      }

      id = R.id.private_agreement_rl;
      RelativeLayout privateAgreementRl = ViewBindings.findChildViewById(rootView, id);
      if (privateAgreementRl == null) {
        break missingId;
      }

      id = R.id.product_full_version_tv;
      TextView productFullVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (productFullVersionTv == null) {
        break missingId;
      }

      id = R.id.release_version_tv;
      TextView releaseVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseVersionTv == null) {
        break missingId;
      }

      id = R.id.user_agreement_rl;
      RelativeLayout userAgreementRl = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementRl == null) {
        break missingId;
      }

      id = R.id.verify_bound_tele_title_rl;
      RelativeLayout verifyBoundTeleTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (verifyBoundTeleTitleRl == null) {
        break missingId;
      }

      id = R.id.version_code_tv;
      TextView versionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTv == null) {
        break missingId;
      }

      // The layout's top-level element must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new AboutZhihangqiLayoutBinding((LinearLayout) rootView, aboutZhihangqiLinearlayout,
          privateAgreementRl, productFullVersionTv, releaseVersionTv, userAgreementRl,
          verifyBoundTeleTitleRl, versionCodeTv);
    }
    // Turns the numeric id into its full name, for example com.norvilor.main:id/version_code_tv,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
