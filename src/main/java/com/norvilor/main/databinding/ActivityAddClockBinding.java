/*
 * Wraps the activity_add_clock layout, whose root is a LinearLayout, and exposes its ten named
 * child views as final fields. inflate loads the layout detached, optionally adds it to a parent,
 * then hands it to bind. bind fetches each child by resource ID in a fixed order. It either
 * returns a fully populated binding or throws a NullPointerException naming the missing ID. The
 * class holds no state beyond these references.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class ActivityAddClockBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Save;

  @NonNull
  public final RelativeLayout addClockBackRl;

  /**
   * The hour and minutes pickers use the com.shawnlin NumberPicker class, not
   * android.widget.NumberPicker, so code reading them must import that class.
   */
  @NonNull
  public final NumberPicker hourNumberPicker;

  @NonNull
  public final NumberPicker minutesNumberPicker;

  @NonNull
  public final ImageView moreConntentClockImageview;

  @NonNull
  public final ImageView moreContentImageview;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final RelativeLayout repeatClockRl;

  @NonNull
  public final TextView repeatTipsTextview;

  @NonNull
  public final TextView tvDeleteClock;

  private ActivityAddClockBinding(@NonNull LinearLayout rootView, @NonNull TextView Save,
      @NonNull RelativeLayout addClockBackRl, @NonNull NumberPicker hourNumberPicker,
      @NonNull NumberPicker minutesNumberPicker, @NonNull ImageView moreConntentClockImageview,
      @NonNull ImageView moreContentImageview, @NonNull EditText remarkText,
      @NonNull RelativeLayout repeatClockRl, @NonNull TextView repeatTipsTextview,
      @NonNull TextView tvDeleteClock) {
    this.rootView = rootView;
    this.Save = Save;
    this.addClockBackRl = addClockBackRl;
    this.hourNumberPicker = hourNumberPicker;
    this.minutesNumberPicker = minutesNumberPicker;
    this.moreConntentClockImageview = moreConntentClockImageview;
    this.moreContentImageview = moreContentImageview;
    this.remarkText = remarkText;
    this.repeatClockRl = repeatClockRl;
    this.repeatTipsTextview = repeatTipsTextview;
    this.tvDeleteClock = tvDeleteClock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the view stays unattached and its layout_
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent adds root to parent with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddClockBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID first, looks the view up among rootView's descendants, and breaks
    // out on null. For example, a layout missing both remark_text and tv_delete_clock reports only
    // remark_text, because it is looked up earlier.
    missingId: {
      id = R.id.Save;
      TextView Save = ViewBindings.findChildViewById(rootView, id);
      if (Save == null) {
        break missingId;
      }

      id = R.id.add_clock_back_rl;
      RelativeLayout addClockBackRl = ViewBindings.findChildViewById(rootView, id);
      if (addClockBackRl == null) {
        break missingId;
      }

      id = R.id.hour_number_picker;
      NumberPicker hourNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourNumberPicker == null) {
        break missingId;
      }

      id = R.id.minutes_number_picker;
      NumberPicker minutesNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesNumberPicker == null) {
        break missingId;
      }

      id = R.id.more_conntent_clock_imageview;
      ImageView moreConntentClockImageview = ViewBindings.findChildViewById(rootView, id);
      if (moreConntentClockImageview == null) {
        break missingId;
      }

      id = R.id.more_content_imageview;
      ImageView moreContentImageview = ViewBindings.findChildViewById(rootView, id);
      if (moreContentImageview == null) {
        break missingId;
      }

      id = R.id.remark_text;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.repeat_clock_rl;
      RelativeLayout repeatClockRl = ViewBindings.findChildViewById(rootView, id);
      if (repeatClockRl == null) {
        break missingId;
      }

      id = R.id.repeat_tips_textview;
      TextView repeatTipsTextview = ViewBindings.findChildViewById(rootView, id);
      if (repeatTipsTextview == null) {
        break missingId;
      }

      id = R.id.tv_delete_clock;
      TextView tvDeleteClock = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteClock == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView must itself be a LinearLayout or the
      // cast fails.
      return new ActivityAddClockBinding((LinearLayout) rootView, Save, addClockBackRl,
          hourNumberPicker, minutesNumberPicker, moreConntentClockImageview, moreContentImageview,
          remarkText, repeatClockRl, repeatTipsTextview, tvDeleteClock);
    }
    // id still holds the failing lookup's ID here, so the message names that view, for example one
    // ending in id/remark_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
