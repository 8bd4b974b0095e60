/*
 * Gives typed access to the children of R.layout.illegal_electrode_prompt_dialo_layout. Inflation
 * and binding are separate steps that inflate chains together. The tree is built first, then bind
 * resolves each required child and hands them to the private constructor, which only stores them.
 * Binding aborts with a NullPointerException naming the first id not found.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class IllegalElectrodePromptDialoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView electordeTv;

  @NonNull
  public final ImageView electrodeImageview;

  @NonNull
  public final Button sureElectrodeBtn;

  @NonNull
  public final TextView titleElectrodeTextview;

  @NonNull
  public final TextView titlleSmallTitleTextivew;

  /**
   * Private and does no checking; every argument has already been found non-null by bind, its only
   * caller in this class.
   */
  private IllegalElectrodePromptDialoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView electordeTv, @NonNull ImageView electrodeImageview,
      @NonNull Button sureElectrodeBtn, @NonNull TextView titleElectrodeTextview,
      @NonNull TextView titlleSmallTitleTextivew) {
    this.rootView = rootView;
    this.electordeTv = electordeTv;
    this.electrodeImageview = electrodeImageview;
    this.sureElectrodeBtn = sureElectrodeBtn;
    this.titleElectrodeTextview = titleElectrodeTextview;
    this.titlleSmallTitleTextivew = titlleSmallTitleTextivew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IllegalElectrodePromptDialoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IllegalElectrodePromptDialoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply while deferring the
    // attach to the check below; that check calls addView on parent, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.illegal_electrode_prompt_dialo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IllegalElectrodePromptDialoLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each step assigns id before the lookup, so at the break id names the failed view; the order
    // here decides which of several missing views is reported, for example electorde_tv ahead of
    // titlle_small_title_textivew.
    missingId: {
      id = R.id.electorde_tv;
      TextView electordeTv = ViewBindings.findChildViewById(rootView, id);
      if (electordeTv == null) {
        break missingId;
      }

      id = R.id.electrode_imageview;
      ImageView electrodeImageview = ViewBindings.findChildViewById(rootView, id);
      if (electrodeImageview == null) {
        break missingId;
      }

      id = R.id.sure_electrode_btn;
      // The result is cast to Button on assignment, so this id must name a Button or a subclass;
      // any other view type gives a ClassCastException.
      Button sureElectrodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureElectrodeBtn == null) {
        break missingId;
      }

      id = R.id.title_electrode_textview;
      TextView titleElectrodeTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleElectrodeTextview == null) {
        break missingId;
      }

      id = R.id.titlle_small_title_textivew;
      TextView titlleSmallTitleTextivew = ViewBindings.findChildViewById(rootView, id);
      if (titlleSmallTitleTextivew == null) {
        break missingId;
      }

      // Reached only with all five children found; the root cast then requires a RelativeLayout.
      return new IllegalElectrodePromptDialoLayoutBinding((RelativeLayout) rootView, electordeTv,
          electrodeImageview, sureElectrodeBtn, titleElectrodeTextview, titlleSmallTitleTextivew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
