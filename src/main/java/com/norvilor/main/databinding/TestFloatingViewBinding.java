/*
 * Binds a LinearLayout holding a clear button and an EditText for received data. Inflating always
 * passes through bind, which finds both views by id, checking the button before the edit text. If
 * either is absent it throws a NullPointerException naming the first missing one.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class TestFloatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearReceiveData;

  @NonNull
  public final EditText edtReceiveData;

  private TestFloatingViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearReceiveData, @NonNull EditText edtReceiveData) {
    this.rootView = rootView;
    this.btnClearReceiveData = btnClearReceiveData;
    this.edtReceiveData = edtReceiveData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the view is added below when attachToParent is true, so
    // bind sees the inflated root itself.
    View root = inflater.inflate(R.layout.test_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFloatingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id holds the last id tried. If btn_clear_receive_data exists but edt_receive_data does not,
    // the second check breaks and the message names edt_receive_data.
    missingId: {
      id = R.id.btn_clear_receive_data;
      Button btnClearReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearReceiveData == null) {
        break missingId;
      }

      id = R.id.edt_receive_data;
      EditText edtReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (edtReceiveData == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else the cast throws ClassCastException.
      return new TestFloatingViewBinding((LinearLayout) rootView, btnClearReceiveData,
          edtReceiveData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
