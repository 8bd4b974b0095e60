/*
 * Holds the views of one inflated layout as public final fields: a RelativeLayout root plus 34
 * descendant views of fixed types, among them a CalendarView and a ColumnChartView, so callers
 * need no lookups of their own. Either inflate overload inflates
 * R.layout.the_rapeutic_activitty_layout and hands the tree to bind, and a caller that already has
 * the tree can call bind directly. bind looks up each id in a fixed order and builds the object
 * only once every lookup has succeeded; otherwise it throws for the first absent id. All fields
 * are set once in the constructor, so one instance stays tied to one view tree.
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
import com.norvilor.main.calander.widget.CalendarView;
import com.norvilor.main.chart.ColumnChartView;

/**
 * Each inflate call creates new views and a new binding rather than updating an existing one, so
 * keep one instance per inflated tree.
 */
public final class TheRapeuticActivittyLayoutBinding implements ViewBinding {
  /**
   * The top of the bound tree; getRoot returns it, and bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView changePageIv;

  @NonNull
  public final LinearLayout changePageLinearlayout;

  /**
   * Typed as ColumnChartView, so the element under R.id.chart must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ColumnChartView chart;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final RelativeLayout cureAchieveBackRl;

  @NonNull
  public final ImageView cureAchieveIv;

  @NonNull
  public final RelativeLayout cureAchieveRl;

  @NonNull
  public final LinearLayout cureDateLinearlayout;

  @NonNull
  public final RelativeLayout cureDateRl;

  @NonNull
  public final TextView cureDateTv;

  @NonNull
  public final TextView cureDateTvTitle;

  @NonNull
  public final ImageView cureDayImagview;

  @NonNull
  public final RelativeLayout cureDetailHeaderRl;

  @NonNull
  public final TextView cureDetailRecordTv;

  /**
   * cureStregthTv and cureStrengthTv are separate fields bound from separate ids,
   * R.id.cure_stregth_tv and R.id.cure_strength_tv, and both must exist in the layout.
   */
  @NonNull
  public final TextView cureStregthTv;

  @NonNull
  public final TextView cureStrengthTv;

  @NonNull
  public final LinearLayout cureTimeLinearlayout;

  @NonNull
  public final TextView cureTimeTv;

  @NonNull
  public final TextView cureTimeTvTitle;

  @NonNull
  public final TextView dangweiTv;

  @NonNull
  public final ImageView detailCureRecordTv;

  @NonNull
  public final TextView finishedDayTv;

  @NonNull
  public final ImageView mygoalRecordIcon;

  @NonNull
  public final ImageView noDataImageview;

  @NonNull
  public final RelativeLayout noDateRl;

  @NonNull
  public final RelativeLayout rapeuticTitleRelativelayout;

  @NonNull
  public final LinearLayout showDateLinearlayout;

  @NonNull
  public final RelativeLayout titleOfTreatmentRl;

  @NonNull
  public final TextView titleSecondTv;

  @NonNull
  public final TextView treatmentDayTv;

  @NonNull
  public final RelativeLayout treatmentDetailRl;

  @NonNull
  public final LinearLayout treatmentIntensityLinaerlayout;

  @NonNull
  public final ImageView treatmentRecordImageview;

