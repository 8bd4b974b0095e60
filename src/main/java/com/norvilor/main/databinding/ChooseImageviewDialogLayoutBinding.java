/*
 * Binds the ten required child views of the choose_imageview_dialog_layout layout to typed public
 * fields. inflate builds the tree and calls bind, and bind searches for each id in turn under the
 * root. The first id that is not found ends the search and throws a NullPointerException carrying
 * that view's resource name. Only when every lookup succeeds is the root cast and the immutable
 * instance built, so callers can use any field without a null check.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ChooseImageviewDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the layouts where the root doubles as a field, every RelativeLayout here is a child
   * found by its own id.
   */
  @NonNull
  public final RelativeLayout cancleRl;

  @NonNull
  public final RelativeLayout chooseFileAblumRl;

  /**
   * Declared as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View chooseFileAblumViewLine;

  @NonNull
  public final RelativeLayout choosePhotoFromAblum;

  @NonNull
  public final View choosePhotoViewLine;

  @NonNull
  public final View chooseStyleViewLine;

  @NonNull
  public final RelativeLayout chooseUploadStyleRl;

  /**
   * Looked up by id like the others. The root is not this view, so it must exist as a descendant
   * of the root.
   */
  @NonNull
  public final View dialogBgView;

  @NonNull
  public final RelativeLayout takePhotoRl;

  @NonNull
  public final View takePhotoViewLine;

  private ChooseImageviewDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancleRl, @NonNull RelativeLayout chooseFileAblumRl,
      @NonNull View chooseFileAblumViewLine, @NonNull RelativeLayout choosePhotoFromAblum,
      @NonNull View choosePhotoViewLine, @NonNull View chooseStyleViewLine,
      @NonNull RelativeLayout chooseUploadStyleRl, @NonNull View dialogBgView,
      @NonNull RelativeLayout takePhotoRl, @NonNull View takePhotoViewLine) {
    this.rootView = rootView;
    this.cancleRl = cancleRl;
    this.chooseFileAblumRl = chooseFileAblumRl;
    this.chooseFileAblumViewLine = chooseFileAblumViewLine;
    this.choosePhotoFromAblum = choosePhotoFromAblum;
    this.choosePhotoViewLine = choosePhotoViewLine;
    this.chooseStyleViewLine = chooseStyleViewLine;
    this.chooseUploadStyleRl = chooseUploadStyleRl;
    this.dialogBgView = dialogBgView;
    this.takePhotoRl = takePhotoRl;
    this.takePhotoViewLine = takePhotoViewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseImageviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment, leaving the caller to place getRoot
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseImageviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. When attachToParent is true, the root is added
    // manually, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.choose_imageview_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseImageviewDialogLayoutBinding bind(@NonNull View rootView) {
    // Each of the ten steps sets id before its lookup, so after a break the id of the failing view
    // is still available.
    int id;
    missingId: {
      // The search order matches the field order. Rearranging these steps changes which view is
      // named when several are missing.
      id = R.id.cancle_rl;
      RelativeLayout cancleRl = ViewBindings.findChildViewById(rootView, id);
      if (cancleRl == null) {
        break missingId;
      }

      id = R.id.choose_file_ablum_rl;
      RelativeLayout chooseFileAblumRl = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileAblumRl == null) {
        break missingId;
      }

      id = R.id.choose_file_ablum_view_line;
      View chooseFileAblumViewLine = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileAblumViewLine == null) {
        break missingId;
      }

      id = R.id.choose_photo_from_ablum;
      RelativeLayout choosePhotoFromAblum = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoFromAblum == null) {
        break missingId;
      }

      id = R.id.choose_photo_view_line;
      View choosePhotoViewLine = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoViewLine == null) {
        break missingId;
      }

      id = R.id.choose_style_view_line;
      View chooseStyleViewLine = ViewBindings.findChildViewById(rootView, id);
      if (chooseStyleViewLine == null) {
        break missingId;
      }

      id = R.id.choose_upload_style_rl;
      RelativeLayout chooseUploadStyleRl = ViewBindings.findChildViewById(rootView, id);
      if (chooseUploadStyleRl == null) {
        break missingId;
      }

      id = R.id.dialog_bg_view;
      View dialogBgView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgView == null) {
        break missingId;
      }

      id = R.id.take_photo_rl;
      RelativeLayout takePhotoRl = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoRl == null) {
        break missingId;
      }

      id = R.id.take_photo_view_line;
      View takePhotoViewLine = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoViewLine == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root of the wrong type
      // with all children present therefore fails with ClassCastException at this line rather than
      // with a missing-view error.
      return new ChooseImageviewDialogLayoutBinding((RelativeLayout) rootView, cancleRl,
          chooseFileAblumRl, chooseFileAblumViewLine, choosePhotoFromAblum, choosePhotoViewLine,
          chooseStyleViewLine, chooseUploadStyleRl, dialogBgView, takePhotoRl, takePhotoViewLine);
    }
    // If the resource name is cancle_rl, for example, the exception message is the fixed prefix
    // followed by a name ending ":id/cancle_rl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
