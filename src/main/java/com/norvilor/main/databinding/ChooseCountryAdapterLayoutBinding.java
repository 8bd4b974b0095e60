/*
 * Binds the choose_country_adapter_layout row, with one container and two text views, to typed
 * fields. bind checks both required text views before the constructor runs, so every field is
 * non-null on a built instance. The inflate overloads only create the tree and delegate to bind.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ChooseCountryAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds the root view itself, cast in bind, not a separate child, so it and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout chooseAreaRl;

  @NonNull
  public final TextView countryAndAreaTv;

  @NonNull
  public final TextView countryCodeTv;

  private ChooseCountryAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chooseAreaRl, @NonNull TextView countryAndAreaTv,
      @NonNull TextView countryCodeTv) {
    this.rootView = rootView;
    this.chooseAreaRl = chooseAreaRl;
    this.countryAndAreaTv = countryAndAreaTv;
    this.countryCodeTv = countryCodeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCountryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCountryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching happens by hand afterwards, and
    // it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.choose_country_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCountryAdapterLayoutBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress, so the code after the labeled block can report
    // which view was missing.
    int id;
    missingId: {
      RelativeLayout chooseAreaRl = (RelativeLayout) rootView;

      // The country text view is checked before the code view. If both are absent, the error names
      // country_and_area_tv.
      id = R.id.country_and_area_tv;
      TextView countryAndAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (countryAndAreaTv == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      return new ChooseCountryAdapterLayoutBinding((RelativeLayout) rootView, chooseAreaRl,
          countryAndAreaTv, countryCodeTv);
    }
    // getResourceName gives the full resource name, for example a string ending
    // ":id/country_code_tv", which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
