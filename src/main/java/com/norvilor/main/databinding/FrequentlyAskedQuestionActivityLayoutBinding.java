/*
 * Binds R.layout.frequently_asked_question_activity_layout. inflate builds the tree and passes its
 * root to bind, which locates the required children by id and wraps them, with the root, in a
 * holder whose fields are all final. bind never returns a partial holder: the first child it
 * cannot find ends the call with a NullPointerException naming that id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class FrequentlyAskedQuestionActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout frequentQuesiontRl;

  @NonNull
  public final ImageView frequentQuestionImageviewBack;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set on it here, so it
   * shows nothing until a caller supplies them.
   */
  @NonNull
  public final RecyclerView showFrequentlyRecyclerView;

  @NonNull
  public final RelativeLayout topRelativelayout;

  private FrequentlyAskedQuestionActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frequentQuesiontRl,
      @NonNull ImageView frequentQuestionImageviewBack,
      @NonNull RecyclerView showFrequentlyRecyclerView,
      @NonNull RelativeLayout topRelativelayout) {
    this.rootView = rootView;
    this.frequentQuesiontRl = frequentQuesiontRl;
    this.frequentQuestionImageviewBack = frequentQuestionImageviewBack;
    this.showFrequentlyRecyclerView = showFrequentlyRecyclerView;
    this.topRelativelayout = topRelativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequentlyAskedQuestionActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root lacks parent-derived layout params and
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrequentlyAskedQuestionActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frequently_asked_question_activity_layout, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it; the view is added
    // before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequentlyAskedQuestionActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.frequent_quesiont_rl;
      RelativeLayout frequentQuesiontRl = ViewBindings.findChildViewById(rootView, id);
      if (frequentQuesiontRl == null) {
        break missingId;
      }

      id = R.id.frequent_question_imageview_back;
      ImageView frequentQuestionImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (frequentQuestionImageviewBack == null) {
        break missingId;
      }

      id = R.id.show_frequently_recycler_view;
      // The lookup result is cast to RecyclerView when assigned; a view with this id of another
      // type fails with ClassCastException, not with the missing-view message.
      RecyclerView showFrequentlyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showFrequentlyRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_relativelayout;
      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativelayout == null) {
        break missingId;
      }

      return new FrequentlyAskedQuestionActivityLayoutBinding((RelativeLayout) rootView,
          frequentQuesiontRl, frequentQuestionImageviewBack, showFrequentlyRecyclerView,
          topRelativelayout);
    }
    // id still holds the value set just before the failed lookup, so a missing top_relativelayout
    // yields a message ending in :id/top_relativelayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
