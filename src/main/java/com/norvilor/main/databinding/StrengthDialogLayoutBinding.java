/*
 * Binds the strength dialog layout: a CardView, two ImageViews, a TextView and a RuView held in
 * the field rv. Inflating ends in bind, which looks up the five views by id under a RelativeLayout
 * root, in field order. It builds the binding only when every one is present; a missing view stops
 * the search and raises a NullPointerException naming that id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.view.RuView;

public final class StrengthDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final ImageView jingduTipsImageview;

  @NonNull
  public final TextView levelTextview;

  @NonNull
  public final RuView rv;

  private StrengthDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView closeImageview,
      @NonNull ImageView jingduTipsImageview, @NonNull TextView levelTextview,
      @NonNull RuView rv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeImageview = closeImageview;
    this.jingduTipsImageview = jingduTipsImageview;
    this.levelTextview = levelTextview;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrengthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrengthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is attached by the separate addView below, so
    // bind always sees the inflated root.
    View root = inflater.inflate(R.layout.strength_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrengthDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before each lookup so the message after the block names the view that failed.
    // For example, if only level_textview is absent, the fourth check breaks and rv is never
    // searched.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.jingdu_tips_imageview;
      ImageView jingduTipsImageview = ViewBindings.findChildViewById(rootView, id);
      if (jingduTipsImageview == null) {
        break missingId;
      }

      id = R.id.level_textview;
      TextView levelTextview = ViewBindings.findChildViewById(rootView, id);
      if (levelTextview == null) {
        break missingId;
      }

      // The lookup is generic and its result is assigned straight to RuView, so a view with this
      // id of another class fails here with ClassCastException.
      id = R.id.rv;
      RuView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new StrengthDialogLayoutBinding((RelativeLayout) rootView, cardView, closeImageview,
          jingduTipsImageview, levelTextview, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
