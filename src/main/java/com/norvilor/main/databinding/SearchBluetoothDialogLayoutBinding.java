/*
 * Holds typed references to the seven required children of search_bluetooth_dialog_layout under a
 * LinearLayout root. The two inflate overloads produce the view tree and pass it to bind, which
 * looks each child up by id in a fixed order and builds the binding only when all seven are found.
 * Callers read the public final fields directly; nothing here changes after construction.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class SearchBluetoothDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancleBleConnectBtn;

  @NonNull
  public final ImageView firstAnimationImageview;

  @NonNull
  public final ImageView secondImageview;

  @NonNull
  public final TextView serchingDeviceTv;

  @NonNull
  public final TextView serchingTitleTv;

  @NonNull
  public final TextView titleSecondTv;

  @NonNull
  public final TextView warningTv;

  /**
   * Arguments arrive in the same order bind looks them up, and all are non-null by the time this
   * runs.
   */
  private SearchBluetoothDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancleBleConnectBtn, @NonNull ImageView firstAnimationImageview,
      @NonNull ImageView secondImageview, @NonNull TextView serchingDeviceTv,
      @NonNull TextView serchingTitleTv, @NonNull TextView titleSecondTv,
      @NonNull TextView warningTv) {
    this.rootView = rootView;
    this.cancleBleConnectBtn = cancleBleConnectBtn;
    this.firstAnimationImageview = firstAnimationImageview;
    this.secondImageview = secondImageview;
    this.serchingDeviceTv = serchingDeviceTv;
    this.serchingTitleTv = serchingTitleTv;
    this.titleSecondTv = titleSecondTv;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBluetoothDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBluetoothDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is done by addView only when requested,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_bluetooth_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBluetoothDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      id = R.id.cancle_ble_connect_btn;
      Button cancleBleConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBleConnectBtn == null) {
        break missingId;
      }

      id = R.id.first_animation_imageview;
      ImageView firstAnimationImageview = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimationImageview == null) {
        break missingId;
      }

      id = R.id.second_imageview;
      ImageView secondImageview = ViewBindings.findChildViewById(rootView, id);
      if (secondImageview == null) {
        break missingId;
      }

      // Example: if first_animation_imageview and second_imageview are found but
      // serching_device_tv is not, the block exits here with id set to serching_device_tv, and the
      // last three lookups are skipped.
      id = R.id.serching_device_tv;
      TextView serchingDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serchingDeviceTv == null) {
        break missingId;
      }

      id = R.id.serching_title_tv;
      TextView serchingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (serchingTitleTv == null) {
        break missingId;
      }

      id = R.id.title_second_tv;
      TextView titleSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondTv == null) {
        break missingId;
      }

      id = R.id.warning_tv;
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      return new SearchBluetoothDialogLayoutBinding((LinearLayout) rootView, cancleBleConnectBtn,
          firstAnimationImageview, secondImageview, serchingDeviceTv, serchingTitleTv, titleSecondTv,
          warningTv);
    }
    // Only the first missing view is reported; any others that are also absent go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
