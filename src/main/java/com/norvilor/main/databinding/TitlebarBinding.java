/*
 * Binds a RelativeLayout root from R.layout.titlebar to its three TextViews, Cancel, Save and
 * TitleContent. inflate delegates to bind, which throws a NullPointerException naming the first id
 * it cannot find.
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

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field names match the id entries exactly, capitals included, because bind looks them up as
   * R.id.Cancel, R.id.Save and R.id.TitleContent.
   */
  @NonNull
  public final TextView Cancel;

  @NonNull
  public final TextView Save;

  @NonNull
  public final TextView TitleContent;

  private TitlebarBinding(@NonNull RelativeLayout rootView, @NonNull TextView Cancel,
      @NonNull TextView Save, @NonNull TextView TitleContent) {
    this.rootView = rootView;
    this.Cancel = Cancel;
    this.Save = Save;
    this.TitleContent = TitleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Attaching happens through addView, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of any type other than RelativeLayout gets through all three lookups and then fails at
   * the cast.
   */
  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Cancel;
      TextView Cancel = ViewBindings.findChildViewById(rootView, id);
      if (Cancel == null) {
        break missingId;
      }

      id = R.id.Save;
      TextView Save = ViewBindings.findChildViewById(rootView, id);
      if (Save == null) {
        break missingId;
      }

      id = R.id.TitleContent;
      TextView TitleContent = ViewBindings.findChildViewById(rootView, id);
      if (TitleContent == null) {
        break missingId;
      }

      return new TitlebarBinding((RelativeLayout) rootView, Cancel, Save, TitleContent);
    }
    // id holds the first missing id in lookup order; with Save and TitleContent both absent, the
    // message names Save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
