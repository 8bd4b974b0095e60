/*
 * Gives typed access to ten child views of verify_bound_phone_activity_layout under a LinearLayout
 * root: four EditTexts, one button, three text views and two container layouts. Both inflate
 * overloads lead into bind, which looks up the ten views one by one. bind then passes them, with
 * the cast root, to the private constructor. The first lookup that returns null ends bind with a
 * NullPointerException naming that view's id, so bind never returns a partly filled instance.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class VerifyBoundPhoneActivityLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type relies on the cast in bind succeeding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmCodeBtn;

  @NonNull
  public final TextView incorrectTextview;

  @NonNull
  public final EditText inputCodeEtFour;

  @NonNull
  public final EditText inputCodeEtOne;

  @NonNull
  public final EditText inputCodeEtThree;

  @NonNull
  public final EditText inputCodeEtTwo;

  @NonNull
  public final TextView repeatGetCodeTv;

  @NonNull
  public final TextView telephoneTv;

  @NonNull
  public final LinearLayout verifyBoundTeleLinearlayout;

  @NonNull
  public final RelativeLayout verifyBoundTeleTitleRl;

  /**
   * Parameters follow alphabetical field order, so the four EditTexts arrive as Four, One, Three,
   * Two. Because they share a type, swapping two positions would still compile and silently bind
   * the wrong field.
   */
  private VerifyBoundPhoneActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmCodeBtn, @NonNull TextView incorrectTextview,
      @NonNull EditText inputCodeEtFour, @NonNull EditText inputCodeEtOne,
      @NonNull EditText inputCodeEtThree, @NonNull EditText inputCodeEtTwo,
      @NonNull TextView repeatGetCodeTv, @NonNull TextView telephoneTv,
      @NonNull LinearLayout verifyBoundTeleLinearlayout,
      @NonNull RelativeLayout verifyBoundTeleTitleRl) {
    this.rootView = rootView;
    this.confirmCodeBtn = confirmCodeBtn;
    this.incorrectTextview = incorrectTextview;
    this.inputCodeEtFour = inputCodeEtFour;
    this.inputCodeEtOne = inputCodeEtOne;
    this.inputCodeEtThree = inputCodeEtThree;
    this.inputCodeEtTwo = inputCodeEtTwo;
    this.repeatGetCodeTv = repeatGetCodeTv;
    this.telephoneTv = telephoneTv;
    this.verifyBoundTeleLinearlayout = verifyBoundTeleLinearlayout;
    this.verifyBoundTeleTitleRl = verifyBoundTeleTitleRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyBoundPhoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyBoundPhoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root, which bind must receive;
    // parent, if given, only shapes the layout params here.
    View root = inflater.inflate(R.layout.verify_bound_phone_activity_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyBoundPhoneActivityLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the failing view. Lookups
    // also run in alphabetical order: if input_code_et_one and input_code_et_four are both
    // missing, input_code_et_four is reported because it is checked first.
    missingId: {
      id = R.id.confirm_code_btn;
      Button confirmCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmCodeBtn == null) {
        break missingId;
      }

      id = R.id.incorrect_textview;
      TextView incorrectTextview = ViewBindings.findChildViewById(rootView, id);
      if (incorrectTextview == null) {
        break missingId;
      }

      id = R.id.input_code_et_four;
      EditText inputCodeEtFour = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEtFour == null) {
        break missingId;
      }

      id = R.id.input_code_et_one;
      EditText inputCodeEtOne = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEtOne == null) {
        break missingId;
      }

      id = R.id.input_code_et_three;
      EditText inputCodeEtThree = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEtThree == null) {
        break missingId;
      }

      id = R.id.input_code_et_two;
      EditText inputCodeEtTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEtTwo == null) {
        break missingId;
      }

      id = R.id.repeat_get_code_tv;
      TextView repeatGetCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatGetCodeTv == null) {
        break missingId;
      }

      id = R.id.telephone_tv;
      TextView telephoneTv = ViewBindings.findChildViewById(rootView, id);
      if (telephoneTv == null) {
        break missingId;
      }

      id = R.id.verify_bound_tele_linearlayout;
      LinearLayout verifyBoundTeleLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyBoundTeleLinearlayout == null) {
        break missingId;
      }

      id = R.id.verify_bound_tele_title_rl;
      RelativeLayout verifyBoundTeleTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (verifyBoundTeleTitleRl == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new VerifyBoundPhoneActivityLayoutBinding((LinearLayout) rootView, confirmCodeBtn,
          incorrectTextview, inputCodeEtFour, inputCodeEtOne, inputCodeEtThree, inputCodeEtTwo,
          repeatGetCodeTv, telephoneTv, verifyBoundTeleLinearlayout, verifyBoundTeleTitleRl);
    }
    // Converts the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
