/*
 * Wraps R.layout.important_note_dialog_layout so the root and its required children are reachable
 * as final fields. inflate creates the tree and passes it to bind. bind finds each child by id in
 * a fixed order and builds the holder only when all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class ImportantNoteDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView importNoteTipsTv;

  @NonNull
  public final Button okTreatmentBtn;

  @NonNull
  public final TextView titleNewDeviceThirdTextview;

  @NonNull
  public final TextView titleTreatmentSecondTextview;

  private ImportantNoteDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView importNoteTipsTv, @NonNull Button okTreatmentBtn,
      @NonNull TextView titleNewDeviceThirdTextview,
      @NonNull TextView titleTreatmentSecondTextview) {
    this.rootView = rootView;
    this.importNoteTipsTv = importNoteTipsTv;
    this.okTreatmentBtn = okTreatmentBtn;
    this.titleNewDeviceThirdTextview = titleNewDeviceThirdTextview;
    this.titleTreatmentSecondTextview = titleTreatmentSecondTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantNoteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantNoteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.important_note_dialog_layout, parent, false);
    // attachToParent true with a null parent fails on this call; the add happens before bind, so a
    // later bind failure still leaves the view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantNoteDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // If both import_note_tips_tv and ok_treatment_btn were missing, id would hold
    // R.id.import_note_tips_tv at the break, because it is checked first.
    missingId: {
      id = R.id.import_note_tips_tv;
      TextView importNoteTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (importNoteTipsTv == null) {
        break missingId;
      }

      id = R.id.ok_treatment_btn;
      // The lookup result is cast to Button when stored, so this id must name a Button or a
      // subclass, or bind ends in a ClassCastException.
      Button okTreatmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (okTreatmentBtn == null) {
        break missingId;
      }

      id = R.id.title_new_device_third_textview;
      TextView titleNewDeviceThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleNewDeviceThirdTextview == null) {
        break missingId;
      }

      id = R.id.title_treatment_second_textview;
      TextView titleTreatmentSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTreatmentSecondTextview == null) {
        break missingId;
      }

      return new ImportantNoteDialogLayoutBinding((RelativeLayout) rootView, importNoteTipsTv,
          okTreatmentBtn, titleNewDeviceThirdTextview, titleTreatmentSecondTextview);
    }
    // getResourceName maps the id to package:id/entry form, so a missing ok_treatment_btn gives a
    // message ending in :id/ok_treatment_btn; the exception is unchecked, so no signature here
    // declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
