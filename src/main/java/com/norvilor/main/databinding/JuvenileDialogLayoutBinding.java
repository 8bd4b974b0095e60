/*
 * Binds R.layout.juvenile_dialog_layout: a RelativeLayout root holding two Buttons and two
 * TextViews, exposed as final fields. Both inflate overloads create the view tree and hand it to
 * bind, which looks each child up by id. bind builds the holder only when all four are found;
 * otherwise it throws, naming the first missing id.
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

public final class JuvenileDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final TextView eightTextview;

  @NonNull
  public final TextView juvenileTextviewTip;

  @NonNull
  public final Button sureBtn;

  /**
   * Private so that instances only come from bind, after every child has been checked non-null.
   */
  private JuvenileDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button cancleBtn,
      @NonNull TextView eightTextview, @NonNull TextView juvenileTextviewTip,
      @NonNull Button sureBtn) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.eightTextview = eightTextview;
    this.juvenileTextviewTip = juvenileTextviewTip;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JuvenileDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes in the XML are not turned into layout
    // parameters; the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JuvenileDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.juvenile_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JuvenileDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The block leaves normally only through a break, because its last statement returns, so id is
    // always assigned before the lookup after it.
    missingId: {
      Button cancleBtn = ViewBindings.findChildViewById(rootView, R.id.cancle_btn);
      if (cancleBtn == null) {
        id = R.id.cancle_btn;
        break missingId;
      }

      TextView eightTextview = ViewBindings.findChildViewById(rootView, R.id.eight_textview);
      if (eightTextview == null) {
        id = R.id.eight_textview;
        break missingId;
      }

      TextView juvenileTextviewTip = ViewBindings.findChildViewById(rootView, R.id.juvenile_textview_tip);
      if (juvenileTextviewTip == null) {
        id = R.id.juvenile_textview_tip;
        break missingId;
      }

      Button sureBtn = ViewBindings.findChildViewById(rootView, R.id.sure_btn);
      if (sureBtn == null) {
        id = R.id.sure_btn;
        break missingId;
      }

      return new JuvenileDialogLayoutBinding((RelativeLayout) rootView, cancleBtn, eightTextview,
          juvenileTextviewTip, sureBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names,
    // for example, the cancle_btn entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
