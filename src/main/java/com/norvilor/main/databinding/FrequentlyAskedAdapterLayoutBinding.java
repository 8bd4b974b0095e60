/*
 * Holds the views of R.layout.frequently_asked_adapter_layout after inflating or binding it. bind
 * checks that every required child exists before the private constructor stores them. A missing
 * child stops binding with a NullPointerException naming its id, so the public fields are never
 * null on a returned instance.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class FrequentlyAskedAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final ImageView dropDownImageview;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final TextView itemTitleTextview;

  private FrequentlyAskedAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTextview, @NonNull ImageView dropDownImageview,
      @NonNull RelativeLayout itemRl, @NonNull TextView itemTitleTextview) {
    this.rootView = rootView;
    this.contentTextview = contentTextview;
    this.dropDownImageview = dropDownImageview;
    this.itemRl = itemRl;
    this.itemTitleTextview = itemTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequentlyAskedAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrequentlyAskedAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params; adding to it is left to
    // the lines below, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frequently_asked_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequentlyAskedAdapterLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Checks run content_textview, drop_down_imageview, item_rl, item_title_textview in that
    // order; if the first and last were both missing, only content_textview would be reported.
    missingId: {
      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.drop_down_imageview;
      ImageView dropDownImageview = ViewBindings.findChildViewById(rootView, id);
      if (dropDownImageview == null) {
        break missingId;
      }

      id = R.id.item_rl;
      RelativeLayout itemRl = ViewBindings.findChildViewById(rootView, id);
      if (itemRl == null) {
        break missingId;
      }

      id = R.id.item_title_textview;
      TextView itemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTextview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise, even though the lookups have
      // passed.
      return new FrequentlyAskedAdapterLayoutBinding((RelativeLayout) rootView, contentTextview,
          dropDownImageview, itemRl, itemTitleTextview);
    }
    // getResourceName turns the id held at the break into its package:id/entry form, so the
    // message names the view, for example ending in :id/item_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
