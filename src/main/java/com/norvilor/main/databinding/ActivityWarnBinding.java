/*
 * Binds the activity_warn layout, rooted at a RelativeLayout, to seven child views: TextViews, two
 * Buttons and one LinearLayout. inflate produces the tree unattached and may then add it to a
 * parent. bind resolves the children by ID in a fixed sequence. It either returns a binding with
 * every field set or throws a NullPointerException carrying the first missing ID's resource name.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ActivityWarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ClockDate;

  @NonNull
  public final TextView ClockHour;

  @NonNull
  public final TextView ClockMin;

  @NonNull
  public final Button ClockPause;

  @NonNull
  public final TextView ClockWeek;

  /**
   * A LinearLayout child, separate from the RelativeLayout root, looked up by R.id.TimeLayout like
   * the others.
   */
  @NonNull
  public final LinearLayout TimeLayout;

  @NonNull
  public final Button WaitAlarm;

  private ActivityWarnBinding(@NonNull RelativeLayout rootView, @NonNull TextView ClockDate,
      @NonNull TextView ClockHour, @NonNull TextView ClockMin, @NonNull Button ClockPause,
      @NonNull TextView ClockWeek, @NonNull LinearLayout TimeLayout,
      @NonNull Button WaitAlarm) {
    this.rootView = rootView;
    this.ClockDate = ClockDate;
    this.ClockHour = ClockHour;
    this.ClockMin = ClockMin;
    this.ClockPause = ClockPause;
    this.ClockWeek = ClockWeek;
    this.TimeLayout = TimeLayout;
    this.WaitAlarm = WaitAlarm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation never attaches. A true attachToParent triggers
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarnBinding bind(@NonNull View rootView) {
    int id;
    // These IDs start with capitals and match the field names exactly, for example
    // R.id.ClockPause. A missing WaitAlarm, the last lookup, is reported only after the six before
    // it succeed.
    missingId: {
      id = R.id.ClockDate;
      TextView ClockDate = ViewBindings.findChildViewById(rootView, id);
      if (ClockDate == null) {
        break missingId;
      }

      id = R.id.ClockHour;
      TextView ClockHour = ViewBindings.findChildViewById(rootView, id);
      if (ClockHour == null) {
        break missingId;
      }

      id = R.id.ClockMin;
      TextView ClockMin = ViewBindings.findChildViewById(rootView, id);
      if (ClockMin == null) {
        break missingId;
      }

      id = R.id.ClockPause;
      Button ClockPause = ViewBindings.findChildViewById(rootView, id);
      if (ClockPause == null) {
        break missingId;
      }

      id = R.id.ClockWeek;
      TextView ClockWeek = ViewBindings.findChildViewById(rootView, id);
      if (ClockWeek == null) {
        break missingId;
      }

      id = R.id.TimeLayout;
      LinearLayout TimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (TimeLayout == null) {
        break missingId;
      }

      id = R.id.WaitAlarm;
      Button WaitAlarm = ViewBindings.findChildViewById(rootView, id);
      if (WaitAlarm == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views; the root must be a RelativeLayout for
      // this cast to succeed.
      return new ActivityWarnBinding((RelativeLayout) rootView, ClockDate, ClockHour, ClockMin,
          ClockPause, ClockWeek, TimeLayout, WaitAlarm);
    }
    // Converts the stored numeric id to a name such as com.norvilor.main:id/ClockWeek, so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
