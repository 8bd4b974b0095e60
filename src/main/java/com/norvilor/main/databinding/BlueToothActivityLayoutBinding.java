/*
 * Gives typed access to the blue_tooth_activity_layout views: a LinearLayout root, seven Buttons,
 * two EditTexts and a TextView. inflate builds the tree, and bind pulls out the ten children by id
 * in a fixed order. The private constructor then stores them in public final fields. Nothing
 * changes after construction, so a binding stays tied to the one tree it was built from.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class BlueToothActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBle;

  @NonNull
  public final Button btnClearReceiveData;

  @NonNull
  public final Button btnSendData;

  @NonNull
  public final Button btnShowBle1;

  @NonNull
  public final Button btnShowBle2;

  @NonNull
  public final Button btnShowBle3;

  @NonNull
  public final Button btnShowBle4;

  @NonNull
  public final EditText edtReceiveData;

  @NonNull
  public final EditText edtSendData;

  @NonNull
  public final TextView tvDeviceName;

  private BlueToothActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnBle,
      @NonNull Button btnClearReceiveData, @NonNull Button btnSendData, @NonNull Button btnShowBle1,
      @NonNull Button btnShowBle2, @NonNull Button btnShowBle3, @NonNull Button btnShowBle4,
      @NonNull EditText edtReceiveData, @NonNull EditText edtSendData,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnBle = btnBle;
    this.btnClearReceiveData = btnClearReceiveData;
    this.btnSendData = btnSendData;
    this.btnShowBle1 = btnShowBle1;
    this.btnShowBle2 = btnShowBle2;
    this.btnShowBle3 = btnShowBle3;
    this.btnShowBle4 = btnShowBle4;
    this.edtReceiveData = edtReceiveData;
    this.edtSendData = edtSendData;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueToothActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueToothActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here, not by the inflater: inflate always gets false, and addView
    // runs afterwards only on request. That call throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.blue_tooth_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so an attached view is still
    // checked for all ten children.
    return bind(root);
  }

  @NonNull
  public static BlueToothActivityLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in id-name order; if btn_send_data and tv_device_name are both absent, id is
    // R.id.btn_send_data when the break happens, so only that one is reported.
    missingId: {
      id = R.id.btn_ble;
      Button btnBle = ViewBindings.findChildViewById(rootView, id);
      if (btnBle == null) {
        break missingId;
      }

      id = R.id.btn_clear_receive_data;
      Button btnClearReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearReceiveData == null) {
        break missingId;
      }

      id = R.id.btn_send_data;
      Button btnSendData = ViewBindings.findChildViewById(rootView, id);
      if (btnSendData == null) {
        break missingId;
      }

      id = R.id.btn_show_ble1;
      Button btnShowBle1 = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBle1 == null) {
        break missingId;
      }

      id = R.id.btn_show_ble2;
      Button btnShowBle2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBle2 == null) {
        break missingId;
      }

      id = R.id.btn_show_ble3;
      Button btnShowBle3 = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBle3 == null) {
        break missingId;
      }

      id = R.id.btn_show_ble4;
      Button btnShowBle4 = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBle4 == null) {
        break missingId;
      }

      id = R.id.edt_receive_data;
      EditText edtReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (edtReceiveData == null) {
        break missingId;
      }

      id = R.id.edt_send_data;
      EditText edtSendData = ViewBindings.findChildViewById(rootView, id);
      if (edtSendData == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // All ten references are non-null by this point, which matches the @NonNull contract of the
      // fields; the LinearLayout cast is the one check left.
      return new BlueToothActivityLayoutBinding((LinearLayout) rootView, btnBle,
          btnClearReceiveData, btnSendData, btnShowBle1, btnShowBle2, btnShowBle3, btnShowBle4,
          edtReceiveData, edtSendData, tvDeviceName);
    }
    // The numeric id is resolved to its full resource name here, so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
