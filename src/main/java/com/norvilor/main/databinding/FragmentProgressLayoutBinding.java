/*
 * Wraps the view tree of R.layout.fragment_progress_layout in an object whose final fields point
 * straight at its named children, so callers can reach those views without repeated id lookups.
 * Both inflate overloads build the tree from the layout resource and hand its root to bind. bind
 * searches for each required child by id in a fixed order, and only then calls the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first id it
 * could not find, so an instance exists only once every field has been resolved. The object holds
 * view references and no other state.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class FragmentProgressLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree and the same object that bind received, narrowed to RelativeLayout by
   * the cast in bind; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor; the NonNull marks hold
   * because bind returns an instance only after every lookup came back non-null.
   */
  @NonNull
  public final RelativeLayout cureAchievementRl;

  @NonNull
  public final TextView cureGoalNumTv;

  @NonNull
  public final ImageView cureGoalRightIcon;

  @NonNull
  public final RelativeLayout cureGoalRl;

  @NonNull
  public final TextView cureTimeTv;

  @NonNull
  public final TextView cureTreatmentIntensityTv;

  @NonNull
  public final TextView dayNumSecondTv;

  @NonNull
  public final TextView dayNumTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView finishedCureDayTv;

  @NonNull
  public final RelativeLayout finishedCureRl;

  @NonNull
  public final FrameLayout frameLayoutTitle;

  @NonNull
  public final Button goTreatAchieveBtn;

  @NonNull
  public final Button goTreatGoalBtn;

  @NonNull
  public final TextView jieduanTv;

  @NonNull
  public final TextView lastCureDateTv;

  @NonNull
  public final TextView myTreatmentGoalTv;

  @NonNull
  public final TextView notLoginTipsTv;

  @NonNull
  public final ImageView progressHeadImageview;

  @NonNull
  public final TextView progressTextview;

  @NonNull
  public final RelativeLayout recentCureRl;

  @NonNull
  public final TextView recentCureTv;

  @NonNull
  public final TextView secondFirstTv;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final RelativeLayout treatJieduanGoalRl;

  @NonNull
  public final TextView treatmentTitleTv;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument unchanged and
   * does no checking of its own, relying on bind to have rejected nulls.
   */
  private FragmentProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cureAchievementRl, @NonNull TextView cureGoalNumTv,
      @NonNull ImageView cureGoalRightIcon, @NonNull RelativeLayout cureGoalRl,
      @NonNull TextView cureTimeTv, @NonNull TextView cureTreatmentIntensityTv,
      @NonNull TextView dayNumSecondTv, @NonNull TextView dayNumTv, @NonNull TextView dayTv,
      @NonNull TextView finishedCureDayTv, @NonNull RelativeLayout finishedCureRl,
      @NonNull FrameLayout frameLayoutTitle, @NonNull Button goTreatAchieveBtn,
      @NonNull Button goTreatGoalBtn, @NonNull TextView jieduanTv, @NonNull TextView lastCureDateTv,
      @NonNull TextView myTreatmentGoalTv, @NonNull TextView notLoginTipsTv,
      @NonNull ImageView progressHeadImageview, @NonNull TextView progressTextview,
      @NonNull RelativeLayout recentCureRl, @NonNull TextView recentCureTv,
      @NonNull TextView secondFirstTv, @NonNull TextView textOne, @NonNull TextView textThree,
      @NonNull RelativeLayout treatJieduanGoalRl, @NonNull TextView treatmentTitleTv) {
    this.rootView = rootView;
    this.cureAchievementRl = cureAchievementRl;
    this.cureGoalNumTv = cureGoalNumTv;
    this.cureGoalRightIcon = cureGoalRightIcon;
    this.cureGoalRl = cureGoalRl;
    this.cureTimeTv = cureTimeTv;
    this.cureTreatmentIntensityTv = cureTreatmentIntensityTv;
    this.dayNumSecondTv = dayNumSecondTv;
    this.dayNumTv = dayNumTv;
    this.dayTv = dayTv;
    this.finishedCureDayTv = finishedCureDayTv;
    this.finishedCureRl = finishedCureRl;
    this.frameLayoutTitle = frameLayoutTitle;
    this.goTreatAchieveBtn = goTreatAchieveBtn;
    this.goTreatGoalBtn = goTreatGoalBtn;
    this.jieduanTv = jieduanTv;
    this.lastCureDateTv = lastCureDateTv;
    this.myTreatmentGoalTv = myTreatmentGoalTv;
    this.notLoginTipsTv = notLoginTipsTv;
    this.progressHeadImageview = progressHeadImageview;
    this.progressTextview = progressTextview;
    this.recentCureRl = recentCureRl;
    this.recentCureTv = recentCureTv;
    this.secondFirstTv = secondFirstTv;
    this.textOne = textOne;
    this.textThree = textThree;
    this.treatJieduanGoalRl = treatJieduanGoalRl;
    this.treatmentTitleTv = treatmentTitleTv;
  }

  /**
   * Implements ViewBinding.getRoot with the return type narrowed to RelativeLayout, so callers get
   * the root without a cast; every child field is found beneath this view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout params taken from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false, so the only attach is the explicit addView below and it happens only when asked.
    View root = inflater.inflate(R.layout.fragment_progress_layout, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly; with attachToParent false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a required child fails here with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Also works on its own for any tree already inflated from this layout; rootView must be that
   * tree's root and a RelativeLayout, as the cast at the end requires.
   */
  @NonNull
  public static FragmentProgressLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The lookups run in the order written and stop at the first null, so only one missing id is
    // ever reported: if both day_tv and text_one were absent, id would still hold R.id.day_tv at
    // the break, and that name goes into the message.
    missingId: {
      id = R.id.cure_achievement_rl;
      // ViewBindings.findChildViewById searches beneath rootView for the id and gives null when
      // nothing matches; the test that follows turns that null into a break out of the block.
      RelativeLayout cureAchievementRl = ViewBindings.findChildViewById(rootView, id);
      if (cureAchievementRl == null) {
        break missingId;
      }

      id = R.id.cure_goal_num_tv;
      TextView cureGoalNumTv = ViewBindings.findChildViewById(rootView, id);
      if (cureGoalNumTv == null) {
        break missingId;
      }

      id = R.id.cure_goal_right_icon;
      ImageView cureGoalRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (cureGoalRightIcon == null) {
        break missingId;
      }

      id = R.id.cure_goal_rl;
      RelativeLayout cureGoalRl = ViewBindings.findChildViewById(rootView, id);
      if (cureGoalRl == null) {
        break missingId;
      }

      id = R.id.cure_time_tv;
      TextView cureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (cureTimeTv == null) {
        break missingId;
      }

      id = R.id.cure_treatment_intensity_tv;
      TextView cureTreatmentIntensityTv = ViewBindings.findChildViewById(rootView, id);
      if (cureTreatmentIntensityTv == null) {
        break missingId;
      }

      id = R.id.day_num_second_tv;
      TextView dayNumSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (dayNumSecondTv == null) {
        break missingId;
      }

      id = R.id.day_num_tv;
      TextView dayNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dayNumTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.finished_cure_day_tv;
      TextView finishedCureDayTv = ViewBindings.findChildViewById(rootView, id);
      if (finishedCureDayTv == null) {
        break missingId;
      }

      id = R.id.finished_cure_rl;
      RelativeLayout finishedCureRl = ViewBindings.findChildViewById(rootView, id);
      if (finishedCureRl == null) {
        break missingId;
      }

      id = R.id.frame_layout_title;
      FrameLayout frameLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTitle == null) {
        break missingId;
      }

      id = R.id.go_treat_achieve_btn;
      // The result is cast to Button when assigned, so this id must name a Button or a subclass; a
      // view of another type with this id makes bind fail with a ClassCastException rather than
      // the missing-view message.
      Button goTreatAchieveBtn = ViewBindings.findChildViewById(rootView, id);
      if (goTreatAchieveBtn == null) {
        break missingId;
      }

      id = R.id.go_treat_goal_btn;
      Button goTreatGoalBtn = ViewBindings.findChildViewById(rootView, id);
      if (goTreatGoalBtn == null) {
        break missingId;
      }

      id = R.id.jieduan_tv;
      TextView jieduanTv = ViewBindings.findChildViewById(rootView, id);
      if (jieduanTv == null) {
        break missingId;
      }

      id = R.id.last_cure_date_tv;
      TextView lastCureDateTv = ViewBindings.findChildViewById(rootView, id);
      if (lastCureDateTv == null) {
        break missingId;
      }

      id = R.id.my_treatment_goal_tv;
      TextView myTreatmentGoalTv = ViewBindings.findChildViewById(rootView, id);
      if (myTreatmentGoalTv == null) {
        break missingId;
      }

      id = R.id.not_login_tips_tv;
      TextView notLoginTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (notLoginTipsTv == null) {
        break missingId;
      }

      id = R.id.progress_head_imageview;
      ImageView progressHeadImageview = ViewBindings.findChildViewById(rootView, id);
      if (progressHeadImageview == null) {
        break missingId;
      }

      id = R.id.progress_textview;
      TextView progressTextview = ViewBindings.findChildViewById(rootView, id);
      if (progressTextview == null) {
        break missingId;
      }

      id = R.id.recent_cure_rl;
      RelativeLayout recentCureRl = ViewBindings.findChildViewById(rootView, id);
      if (recentCureRl == null) {
        break missingId;
      }

      id = R.id.recent_cure_tv;
      TextView recentCureTv = ViewBindings.findChildViewById(rootView, id);
      if (recentCureTv == null) {
        break missingId;
      }

      id = R.id.second_first_tv;
      TextView secondFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (secondFirstTv == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.treat_jieduan_goal_rl;
      RelativeLayout treatJieduanGoalRl = ViewBindings.findChildViewById(rootView, id);
      if (treatJieduanGoalRl == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local above is non-null and the block ends
      // in a return, so the throw below is reached only through a break.
      id = R.id.treatment_title_tv;
      TextView treatmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (treatmentTitleTv == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded, so a root that is not a
      // RelativeLayout fails with a ClassCastException even when all children are present.
      return new FragmentProgressLayoutBinding((RelativeLayout) rootView, cureAchievementRl,
          cureGoalNumTv, cureGoalRightIcon, cureGoalRl, cureTimeTv, cureTreatmentIntensityTv,
          dayNumSecondTv, dayNumTv, dayTv, finishedCureDayTv, finishedCureRl, frameLayoutTitle,
          goTreatAchieveBtn, goTreatGoalBtn, jieduanTv, lastCureDateTv, myTreatmentGoalTv,
          notLoginTipsTv, progressHeadImageview, progressTextview, recentCureRl, recentCureTv,
          secondFirstTv, textOne, textThree, treatJieduanGoalRl, treatmentTitleTv);
    }
    // getResourceName turns the int left in id into its package:type/entry form, so a missing
    // text_one produces a message ending in :id/text_one.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it, and
    // it reaches the caller unless caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
