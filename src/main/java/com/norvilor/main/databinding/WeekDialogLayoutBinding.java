/*
 * Binds the views of the week_dialog_layout resource to typed fields, so callers can reach each
 * child without their own findViewById calls. Either inflate overload builds the view tree and
 * hands it to bind. bind can also be called directly on a tree inflated elsewhere; it looks up
 * every required child by ID and passes them all to the private constructor. The resulting object
 * cannot be changed and holds the root LinearLayout plus one final field per child it looked up. A
 * missing child stops binding with an exception that names the first absent ID.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class WeekDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot; bind fills it by casting the
   * view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from cancel_textview and confirm_textview; this class attaches no listeners to them, so
   * callers add any behaviour themselves.
   */
  @NonNull
  public final TextView cancelTextview;

  @NonNull
  public final TextView confirmTextview;

  /**
   * The fields from monday to sunday each get an ImageView, a RelativeLayout and a TextView,
   * except that the saturday set has only an ImageView and a TextView.
   */
  @NonNull
  public final ImageView fridayImageview;

  @NonNull
  public final RelativeLayout fridayRl;

  @NonNull
  public final TextView fridayTv;

  @NonNull
  public final ImageView mondayImageview;

  @NonNull
  public final RelativeLayout mondayRl;

  @NonNull
  public final TextView mondayTv;

  @NonNull
  public final ImageView saturdayImageview;

  @NonNull
  public final TextView saturdayTv;

  /**
   * Bound from R.id.starday_rl and checked for null in the same way as the other RelativeLayout
   * fields.
   */
  @NonNull
  public final RelativeLayout stardayRl;

  @NonNull
  public final ImageView sundayImageview;

  @NonNull
  public final RelativeLayout sundayRl;

  @NonNull
  public final TextView sundayTv;

  @NonNull
  public final ImageView thursdayImageview;

  @NonNull
  public final RelativeLayout thursdayRl;

  @NonNull
  public final TextView thursdayTv;

  @NonNull
  public final ImageView tuesdayImageview;

  @NonNull
  public final RelativeLayout tuesdayRl;

  @NonNull
  public final TextView tuesdayTv;

  @NonNull
  public final ImageView wednesdayImageview;

  @NonNull
  public final RelativeLayout wednesdayRl;

  @NonNull
  public final TextView wednesdayTv;

  /**
   * Private, so instances come only from bind; it stores each argument as given and relies on bind
   * having already rejected any null.
   */
  private WeekDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTextview,
      @NonNull TextView confirmTextview, @NonNull ImageView fridayImageview,
      @NonNull RelativeLayout fridayRl, @NonNull TextView fridayTv,
      @NonNull ImageView mondayImageview, @NonNull RelativeLayout mondayRl,
      @NonNull TextView mondayTv, @NonNull ImageView saturdayImageview,
      @NonNull TextView saturdayTv, @NonNull RelativeLayout stardayRl,
      @NonNull ImageView sundayImageview, @NonNull RelativeLayout sundayRl,
      @NonNull TextView sundayTv, @NonNull ImageView thursdayImageview,
      @NonNull RelativeLayout thursdayRl, @NonNull TextView thursdayTv,
      @NonNull ImageView tuesdayImageview, @NonNull RelativeLayout tuesdayRl,
      @NonNull TextView tuesdayTv, @NonNull ImageView wednesdayImageview,
      @NonNull RelativeLayout wednesdayRl, @NonNull TextView wednesdayTv) {
    this.rootView = rootView;
    this.cancelTextview = cancelTextview;
    this.confirmTextview = confirmTextview;
    this.fridayImageview = fridayImageview;
    this.fridayRl = fridayRl;
    this.fridayTv = fridayTv;
    this.mondayImageview = mondayImageview;
    this.mondayRl = mondayRl;
    this.mondayTv = mondayTv;
    this.saturdayImageview = saturdayImageview;
    this.saturdayTv = saturdayTv;
    this.stardayRl = stardayRl;
    this.sundayImageview = sundayImageview;
    this.sundayRl = sundayRl;
    this.sundayTv = sundayTv;
    this.thursdayImageview = thursdayImageview;
    this.thursdayRl = thursdayRl;
    this.thursdayTv = thursdayTv;
    this.tuesdayImageview = tuesdayImageview;
    this.tuesdayRl = tuesdayRl;
    this.tuesdayTv = tuesdayTv;
    this.wednesdayImageview = wednesdayImageview;
    this.wednesdayRl = wednesdayRl;
    this.wednesdayTv = wednesdayTv;
  }

  /**
   * Returns the same LinearLayout given to the constructor, with the return type narrowed so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static WeekDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static WeekDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout params without attaching the view,
    // so inflate returns the layout's own root rather than parent, and that root is what bind
    // expects.
    View root = inflater.inflate(R.layout.week_dialog_layout, parent, false);
    // Attaching happens here, after inflation, and appends the root as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated, as long as its root is a LinearLayout and it holds
   * a view for every ID looked up below.
   */
  @NonNull
  public static WeekDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and overwritten before each lookup, so after a break it
    // still holds the ID that failed.
    int id;
    // Lookups run in the order shown, and the first missing view breaks out, so only that one is
    // reported even if others are absent too. Example: if friday_rl is missing, the cancel,
    // confirm and friday_imageview lookups succeed, id becomes R.id.friday_rl, the null check
    // breaks out, and the message names friday_rl.
    missingId: {
      id = R.id.cancel_textview;
      // findChildViewById returns null when nothing matches. A view with this ID but of another
      // type fails with ClassCastException at this assignment instead of being reported as
      // missing.
      TextView cancelTextview = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextview == null) {
        break missingId;
      }

      id = R.id.confirm_textview;
      TextView confirmTextview = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextview == null) {
        break missingId;
      }

      id = R.id.friday_imageview;
      ImageView fridayImageview = ViewBindings.findChildViewById(rootView, id);
      if (fridayImageview == null) {
        break missingId;
      }

      id = R.id.friday_rl;
      RelativeLayout fridayRl = ViewBindings.findChildViewById(rootView, id);
      if (fridayRl == null) {
        break missingId;
      }

      id = R.id.friday_tv;
      TextView fridayTv = ViewBindings.findChildViewById(rootView, id);
      if (fridayTv == null) {
        break missingId;
      }

      id = R.id.monday_imageview;
      ImageView mondayImageview = ViewBindings.findChildViewById(rootView, id);
      if (mondayImageview == null) {
        break missingId;
      }

      id = R.id.monday_rl;
      RelativeLayout mondayRl = ViewBindings.findChildViewById(rootView, id);
      if (mondayRl == null) {
        break missingId;
      }

      id = R.id.monday_tv;
      TextView mondayTv = ViewBindings.findChildViewById(rootView, id);
      if (mondayTv == null) {
        break missingId;
      }

      id = R.id.saturday_imageview;
      ImageView saturdayImageview = ViewBindings.findChildViewById(rootView, id);
      if (saturdayImageview == null) {
        break missingId;
      }

      id = R.id.saturday_tv;
      TextView saturdayTv = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTv == null) {
        break missingId;
      }

      id = R.id.starday_rl;
      RelativeLayout stardayRl = ViewBindings.findChildViewById(rootView, id);
      if (stardayRl == null) {
        break missingId;
      }

      id = R.id.sunday_imageview;
      ImageView sundayImageview = ViewBindings.findChildViewById(rootView, id);
      if (sundayImageview == null) {
        break missingId;
      }

      id = R.id.sunday_rl;
      RelativeLayout sundayRl = ViewBindings.findChildViewById(rootView, id);
      if (sundayRl == null) {
        break missingId;
      }

      id = R.id.sunday_tv;
      TextView sundayTv = ViewBindings.findChildViewById(rootView, id);
      if (sundayTv == null) {
        break missingId;
      }

      id = R.id.thursday_imageview;
      ImageView thursdayImageview = ViewBindings.findChildViewById(rootView, id);
      if (thursdayImageview == null) {
        break missingId;
      }

      id = R.id.thursday_rl;
      RelativeLayout thursdayRl = ViewBindings.findChildViewById(rootView, id);
      if (thursdayRl == null) {
        break missingId;
      }

      id = R.id.thursday_tv;
      TextView thursdayTv = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTv == null) {
        break missingId;
      }

      id = R.id.tuesday_imageview;
      ImageView tuesdayImageview = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayImageview == null) {
        break missingId;
      }

      id = R.id.tuesday_rl;
      RelativeLayout tuesdayRl = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayRl == null) {
        break missingId;
      }

      id = R.id.tuesday_tv;
      TextView tuesdayTv = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTv == null) {
        break missingId;
      }

      id = R.id.wednesday_imageview;
      ImageView wednesdayImageview = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayImageview == null) {
        break missingId;
      }

      id = R.id.wednesday_rl;
      RelativeLayout wednesdayRl = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayRl == null) {
        break missingId;
      }

      id = R.id.wednesday_tv;
      TextView wednesdayTv = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast then throws ClassCastException if the
      // root is not a LinearLayout, even though all children were found.
      return new WeekDialogLayoutBinding((LinearLayout) rootView, cancelTextview, confirmTextview,
          fridayImageview, fridayRl, fridayTv, mondayImageview, mondayRl, mondayTv,
          saturdayImageview, saturdayTv, stardayRl, sundayImageview, sundayRl, sundayTv,
          thursdayImageview, thursdayRl, thursdayTv, tuesdayImageview, tuesdayRl, tuesdayTv,
          wednesdayImageview, wednesdayRl, wednesdayTv);
    }
    // getResources().getResourceName turns the numeric ID into its full package:type/entry name
    // for a readable message. It throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required child therefore fails here at bind time rather than later, when
    // a null field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
