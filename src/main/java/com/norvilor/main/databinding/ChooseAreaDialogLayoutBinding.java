/*
 * Gives typed, direct access to the views of the choose_area_dialog_layout layout. Either inflate
 * overload builds the view tree and hands it to bind, or a caller passes a tree it already has
 * straight to bind. bind looks up every required child first and throws if one is absent, so once
 * an instance exists each public field holds a real view. getRoot returns the tree's top view,
 * which is what a dialog or parent should display.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ChooseAreaDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself into this field and does not
   * search for a child.
   */
  @NonNull
  public final RelativeLayout chooseAreaRl;

  @NonNull
  public final ImageView chooseDialogIv;

  @NonNull
  public final EditText inputEdittext;

  @NonNull
  public final RecyclerView showCountryRecyclerview;

  @NonNull
  public final TextView titleTv;

  private ChooseAreaDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chooseAreaRl, @NonNull ImageView chooseDialogIv,
      @NonNull EditText inputEdittext, @NonNull RecyclerView showCountryRecyclerview,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.chooseAreaRl = chooseAreaRl;
    this.chooseDialogIv = chooseDialogIv;
    this.inputEdittext = inputEdittext;
    this.showCountryRecyclerview = showCountryRecyclerview;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAreaDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAreaDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by the next step instead, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_area_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAreaDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching. When a break leaves the block, id therefore
    // names the view that was not found.
    int id;
    missingId: {
      // If the root is not a RelativeLayout, this cast throws ClassCastException before any lookup
      // runs.
      RelativeLayout chooseAreaRl = (RelativeLayout) rootView;

      id = R.id.choose_dialog_iv;
      ImageView chooseDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseDialogIv == null) {
        break missingId;
      }

      id = R.id.input_edittext;
      EditText inputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (inputEdittext == null) {
        break missingId;
      }

      id = R.id.show_country_recyclerview;
      RecyclerView showCountryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (showCountryRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ChooseAreaDialogLayoutBinding((RelativeLayout) rootView, chooseAreaRl,
          chooseDialogIv, inputEdittext, showCountryRecyclerview, titleTv);
    }
    // Lookups run in order, so only the first missing view is reported. If inputEdittext is
    // absent, the message ends with the resource name ":id/input_edittext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
