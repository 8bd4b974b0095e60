/*
 * Binds the bottom layout, whose LinearLayout root holds three LinearLayouts, three ImageViews and
 * three TextViews, to nine public final fields. inflate builds the tree and passes its root to
 * bind. bind resolves the nine ids one after another and throws on the first that returns null;
 * the binding is constructed only after every lookup succeeds. The fields are fixed at
 * construction, so each new tree needs a fresh bind.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class BottomBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFirstPage;

  @NonNull
  public final ImageView imageViewPersonalCenter;

  @NonNull
  public final ImageView imageViewProgress;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textViewFirstPage;

  @NonNull
  public final TextView textViewPersonalCenter;

  @NonNull
  public final TextView textViewProgress;

  private BottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewFirstPage,
      @NonNull ImageView imageViewPersonalCenter, @NonNull ImageView imageViewProgress,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textViewFirstPage,
      @NonNull TextView textViewPersonalCenter, @NonNull TextView textViewProgress) {
    this.rootView = rootView;
    this.imageViewFirstPage = imageViewFirstPage;
    this.imageViewPersonalCenter = imageViewPersonalCenter;
    this.imageViewProgress = imageViewProgress;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textViewFirstPage = textViewFirstPage;
    this.textViewPersonalCenter = textViewPersonalCenter;
    this.textViewProgress = textViewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, the inflater uses it to compute layout params for the root;
    // attaching stays separate, so the caller's flag alone decides it.
    View root = inflater.inflate(R.layout.bottom, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: calling inflate with attachToParent true and parent null ends in
      // a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order: the imageView ids, then the linearLayout ids, then the textView
      // ids. If linearLayout2 and textView_progress are both absent, the block breaks at
      // linearLayout2 and the message names only that one.
      id = R.id.imageView_first_page;
      ImageView imageViewFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirstPage == null) {
        break missingId;
      }

      id = R.id.imageView_personal_center;
      ImageView imageViewPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPersonalCenter == null) {
        break missingId;
      }

      id = R.id.imageView_progress;
      ImageView imageViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      // findChildViewById returns null when rootView is not a ViewGroup, so a leaf root would
      // already fail at the first lookup, imageView_first_page.
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textView_first_page;
      TextView textViewFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstPage == null) {
        break missingId;
      }

      id = R.id.textView_personal_center;
      TextView textViewPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalCenter == null) {
        break missingId;
      }

      id = R.id.textView_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      return new BottomBinding((LinearLayout) rootView, imageViewFirstPage, imageViewPersonalCenter,
          imageViewProgress, linearLayout1, linearLayout2, linearLayout3, textViewFirstPage,
          textViewPersonalCenter, textViewProgress);
    }
    // Reached only through a break; the resource name is the full form of id, so the message
    // identifies the missing view within this package's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
