/*
 * Wraps the inflated device-info layout so callers reach its thirteen child views through typed
 * final fields instead of repeated ID lookups. Callers can inflate the layout through either
 * inflate method, or hand bind a root they already hold. Both inflate paths end in bind, which
 * resolves every view and is the only place an instance is built. A binding holds nothing beyond
 * these references, which are set once and never change.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class DeviceInfoActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers use the same object the lookups ran
   * against.
   */
  private final RelativeLayout rootView;

  public final TextView blueToothIdTextview;

  public final TextView bluetoothTitle;

  public final LinearLayout deviceInfoBackLinearlayout;

  public final ImageView deviceInfoImageview;

  public final RelativeLayout deviceInfoTitleRl;

  public final TextView electrodeSnNumTv;

  public final TextView electrodeUseTimeTv;

  public final TextView hardwareVersionTv;

  public final RelativeLayout showDeviceInfoRl;

  public final RelativeLayout showDeviceTreatDianjiInfoRl;

  public final TextView snNumberTextview;

  public final TextView therapeuticElectrodeTv;

  public final TextView timesTv;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private DeviceInfoActivityLayoutBinding(RelativeLayout rootView, TextView blueToothIdTextview,
      TextView bluetoothTitle, LinearLayout deviceInfoBackLinearlayout,
      ImageView deviceInfoImageview, RelativeLayout deviceInfoTitleRl, TextView electrodeSnNumTv,
      TextView electrodeUseTimeTv, TextView hardwareVersionTv, RelativeLayout showDeviceInfoRl,
      RelativeLayout showDeviceTreatDianjiInfoRl, TextView snNumberTextview,
      TextView therapeuticElectrodeTv, TextView timesTv) {
    this.rootView = rootView;
    this.blueToothIdTextview = blueToothIdTextview;
    this.bluetoothTitle = bluetoothTitle;
    this.deviceInfoBackLinearlayout = deviceInfoBackLinearlayout;
    this.deviceInfoImageview = deviceInfoImageview;
    this.deviceInfoTitleRl = deviceInfoTitleRl;
    this.electrodeSnNumTv = electrodeSnNumTv;
    this.electrodeUseTimeTv = electrodeUseTimeTv;
    this.hardwareVersionTv = hardwareVersionTv;
    this.showDeviceInfoRl = showDeviceInfoRl;
    this.showDeviceTreatDianjiInfoRl = showDeviceTreatDianjiInfoRl;
    this.snNumberTextview = snNumberTextview;
    this.therapeuticElectrodeTv = therapeuticElectrodeTv;
    this.timesTv = timesTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached until the
   * caller adds getRoot to a hierarchy.
   */
  public static DeviceInfoActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceInfoActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. The parent is still passed so the root's layout
    // params are built for it. With attachToParent true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.device_info_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceInfoActivityLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so on a miss the labelled break leaves id
    // holding exactly that ID for the error below. Lookups run in field-name order and stop at the
    // first miss: if both sn_number_textview and times_tv were absent, only sn_number_textview
    // would be reported.
    missingId: {
      id = R.id.blue_tooth_id_textview;
      TextView blueToothIdTextview = ViewBindings.findChildViewById(rootView, id);
      if (blueToothIdTextview == null) {
        break missingId;
      }

      id = R.id.bluetooth_title;
      TextView bluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTitle == null) {
        break missingId;
      }

      id = R.id.device_info_back_linearlayout;
      LinearLayout deviceInfoBackLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoBackLinearlayout == null) {
        break missingId;
      }

      id = R.id.device_info_imageview;
      ImageView deviceInfoImageview = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoImageview == null) {
        break missingId;
      }

      id = R.id.device_info_title_rl;
      RelativeLayout deviceInfoTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoTitleRl == null) {
        break missingId;
      }

      id = R.id.electrode_sn_num_tv;
      TextView electrodeSnNumTv = ViewBindings.findChildViewById(rootView, id);
      if (electrodeSnNumTv == null) {
        break missingId;
      }

      id = R.id.electrode_use_time_tv;
      TextView electrodeUseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (electrodeUseTimeTv == null) {
        break missingId;
      }

      id = R.id.hardware_version_tv;
      TextView hardwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionTv == null) {
        break missingId;
      }

      id = R.id.show_device_info_rl;
      RelativeLayout showDeviceInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (showDeviceInfoRl == null) {
        break missingId;
      }

      id = R.id.show_device_treat_dianji_info_rl;
      RelativeLayout showDeviceTreatDianjiInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (showDeviceTreatDianjiInfoRl == null) {
        break missingId;
      }

      id = R.id.sn_number_textview;
      TextView snNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (snNumberTextview == null) {
        break missingId;
      }

      id = R.id.therapeutic_electrode_tv;
      TextView therapeuticElectrodeTv = ViewBindings.findChildViewById(rootView, id);
      if (therapeuticElectrodeTv == null) {
        break missingId;
      }

      id = R.id.times_tv;
      TextView timesTv = ViewBindings.findChildViewById(rootView, id);
      if (timesTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root passed to bind is not a RelativeLayout.
      return new DeviceInfoActivityLayoutBinding((RelativeLayout) rootView, blueToothIdTextview,
          bluetoothTitle, deviceInfoBackLinearlayout, deviceInfoImageview, deviceInfoTitleRl,
          electrodeSnNumTv, electrodeUseTimeTv, hardwareVersionTv, showDeviceInfoRl,
          showDeviceTreatDianjiInfoRl, snNumberTextview, therapeuticElectrodeTv, timesTv);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the message names
    // the view, for example ending in id/times_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
