/*
 * Wraps the splash screen layout so callers reach its two buttons, one image and four text views
 * through typed final fields instead of id lookups. Both inflate overloads end in bind, which
 * looks up every required view under the root in a fixed order and builds the binding only when
 * all seven are found. The first absent view stops the search with a NullPointerException that
 * names its resource.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class SplashActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartApp;

  @NonNull
  public final Button btnStartAppSkip;

  @NonNull
  public final ImageView ivStartAppBeianInfo;

  @NonNull
  public final TextView tvStartAppBeianInfo;

  @NonNull
  public final TextView tvStartAppCompanyInfo;

  @NonNull
  public final TextView tvStartAppCopyrightInfo;

  @NonNull
  public final TextView tvStartAppSlogon;

  private SplashActivityLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStartApp,
      @NonNull Button btnStartAppSkip, @NonNull ImageView ivStartAppBeianInfo,
      @NonNull TextView tvStartAppBeianInfo, @NonNull TextView tvStartAppCompanyInfo,
      @NonNull TextView tvStartAppCopyrightInfo, @NonNull TextView tvStartAppSlogon) {
    this.rootView = rootView;
    this.btnStartApp = btnStartApp;
    this.btnStartAppSkip = btnStartAppSkip;
    this.ivStartAppBeianInfo = ivStartAppBeianInfo;
    this.tvStartAppBeianInfo = tvStartAppBeianInfo;
    this.tvStartAppCompanyInfo = tvStartAppCompanyInfo;
    this.tvStartAppCopyrightInfo = tvStartAppCopyrightInfo;
    this.tvStartAppSlogon = tvStartAppSlogon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view, so bind always receives the inflated root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.splash_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id still names the view that
    // failed. For example, if btn_start_app is present but btn_start_app_skip is not, the second
    // check breaks, the message names the skip button, and the later five views are never
    // searched.
    missingId: {
      id = R.id.btn_start_app;
      Button btnStartApp = ViewBindings.findChildViewById(rootView, id);
      if (btnStartApp == null) {
        break missingId;
      }

      id = R.id.btn_start_app_skip;
      Button btnStartAppSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAppSkip == null) {
        break missingId;
      }

      id = R.id.iv_start_app_beian_info;
      ImageView ivStartAppBeianInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAppBeianInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_app_beian_info;
      TextView tvStartAppBeianInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAppBeianInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_app_company_info;
      TextView tvStartAppCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAppCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_app_copyright_info;
      TextView tvStartAppCopyrightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAppCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_app_slogon;
      TextView tvStartAppSlogon = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAppSlogon == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SplashActivityLayoutBinding((RelativeLayout) rootView, btnStartApp,
          btnStartAppSkip, ivStartAppBeianInfo, tvStartAppBeianInfo, tvStartAppCompanyInfo,
          tvStartAppCopyrightInfo, tvStartAppSlogon);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
