/*
 * Holds typed references to the sixteen required child views of the clock_repeat_activity_layout
 * layout. Both inflate overloads build the tree and pass it to bind, which can also be called
 * directly on an existing tree. bind walks the ids in a fixed order, keeping the current id in a
 * local variable so that the first failed search can be reported by name. The constructor runs
 * only after every search succeeds, which is why each public field is final and NonNull. The root
 * is cast to RelativeLayout at the end.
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

public final class ClockRepeatActivityLayoutBinding implements ViewBinding {
  /**
   * This is the RelativeLayout root returned by getRoot. None of the sixteen public fields point
   * to it; each is a descendant found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field is assigned once in the private constructor. The only way to get an instance is
   * through bind, directly or via inflate.
   */
  @NonNull
  public final RelativeLayout customRl;

  @NonNull
  public final ImageView everyDayImageview;

  @NonNull
  public final RelativeLayout everyDayRl;

  @NonNull
  public final TextView everyDayTextview;

  @NonNull
  public final TextView fromMondayToFirdayTextview;

  @NonNull
  public final RelativeLayout fromMondayToFridayRl;

  @NonNull
  public final ImageView makeByYourSelfImageview;

  @NonNull
  public final TextView makeByYourSelfTexview;

  @NonNull
  public final RelativeLayout repeatBackRl;

  @NonNull
  public final ImageView saturdayImageview;

  @NonNull
  public final TextView saveStatusTextview;

  @NonNull
  public final ImageView showMondayToFridayIv;

  @NonNull
  public final TextView staturdayToSundayTextview;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final RelativeLayout weekendRl;

  /**
   * The field name and its id are used exactly as written. Renaming the id in the layout without
   * updating this lookup makes bind throw.
   */
  @NonNull
  public final TextView zidingyishijTextview;

  /**
   * The arguments follow the same order as the lookups in bind. Swapping two views of the same
   * type here would compile but wire the wrong views.
   */
  private ClockRepeatActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customRl, @NonNull ImageView everyDayImageview,
      @NonNull RelativeLayout everyDayRl, @NonNull TextView everyDayTextview,
      @NonNull TextView fromMondayToFirdayTextview, @NonNull RelativeLayout fromMondayToFridayRl,
      @NonNull ImageView makeByYourSelfImageview, @NonNull TextView makeByYourSelfTexview,
      @NonNull RelativeLayout repeatBackRl, @NonNull ImageView saturdayImageview,
      @NonNull TextView saveStatusTextview, @NonNull ImageView showMondayToFridayIv,
      @NonNull TextView staturdayToSundayTextview, @NonNull RelativeLayout titleRl,
      @NonNull RelativeLayout weekendRl, @NonNull TextView zidingyishijTextview) {
    this.rootView = rootView;
    this.customRl = customRl;
    this.everyDayImageview = everyDayImageview;
    this.everyDayRl = everyDayRl;
    this.everyDayTextview = everyDayTextview;
    this.fromMondayToFirdayTextview = fromMondayToFirdayTextview;
    this.fromMondayToFridayRl = fromMondayToFridayRl;
    this.makeByYourSelfImageview = makeByYourSelfImageview;
    this.makeByYourSelfTexview = makeByYourSelfTexview;
    this.repeatBackRl = repeatBackRl;
    this.saturdayImageview = saturdayImageview;
    this.saveStatusTextview = saveStatusTextview;
    this.showMondayToFridayIv = showMondayToFridayIv;
    this.staturdayToSundayTextview = staturdayToSundayTextview;
    this.titleRl = titleRl;
    this.weekendRl = weekendRl;
    this.zidingyishijTextview = zidingyishijTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockRepeatActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false, so the caller must place getRoot
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockRepeatActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, addView attaches the root afterwards,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.clock_repeat_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockRepeatActivityLayoutBinding bind(@NonNull View rootView) {
    // This holds the id being searched at each step. After a break, it is the id of the missing
    // view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. Later views are not checked once one
      // is absent.
      id = R.id.custom_rl;
      RelativeLayout customRl = ViewBindings.findChildViewById(rootView, id);
      if (customRl == null) {
        break missingId;
      }

      id = R.id.every_day_imageview;
      ImageView everyDayImageview = ViewBindings.findChildViewById(rootView, id);
      if (everyDayImageview == null) {
        break missingId;
      }

      id = R.id.every_day_rl;
      RelativeLayout everyDayRl = ViewBindings.findChildViewById(rootView, id);
      if (everyDayRl == null) {
        break missingId;
      }

      id = R.id.every_day_textview;
      TextView everyDayTextview = ViewBindings.findChildViewById(rootView, id);
      if (everyDayTextview == null) {
        break missingId;
      }

      // This id and from_monday_to_friday_rl below are separate resources. Both must be present,
      // and each is looked up on its own.
      id = R.id.from_monday_to_firday_textview;
      TextView fromMondayToFirdayTextview = ViewBindings.findChildViewById(rootView, id);
      if (fromMondayToFirdayTextview == null) {
        break missingId;
      }

      id = R.id.from_monday_to_friday_rl;
      RelativeLayout fromMondayToFridayRl = ViewBindings.findChildViewById(rootView, id);
      if (fromMondayToFridayRl == null) {
        break missingId;
      }

      id = R.id.make_by_your_self_imageview;
      ImageView makeByYourSelfImageview = ViewBindings.findChildViewById(rootView, id);
      if (makeByYourSelfImageview == null) {
        break missingId;
      }

      id = R.id.make_by_your_self_texview;
      TextView makeByYourSelfTexview = ViewBindings.findChildViewById(rootView, id);
      if (makeByYourSelfTexview == null) {
        break missingId;
      }

      id = R.id.repeat_back_rl;
      RelativeLayout repeatBackRl = ViewBindings.findChildViewById(rootView, id);
      if (repeatBackRl == null) {
        break missingId;
      }

      id = R.id.saturday_imageview;
      ImageView saturdayImageview = ViewBindings.findChildViewById(rootView, id);
      if (saturdayImageview == null) {
        break missingId;
      }

      id = R.id.save_status_textview;
      TextView saveStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (saveStatusTextview == null) {
        break missingId;
      }

      id = R.id.show_monday_to_friday_iv;
      ImageView showMondayToFridayIv = ViewBindings.findChildViewById(rootView, id);
      if (showMondayToFridayIv == null) {
        break missingId;
      }

      // The id spelling must match the layout file exactly. Otherwise the lookup returns null and
      // bind reports this id.
      id = R.id.staturday_to_sunday_textview;
      TextView staturdayToSundayTextview = ViewBindings.findChildViewById(rootView, id);
      if (staturdayToSundayTextview == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.weekend_rl;
      RelativeLayout weekendRl = ViewBindings.findChildViewById(rootView, id);
      if (weekendRl == null) {
        break missingId;
      }

      // This is the last of the sixteen checks. Passing it means every view exists under the root.
      id = R.id.zidingyishij_textview;
      TextView zidingyishijTextview = ViewBindings.findChildViewById(rootView, id);
      if (zidingyishijTextview == null) {
        break missingId;
      }

      // The root is cast here only after all lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException rather than a missing-view error.
      return new ClockRepeatActivityLayoutBinding((RelativeLayout) rootView, customRl,
          everyDayImageview, everyDayRl, everyDayTextview, fromMondayToFirdayTextview,
          fromMondayToFridayRl, makeByYourSelfImageview, makeByYourSelfTexview, repeatBackRl,
          saturdayImageview, saveStatusTextview, showMondayToFridayIv, staturdayToSundayTextview,
          titleRl, weekendRl, zidingyishijTextview);
    }
    // The numeric id is turned into its full resource name for the message. For example, if
    // weekend_rl is the first missing view, the name ends ":id/weekend_rl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
