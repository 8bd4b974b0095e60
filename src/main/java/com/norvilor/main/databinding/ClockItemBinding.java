/*
 * Exposes the eight required views of the clock_item layout through typed fields on a LinearLayout
 * root. Callers inflate the layout or pass an existing tree to bind. bind resolves each child id
 * in a fixed order and throws on the first one missing. A successful bind yields an immutable
 * holder whose fields stay tied to that one tree.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.utils.SwipeMenuLayout;

public final class ClockItemBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout. bind casts to this type, so a clock_item root of another
   * type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUnRead;

  @NonNull
  public final TextView dateTipsTextview;

  @NonNull
  public final ImageView firstClockIcon;

  @NonNull
  public final RelativeLayout itemViewRl;

  /**
   * This SwipeMenuLayout type is declared in the app's utils package. bind finds and types it by
   * id, the same way as the framework views.
   */
  @NonNull
  public final SwipeMenuLayout swipMenuLayout;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final TextView timerText;

  private ClockItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnUnRead, @NonNull TextView dateTipsTextview,
      @NonNull ImageView firstClockIcon, @NonNull RelativeLayout itemViewRl,
      @NonNull SwipeMenuLayout swipMenuLayout, @NonNull ImageView switchBtn,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUnRead = btnUnRead;
    this.dateTipsTextview = dateTipsTextview;
    this.firstClockIcon = firstClockIcon;
    this.itemViewRl = itemViewRl;
    this.swipMenuLayout = swipMenuLayout;
    this.switchBtn = switchBtn;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is free to be added to any container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. When attachToParent is true, the root is
    // added manually below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.clock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockItemBinding bind(@NonNull View rootView) {
    // This is set before every lookup so the failure path knows which of the eight ids was absent.
    int id;
    missingId: {
      // The two buttons are checked first. If btnDelete and later views are all missing, only
      // btnDelete is reported.
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUnRead;
      Button btnUnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnUnRead == null) {
        break missingId;
      }

      id = R.id.date_tips_textview;
      TextView dateTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTipsTextview == null) {
        break missingId;
      }

      id = R.id.first_clock_icon;
      ImageView firstClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstClockIcon == null) {
        break missingId;
      }

      id = R.id.item_view_rl;
      RelativeLayout itemViewRl = ViewBindings.findChildViewById(rootView, id);
      if (itemViewRl == null) {
        break missingId;
      }

      id = R.id.swip_menu_layout;
      SwipeMenuLayout swipMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipMenuLayout == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      ImageView switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, which is what lets every field be
      // marked NonNull.
      return new ClockItemBinding((LinearLayout) rootView, btnDelete, btnUnRead, dateTipsTextview,
          firstClockIcon, itemViewRl, swipMenuLayout, switchBtn, timerText);
    }
    // The numeric id is turned back into its resource name so the message is readable. For
    // example, a missing timer view yields a name ending ":id/timer_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
