/*
 * Binds shop_center_activity_layout, a LinearLayout root with two required ImageViews and a
 * RelativeLayout. inflate produces the tree, optionally adds it to a parent, and hands it to bind;
 * bind returns a binding only when all three children are found, otherwise it throws naming the
 * first id it could not find.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ShopCenterActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shopCenterImageview;

  @NonNull
  public final ImageView shopCenterImageviewBack;

  @NonNull
  public final RelativeLayout topRelativelayout;

  private ShopCenterActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shopCenterImageview, @NonNull ImageView shopCenterImageviewBack,
      @NonNull RelativeLayout topRelativelayout) {
    this.rootView = rootView;
    this.shopCenterImageview = shopCenterImageview;
    this.shopCenterImageviewBack = shopCenterImageviewBack;
    this.topRelativelayout = topRelativelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCenterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCenterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.shop_center_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCenterActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // For example, if shop_center_imageview is present but shop_center_imageview_back is not,
      // the block exits at the second check and top_relativelayout is never searched.
      id = R.id.shop_center_imageview;
      ImageView shopCenterImageview = ViewBindings.findChildViewById(rootView, id);
      if (shopCenterImageview == null) {
        break missingId;
      }

      id = R.id.shop_center_imageview_back;
      ImageView shopCenterImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (shopCenterImageviewBack == null) {
        break missingId;
      }

      id = R.id.top_relativelayout;
      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativelayout == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new ShopCenterActivityLayoutBinding((LinearLayout) rootView, shopCenterImageview,
          shopCenterImageviewBack, topRelativelayout);
    }
    // getResourceName gives the package:type/entry name for the failed id, and the
    // NullPointerException carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
