/*
 * Binds the children of the common_confirm_dialog_layout resource to typed fields, so callers can
 * reach them without their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves seven required children by id and hands them to the private
 * constructor, and code that already holds an inflated tree calls it directly. Either path fails
 * inside bind with the same exception when a child is missing, and a successful call returns an
 * object whose fields are all final.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class CommonConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancleBtnRl;

  @NonNull
  public final TextView cancleBtnTv;

  @NonNull
  public final TextView commonDialogContentTv;

  @NonNull
  public final TextView commonDialogTitleTv;

  @NonNull
  public final RelativeLayout sureBtnRl;

  @NonNull
  public final TextView sureBtnTv;

  @NonNull
  public final View viewLine;

  private CommonConfirmDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancleBtnRl, @NonNull TextView cancleBtnTv,
      @NonNull TextView commonDialogContentTv, @NonNull TextView commonDialogTitleTv,
      @NonNull RelativeLayout sureBtnRl, @NonNull TextView sureBtnTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cancleBtnRl = cancleBtnRl;
    this.cancleBtnTv = cancleBtnTv;
    this.commonDialogContentTv = commonDialogContentTv;
    this.commonDialogTitleTv = commonDialogTitleTv;
    this.sureBtnRl = sureBtnRl;
    this.sureBtnTv = sureBtnTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params for the root. attachToRoot stays
    // false because attaching here would make inflate return parent rather than the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.common_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves this block before the return and drops to the throw below, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.cancle_btn_rl;
      RelativeLayout cancleBtnRl = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtnRl == null) {
        break missingId;
      }

      id = R.id.cancle_btn_tv;
      TextView cancleBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtnTv == null) {
        break missingId;
      }

      id = R.id.common_dialog_content_tv;
      TextView commonDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogContentTv == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_tv;
      TextView commonDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.sure_btn_rl;
      RelativeLayout sureBtnRl = ViewBindings.findChildViewById(rootView, id);
      if (sureBtnRl == null) {
        break missingId;
      }

      id = R.id.sure_btn_tv;
      TextView sureBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (sureBtnTv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException even
      // after all children were found.
      return new CommonConfirmDialogLayoutBinding((RelativeLayout) rootView, cancleBtnRl,
          cancleBtnTv, commonDialogContentTv, commonDialogTitleTv, sureBtnRl, sureBtnTv, viewLine);
    }
    // Only the first gap is named. If sure_btn_tv and view_line are both missing, the search stops
    // at sure_btn_tv, and the message names that id alone in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