  /**
   * Private, so bind is the only way to get an instance; the argument order must match the call in
   * bind exactly, because many parameters share a type and a swapped pair would still compile.
   */
  private TheRapeuticActivittyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView changePageIv,
      @NonNull LinearLayout changePageLinearlayout, @NonNull ColumnChartView chart,
      @NonNull RelativeLayout contentRl, @NonNull RelativeLayout cureAchieveBackRl,
      @NonNull ImageView cureAchieveIv, @NonNull RelativeLayout cureAchieveRl,
      @NonNull LinearLayout cureDateLinearlayout, @NonNull RelativeLayout cureDateRl,
      @NonNull TextView cureDateTv, @NonNull TextView cureDateTvTitle,
      @NonNull ImageView cureDayImagview, @NonNull RelativeLayout cureDetailHeaderRl,
      @NonNull TextView cureDetailRecordTv, @NonNull TextView cureStregthTv,
      @NonNull TextView cureStrengthTv, @NonNull LinearLayout cureTimeLinearlayout,
      @NonNull TextView cureTimeTv, @NonNull TextView cureTimeTvTitle, @NonNull TextView dangweiTv,
      @NonNull ImageView detailCureRecordTv, @NonNull TextView finishedDayTv,
      @NonNull ImageView mygoalRecordIcon, @NonNull ImageView noDataImageview,
      @NonNull RelativeLayout noDateRl, @NonNull RelativeLayout rapeuticTitleRelativelayout,
      @NonNull LinearLayout showDateLinearlayout, @NonNull RelativeLayout titleOfTreatmentRl,
      @NonNull TextView titleSecondTv, @NonNull TextView treatmentDayTv,
      @NonNull RelativeLayout treatmentDetailRl,
      @NonNull LinearLayout treatmentIntensityLinaerlayout,
      @NonNull ImageView treatmentRecordImageview) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.changePageIv = changePageIv;
    this.changePageLinearlayout = changePageLinearlayout;
    this.chart = chart;
    this.contentRl = contentRl;
    this.cureAchieveBackRl = cureAchieveBackRl;
    this.cureAchieveIv = cureAchieveIv;
    this.cureAchieveRl = cureAchieveRl;
    this.cureDateLinearlayout = cureDateLinearlayout;
    this.cureDateRl = cureDateRl;
    this.cureDateTv = cureDateTv;
    this.cureDateTvTitle = cureDateTvTitle;
    this.cureDayImagview = cureDayImagview;
    this.cureDetailHeaderRl = cureDetailHeaderRl;
    this.cureDetailRecordTv = cureDetailRecordTv;
    this.cureStregthTv = cureStregthTv;
    this.cureStrengthTv = cureStrengthTv;
    this.cureTimeLinearlayout = cureTimeLinearlayout;
    this.cureTimeTv = cureTimeTv;
    this.cureTimeTvTitle = cureTimeTvTitle;
    this.dangweiTv = dangweiTv;
    this.detailCureRecordTv = detailCureRecordTv;
    this.finishedDayTv = finishedDayTv;
    this.mygoalRecordIcon = mygoalRecordIcon;
    this.noDataImageview = noDataImageview;
    this.noDateRl = noDateRl;
    this.rapeuticTitleRelativelayout = rapeuticTitleRelativelayout;
    this.showDateLinearlayout = showDateLinearlayout;
    this.titleOfTreatmentRl = titleOfTreatmentRl;
    this.titleSecondTv = titleSecondTv;
    this.treatmentDayTv = treatmentDayTv;
    this.treatmentDetailRl = treatmentDetailRl;
    this.treatmentIntensityLinaerlayout = treatmentIntensityLinaerlayout;
    this.treatmentRecordImageview = treatmentRecordImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * a container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static TheRapeuticActivittyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it;
   * when it is false, parent may be null and only supplies layout parameters.
   */
  @NonNull
  public static TheRapeuticActivittyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout parameters, but always with
    // attachToRoot false, so the returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.the_rapeutic_activitty_layout, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's RelativeLayout, which
    // bind needs for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as a NullPointerException, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast before the constructor call throws
   * ClassCastException after all lookups pass. No inflation happens here, so it works on any tree
   * that already holds these ids.
   */
  @NonNull
  public static TheRapeuticActivittyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labelled block instead of a return per view: each failed lookup breaks out to the single
    // error path below, and only full success reaches the return inside.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still names the view that was
      // not found.
      id = R.id.calendarView;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself; a
      // null result means no such id exists in that subtree.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Lookups run in field order, so if several ids are absent only the first in this sequence
      // is reported. With calendarView present and both change_page_iv and chart absent, id ends
      // as R.id.change_page_iv and the exception names only that.
      id = R.id.change_page_iv;
      ImageView changePageIv = ViewBindings.findChildViewById(rootView, id);
      if (changePageIv == null) {
        break missingId;
      }

      id = R.id.change_page_linearlayout;
      LinearLayout changePageLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (changePageLinearlayout == null) {
        break missingId;
      }

      id = R.id.chart;
      ColumnChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.cure_achieve_back_rl;
      RelativeLayout cureAchieveBackRl = ViewBindings.findChildViewById(rootView, id);
      if (cureAchieveBackRl == null) {
        break missingId;
      }

      id = R.id.cure_achieve_iv;
      ImageView cureAchieveIv = ViewBindings.findChildViewById(rootView, id);
      if (cureAchieveIv == null) {
        break missingId;
      }

      id = R.id.cure_achieve_rl;
      RelativeLayout cureAchieveRl = ViewBindings.findChildViewById(rootView, id);
      if (cureAchieveRl == null) {
        break missingId;
      }

      id = R.id.cure_date_linearlayout;
      LinearLayout cureDateLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (cureDateLinearlayout == null) {
        break missingId;
      }

      id = R.id.cure_date_rl;
      RelativeLayout cureDateRl = ViewBindings.findChildViewById(rootView, id);
      if (cureDateRl == null) {
        break missingId;
      }

      id = R.id.cure_date_tv;
      TextView cureDateTv = ViewBindings.findChildViewById(rootView, id);
      if (cureDateTv == null) {
        break missingId;
      }

      id = R.id.cure_date_tv_title;
      TextView cureDateTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cureDateTvTitle == null) {
        break missingId;
      }

      id = R.id.cure_day_imagview;
      ImageView cureDayImagview = ViewBindings.findChildViewById(rootView, id);
      if (cureDayImagview == null) {
        break missingId;
      }

      id = R.id.cure_detail_header_rl;
      RelativeLayout cureDetailHeaderRl = ViewBindings.findChildViewById(rootView, id);
      if (cureDetailHeaderRl == null) {
        break missingId;
      }

      id = R.id.cure_detail_record_tv;
      TextView cureDetailRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (cureDetailRecordTv == null) {
        break missingId;
      }

      id = R.id.cure_stregth_tv;
      TextView cureStregthTv = ViewBindings.findChildViewById(rootView, id);
      if (cureStregthTv == null) {
        break missingId;
      }

      id = R.id.cure_strength_tv;
      TextView cureStrengthTv = ViewBindings.findChildViewById(rootView, id);
      if (cureStrengthTv == null) {
        break missingId;
      }

      id = R.id.cure_time_linearlayout;
      LinearLayout cureTimeLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (cureTimeLinearlayout == null) {
        break missingId;
      }

      id = R.id.cure_time_tv;
      TextView cureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (cureTimeTv == null) {
        break missingId;
      }

      id = R.id.cure_time_tv_title;
      TextView cureTimeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cureTimeTvTitle == null) {
        break missingId;
      }

      id = R.id.dangwei_tv;
      TextView dangweiTv = ViewBindings.findChildViewById(rootView, id);
      if (dangweiTv == null) {
        break missingId;
      }

      // The local's type follows the field, ImageView here, so the view under
      // R.id.detail_cure_record_tv must be an ImageView.
      id = R.id.detail_cure_record_tv;
      ImageView detailCureRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (detailCureRecordTv == null) {
        break missingId;
      }

      id = R.id.finished_day_tv;
      TextView finishedDayTv = ViewBindings.findChildViewById(rootView, id);
      if (finishedDayTv == null) {
        break missingId;
      }

      id = R.id.mygoal_record_icon;
      ImageView mygoalRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (mygoalRecordIcon == null) {
        break missingId;
      }

      id = R.id.no_data_imageview;
      ImageView noDataImageview = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageview == null) {
        break missingId;
      }

      id = R.id.no_date_rl;
      RelativeLayout noDateRl = ViewBindings.findChildViewById(rootView, id);
      if (noDateRl == null) {
        break missingId;
      }

      id = R.id.rapeutic_title_relativelayout;
      RelativeLayout rapeuticTitleRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (rapeuticTitleRelativelayout == null) {
        break missingId;
      }

      id = R.id.show_date_linearlayout;
      LinearLayout showDateLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (showDateLinearlayout == null) {
        break missingId;
      }

      id = R.id.title_of_treatment_rl;
      RelativeLayout titleOfTreatmentRl = ViewBindings.findChildViewById(rootView, id);
      if (titleOfTreatmentRl == null) {
        break missingId;
      }

      id = R.id.title_second_tv;
      TextView titleSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondTv == null) {
        break missingId;
      }

      id = R.id.treatment_day_tv;
      TextView treatmentDayTv = ViewBindings.findChildViewById(rootView, id);
      if (treatmentDayTv == null) {
        break missingId;
      }

      id = R.id.treatment_detail_rl;
      RelativeLayout treatmentDetailRl = ViewBindings.findChildViewById(rootView, id);
      if (treatmentDetailRl == null) {
        break missingId;
      }

      id = R.id.treatment_intensity_linaerlayout;
      LinearLayout treatmentIntensityLinaerlayout = ViewBindings.findChildViewById(rootView, id);
      if (treatmentIntensityLinaerlayout == null) {
        break missingId;
      }

      id = R.id.treatment_record_imageview;
      ImageView treatmentRecordImageview = ViewBindings.findChildViewById(rootView, id);
      if (treatmentRecordImageview == null) {
        break missingId;
      }

      // The only exit that returns a value; it runs once, after all 34 lookups.
      return new TheRapeuticActivittyLayoutBinding((RelativeLayout) rootView, calendarView,
          changePageIv, changePageLinearlayout, chart, contentRl, cureAchieveBackRl, cureAchieveIv,
          cureAchieveRl, cureDateLinearlayout, cureDateRl, cureDateTv, cureDateTvTitle,
          cureDayImagview, cureDetailHeaderRl, cureDetailRecordTv, cureStregthTv, cureStrengthTv,
          cureTimeLinearlayout, cureTimeTv, cureTimeTvTitle, dangweiTv, detailCureRecordTv,
          finishedDayTv, mygoalRecordIcon, noDataImageview, noDateRl, rapeuticTitleRelativelayout,
          showDateLinearlayout, titleOfTreatmentRl, titleSecondTv, treatmentDayTv,
          treatmentDetailRl, treatmentIntensityLinaerlayout, treatmentRecordImageview);
    }
    // Reached only through a break, with id still holding the first missing id; getResourceName
    // renders it in package:type/entry form. The local may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to handle it; the
    // message is the fixed prefix joined with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
