/*
 * Gives typed access to the activity_data_trend layout: a LinearLayout root holding a
 * ColumnChartView from the app's chart package, a ScrollView and a TextView. bind resolves the
 * three by ID in that order. It throws a NullPointerException naming the first ID it cannot find,
 * so every field of a returned instance is non-null.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.chart.ColumnChartView;

public final class ActivityDataTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ColumnChartView, so the element with ID chart must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ColumnChartView chart;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvType;

  private ActivityDataTrendBinding(@NonNull LinearLayout rootView,
      @NonNull ColumnChartView chart, @NonNull ScrollView scrollView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.chart = chart;
    this.scrollView = scrollView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind runs on the standalone tree; if attachment is requested, it
    // happens afterwards with addView.
    View root = inflater.inflate(R.layout.activity_data_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataTrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If chart is found but scroll_view is not, the break leaves id at R.id.scroll_view, so the
      // message names scroll_view.
      id = R.id.chart;
      ColumnChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityDataTrendBinding((LinearLayout) rootView, chart, scrollView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
