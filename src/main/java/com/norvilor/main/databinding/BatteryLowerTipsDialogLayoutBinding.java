/*
 * Wraps the inflated battery_lower_tips_dialog_layout tree in typed, non-null references to its
 * RelativeLayout root, one Button and three TextViews. Both inflate overloads lead into bind. bind
 * resolves every child by id before it calls the private constructor, so an instance exists only
 * when all four views were found; otherwise bind throws with the name of the first absent id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class BatteryLowerTipsDialogLayoutBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button batteryLowerTipsKnownBtn;

  @NonNull
  public final TextView changeNewBatteryTv;

  @NonNull
  public final TextView useTimeTipsTv;

  @NonNull
  public final TextView warmTipsTitleTv;

  private BatteryLowerTipsDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button batteryLowerTipsKnownBtn, @NonNull TextView changeNewBatteryTv,
      @NonNull TextView useTimeTipsTv, @NonNull TextView warmTipsTitleTv) {
    this.rootView = rootView;
    this.batteryLowerTipsKnownBtn = batteryLowerTipsKnownBtn;
    this.changeNewBatteryTv = changeNewBatteryTv;
    this.useTimeTipsTv = useTimeTipsTv;
    this.warmTipsTitleTv = warmTipsTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryLowerTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, and the returned root
    // is not attached anywhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryLowerTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so attaching happens only through the explicit
    // addView below; a non-null parent still supplies layout params. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.battery_lower_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryLowerTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.battery_lower_tips_known_btn;
      Button batteryLowerTipsKnownBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryLowerTipsKnownBtn == null) {
        break missingId;
      }

      id = R.id.change_new_battery_tv;
      TextView changeNewBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (changeNewBatteryTv == null) {
        break missingId;
      }

      id = R.id.use_time_tips_tv;
      TextView useTimeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (useTimeTipsTv == null) {
        break missingId;
      }

      id = R.id.warm_tips_title_tv;
      TextView warmTipsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (warmTipsTitleTv == null) {
        break missingId;
      }

      return new BatteryLowerTipsDialogLayoutBinding((RelativeLayout) rootView,
          batteryLowerTipsKnownBtn, changeNewBatteryTv, useTimeTipsTv, warmTipsTitleTv);
    }
    // Reached only through a break, when id still holds the lookup that returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
