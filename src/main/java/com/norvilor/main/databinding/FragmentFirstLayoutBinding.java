/*
 * Binds the views of fragment_first_layout to typed fields: twenty views under a RelativeLayout
 * root, among them a CircleProgressBar, a RecyclerView, four buttons, and several text and image
 * views. The inflate overloads inflate the layout and pass its root to bind. bind finds every view
 * by id in one fixed order and stops at the first one that is absent, throwing with that
 * resource's name. When all twenty are found, it passes them to the private constructor, so every
 * field is non-null once an instance exists. getRoot returns the same root view that bind was
 * given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.view.CircleProgressBar;

/**
 * A view binding for the layout file fragment_first_layout.
 */
public final class FragmentFirstLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's top
   * element must stay a RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The relative layout with the ID R.id.first_page_center_bg_linearlayout.
   */
  @NonNull
  public final RelativeLayout firstPageCenterBgLinearlayout;

  /**
   * The relative layout with the ID R.id.first_page_header_rl.
   */
  @NonNull
  public final RelativeLayout firstPageHeaderRl;

  /**
   * The text view with the ID R.id.first_page_textview.
   */
  @NonNull
  public final TextView firstPageTextview;

  /**
   * The text view with the ID R.id.not_logged_in_textview.
   */
  @NonNull
  public final TextView notLoggedInTextview;

  /**
   * The view with the ID R.id.progressBar.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  /**
   * The image view with the ID R.id.reset_imageview.
   */
  @NonNull
  public final ImageView resetImageview;

  /**
   * The recycler view with the ID R.id.show_date_recyclerview.
   */
  @NonNull
  public final RecyclerView showDateRecyclerview;

  /**
   * The text view with the ID R.id.show_date_textview.
   */
  @NonNull
  public final TextView showDateTextview;

  /**
   * The text view with the ID R.id.show_pecent_textview.
   */
  @NonNull
  public final TextView showPecentTextview;

  /**
   * The text view with the ID R.id.stage_completion_time_textview.
   */
  @NonNull
  public final TextView stageCompletionTimeTextview;

  /**
   * The text view with the ID R.id.stage_end_textview.
   */
  @NonNull
  public final TextView stageEndTextview;

  /**
   * The text view with the ID R.id.stage_start_textview.
   */
  @NonNull
  public final TextView stageStartTextview;

  /**
   * The text view with the ID R.id.stage_textview.
   */
  @NonNull
  public final TextView stageTextview;

  /**
   * The button with the ID R.id.start_cure_btn.
   */
  @NonNull
  public final Button startCureBtn;

  /**
   * The button with the ID R.id.test_10hz_btn.
   */
  @NonNull
  public final Button test10hzBtn;

  /**
   * The button with the ID R.id.test_20hz_btn.
   */
  @NonNull
  public final Button test20hzBtn;

  /**
   * The button with the ID R.id.test_3hz_btn.
   */
  @NonNull
  public final Button test3hzBtn;

  /**
   * The linear layout with the ID R.id.test_buttons_layout.
   */
  @NonNull
  public final LinearLayout testButtonsLayout;

  /**
   * The image view with the ID R.id.total_times_dot_iv.
   */
  @NonNull
  public final ImageView totalTimesDotIv;

  /**
   * The text view with the ID R.id.total_times_tv.
   */
  @NonNull
  public final TextView totalTimesTv;

  /**
   * Parameters follow the lookup order in bind. Each is stored as given with no further checks,
   * because bind has already rejected nulls before calling here.
   */
  private FragmentFirstLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout firstPageCenterBgLinearlayout,
      @NonNull RelativeLayout firstPageHeaderRl, @NonNull TextView firstPageTextview,
      @NonNull TextView notLoggedInTextview, @NonNull CircleProgressBar progressBar,
      @NonNull ImageView resetImageview, @NonNull RecyclerView showDateRecyclerview,
      @NonNull TextView showDateTextview, @NonNull TextView showPecentTextview,
      @NonNull TextView stageCompletionTimeTextview, @NonNull TextView stageEndTextview,
      @NonNull TextView stageStartTextview, @NonNull TextView stageTextview,
      @NonNull Button startCureBtn, @NonNull Button test10hzBtn, @NonNull Button test20hzBtn,
      @NonNull Button test3hzBtn, @NonNull LinearLayout testButtonsLayout,
      @NonNull ImageView totalTimesDotIv, @NonNull TextView totalTimesTv) {
    this.rootView = rootView;
    this.firstPageCenterBgLinearlayout = firstPageCenterBgLinearlayout;
    this.firstPageHeaderRl = firstPageHeaderRl;
    this.firstPageTextview = firstPageTextview;
    this.notLoggedInTextview = notLoggedInTextview;
    this.progressBar = progressBar;
    this.resetImageview = resetImageview;
    this.showDateRecyclerview = showDateRecyclerview;
    this.showDateTextview = showDateTextview;
    this.showPecentTextview = showPecentTextview;
    this.stageCompletionTimeTextview = stageCompletionTimeTextview;
    this.stageEndTextview = stageEndTextview;
    this.stageStartTextview = stageStartTextview;
    this.stageTextview = stageTextview;
    this.startCureBtn = startCureBtn;
    this.test10hzBtn = test10hzBtn;
    this.test20hzBtn = test20hzBtn;
    this.test3hzBtn = test3hzBtn;
    this.testButtonsLayout = testButtonsLayout;
    this.totalTimesDotIv = totalTimesDotIv;
    this.totalTimesTv = totalTimesTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout width and height attributes are not turned
    // into layout params. The caller's container decides the size when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent, not the
    // layout's root, and bind needs the root. The parent, if present, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_first_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the absent view's id. Lookups follow
    // alphabetical resource-name order and stop at the first gap, so only one missing view is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.first_page_center_bg_linearlayout;
      RelativeLayout firstPageCenterBgLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPageCenterBgLinearlayout == null) {
        break missingId;
      }

      id = R.id.first_page_header_rl;
      RelativeLayout firstPageHeaderRl = ViewBindings.findChildViewById(rootView, id);
      if (firstPageHeaderRl == null) {
        break missingId;
      }

      id = R.id.first_page_textview;
      TextView firstPageTextview = ViewBindings.findChildViewById(rootView, id);
      if (firstPageTextview == null) {
        break missingId;
      }

      id = R.id.not_logged_in_textview;
      TextView notLoggedInTextview = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedInTextview == null) {
        break missingId;
      }

      // Looked up under this exact camel-cased resource name, so the layout must declare the id as
      // progressBar for binding to succeed.
      id = R.id.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset_imageview;
      ImageView resetImageview = ViewBindings.findChildViewById(rootView, id);
      if (resetImageview == null) {
        break missingId;
      }

      id = R.id.show_date_recyclerview;
      RecyclerView showDateRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (showDateRecyclerview == null) {
        break missingId;
      }

      id = R.id.show_date_textview;
      TextView showDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (showDateTextview == null) {
        break missingId;
      }

      id = R.id.show_pecent_textview;
      TextView showPecentTextview = ViewBindings.findChildViewById(rootView, id);
      if (showPecentTextview == null) {
        break missingId;
      }

      id = R.id.stage_completion_time_textview;
      TextView stageCompletionTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (stageCompletionTimeTextview == null) {
        break missingId;
      }

      id = R.id.stage_end_textview;
      TextView stageEndTextview = ViewBindings.findChildViewById(rootView, id);
      if (stageEndTextview == null) {
        break missingId;
      }

      id = R.id.stage_start_textview;
      TextView stageStartTextview = ViewBindings.findChildViewById(rootView, id);
      if (stageStartTextview == null) {
        break missingId;
      }

      id = R.id.stage_textview;
      TextView stageTextview = ViewBindings.findChildViewById(rootView, id);
      if (stageTextview == null) {
        break missingId;
      }

      id = R.id.start_cure_btn;
      Button startCureBtn = ViewBindings.findChildViewById(rootView, id);
      if (startCureBtn == null) {
        break missingId;
      }

      // In string order, test_10hz comes before test_20hz and test_3hz. If all three buttons are
      // missing, the 10hz one is the id reported.
      id = R.id.test_10hz_btn;
      Button test10hzBtn = ViewBindings.findChildViewById(rootView, id);
      if (test10hzBtn == null) {
        break missingId;
      }

      id = R.id.test_20hz_btn;
      Button test20hzBtn = ViewBindings.findChildViewById(rootView, id);
      if (test20hzBtn == null) {
        break missingId;
      }

      id = R.id.test_3hz_btn;
      Button test3hzBtn = ViewBindings.findChildViewById(rootView, id);
      if (test3hzBtn == null) {
        break missingId;
      }

      id = R.id.test_buttons_layout;
      LinearLayout testButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (testButtonsLayout == null) {
        break missingId;
      }

      id = R.id.total_times_dot_iv;
      ImageView totalTimesDotIv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimesDotIv == null) {
        break missingId;
      }

      id = R.id.total_times_tv;
      TextView totalTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimesTv == null) {
        break missingId;
      }

      // The root cast happens only after all twenty lookups succeed. A layout that lacks a view
      // therefore reports that view's name, not a ClassCastException, even if its root type is
      // also wrong.
      return new FragmentFirstLayoutBinding((RelativeLayout) rootView, firstPageCenterBgLinearlayout,
          firstPageHeaderRl, firstPageTextview, notLoggedInTextview, progressBar, resetImageview,
          showDateRecyclerview, showDateTextview, showPecentTextview, stageCompletionTimeTextview,
          stageEndTextview, stageStartTextview, stageTextview, startCureBtn, test10hzBtn, test20hzBtn,
          test3hzBtn, testButtonsLayout, totalTimesDotIv, totalTimesTv);
    }
    // For example, if stage_end_textview and total_times_tv are both missing, the message names
    // only com.norvilor.main:id/stage_end_textview, since the lookups stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
