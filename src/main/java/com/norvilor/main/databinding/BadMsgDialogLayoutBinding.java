/*
 * Gives typed handles on the bad_msg_dialog_layout views under a RelativeLayout root: an EditText,
 * two CheckBoxes, a TextView and a Button. bind fetches the five by ID in field order and throws a
 * NullPointerException naming the first missing one. Callers of either inflate overload therefore
 * get a binding with no null fields.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class BadMsgDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText badMsgEditText;

  /**
   * hasBadMsgCx and noBadMsgCx are independent CheckBox fields; this class does not tie their
   * checked states together.
   */
  @NonNull
  public final CheckBox hasBadMsgCx;

  @NonNull
  public final TextView importNoteTipsTv;

  @NonNull
  public final CheckBox noBadMsgCx;

  @NonNull
  public final Button submitBadMsgBtn;

  private BadMsgDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText badMsgEditText, @NonNull CheckBox hasBadMsgCx,
      @NonNull TextView importNoteTipsTv, @NonNull CheckBox noBadMsgCx,
      @NonNull Button submitBadMsgBtn) {
    this.rootView = rootView;
    this.badMsgEditText = badMsgEditText;
    this.hasBadMsgCx = hasBadMsgCx;
    this.importNoteTipsTv = importNoteTipsTv;
    this.noBadMsgCx = noBadMsgCx;
    this.submitBadMsgBtn = submitBadMsgBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the root afterwards means bind always receives the
    // layout's own root. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bad_msg_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadMsgDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bad_msg_editText to submit_bad_msg_btn. If the layout lacked both
    // CheckBoxes, the error would name has_bad_msg_cx, since it is checked first.
    missingId: {
      id = R.id.bad_msg_editText;
      EditText badMsgEditText = ViewBindings.findChildViewById(rootView, id);
      if (badMsgEditText == null) {
        break missingId;
      }

      id = R.id.has_bad_msg_cx;
      CheckBox hasBadMsgCx = ViewBindings.findChildViewById(rootView, id);
      if (hasBadMsgCx == null) {
        break missingId;
      }

      id = R.id.import_note_tips_tv;
      TextView importNoteTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (importNoteTipsTv == null) {
        break missingId;
      }

      id = R.id.no_bad_msg_cx;
      CheckBox noBadMsgCx = ViewBindings.findChildViewById(rootView, id);
      if (noBadMsgCx == null) {
        break missingId;
      }

      id = R.id.submit_bad_msg_btn;
      Button submitBadMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBadMsgBtn == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root is a RelativeLayout.
      return new BadMsgDialogLayoutBinding((RelativeLayout) rootView, badMsgEditText, hasBadMsgCx,
          importNoteTipsTv, noBadMsgCx, submitBadMsgBtn);
    }
    // The resource name, for example one ending in id/submit_bad_msg_btn, is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
