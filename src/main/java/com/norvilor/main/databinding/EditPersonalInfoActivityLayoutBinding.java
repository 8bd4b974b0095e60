/*
 * Binds the personal-info editing layout, exposing its thirty-one child views as typed final
 * fields, among them a CircleImageView from the app's own view package. Callers get a binding from
 * one of the inflate methods, which inflate the layout and hand its root to bind, or by calling
 * bind directly on a root they already hold. bind resolves every view by ID and fails on the first
 * absent one, so code holding a binding can use any field without null checks. The root itself is
 * a RelativeLayout reached through getRoot.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.view.CircleImageView;

public final class EditPersonalInfoActivityLayoutBinding implements ViewBinding {
  /**
   * The object bind ran its lookups against, returned unchanged by getRoot.
   */
  private final RelativeLayout rootView;

  public final TextView ageTv;

  public final RelativeLayout backRelativelayout;

  public final RelativeLayout birthdayRl;

  public final TextView birthdayTv;

  public final TextView bmiTextview;

  public final RelativeLayout chooseAreaRl;

  public final RelativeLayout chooseImageviewRl;

  public final TextView countryTv;

  public final ProgressBar editPersonalInfoProgressbar;

  /**
   * Typed as CircleImageView, so the view with ID head_imageview must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException. The same holds for every field
   * and its declared type.
   */
  public final CircleImageView headImageview;

  public final RelativeLayout highRl;

  public final ImageView imageviewBack;

  public final ImageView osaLevelImageview;

  public final RelativeLayout osaLevelRl;

  public final TextView osaLevelTv;

  public final ImageView rightIconCountryImageview;

  public final Button saveUserInfoBtn;

  public final ImageView selectorSexIv;

  public final ImageView selectorTallIv;

  public final ImageView selectorWeightIv;

  public final TextView sexEditTv;

  public final RelativeLayout sexRl;

  public final TextView tallTextTv;

  public final TextView telephoneLabelTv;

  public final TextView telephoneTv;

  public final RelativeLayout topRelativelayout;

  public final ImageView userNameImageview;

  public final RelativeLayout userNameRl;

  public final TextView userNameTv;

  public final RelativeLayout weightRl;

  public final TextView weightTv;

  /**
   * Takes the root plus the thirty-one views in the same alphabetical order as the fields. Many
   * RelativeLayout and TextView parameters sit next to each other, so swapping two of them would
   * still compile and would bind the wrong view to a field.
   */
  private EditPersonalInfoActivityLayoutBinding(RelativeLayout rootView, TextView ageTv,
      RelativeLayout backRelativelayout, RelativeLayout birthdayRl, TextView birthdayTv,
      TextView bmiTextview, RelativeLayout chooseAreaRl, RelativeLayout chooseImageviewRl,
      TextView countryTv, ProgressBar editPersonalInfoProgressbar, CircleImageView headImageview,
      RelativeLayout highRl, ImageView imageviewBack, ImageView osaLevelImageview,
      RelativeLayout osaLevelRl, TextView osaLevelTv, ImageView rightIconCountryImageview,
      Button saveUserInfoBtn, ImageView selectorSexIv, ImageView selectorTallIv,
      ImageView selectorWeightIv, TextView sexEditTv, RelativeLayout sexRl, TextView tallTextTv,
      TextView telephoneLabelTv, TextView telephoneTv, RelativeLayout topRelativelayout,
      ImageView userNameImageview, RelativeLayout userNameRl, TextView userNameTv,
      RelativeLayout weightRl, TextView weightTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.backRelativelayout = backRelativelayout;
    this.birthdayRl = birthdayRl;
    this.birthdayTv = birthdayTv;
    this.bmiTextview = bmiTextview;
    this.chooseAreaRl = chooseAreaRl;
    this.chooseImageviewRl = chooseImageviewRl;
    this.countryTv = countryTv;
    this.editPersonalInfoProgressbar = editPersonalInfoProgressbar;
    this.headImageview = headImageview;
    this.highRl = highRl;
    this.imageviewBack = imageviewBack;
    this.osaLevelImageview = osaLevelImageview;
    this.osaLevelRl = osaLevelRl;
    this.osaLevelTv = osaLevelTv;
    this.rightIconCountryImageview = rightIconCountryImageview;
    this.saveUserInfoBtn = saveUserInfoBtn;
    this.selectorSexIv = selectorSexIv;
    this.selectorTallIv = selectorTallIv;
    this.selectorWeightIv = selectorWeightIv;
    this.sexEditTv = sexEditTv;
    this.sexRl = sexRl;
    this.tallTextTv = tallTextTv;
    this.telephoneLabelTv = telephoneLabelTv;
    this.telephoneTv = telephoneTv;
    this.topRelativelayout = topRelativelayout;
    this.userNameImageview = userNameImageview;
    this.userNameRl = userNameRl;
    this.userNameTv = userNameTv;
    this.weightRl = weightRl;
    this.weightTv = weightTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps no parent-derived layout params and stays detached until the
   * caller adds it, for example via setContentView(getRoot()).
   */
  public static EditPersonalInfoActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditPersonalInfoActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params are built for it, and attaches separately afterwards so
    // that the view given to bind is the inflated root, not the parent. A true attachToParent
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_personal_info_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditPersonalInfoActivityLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirty-one lookups run in field-name order, and each first records its ID in id. A miss
    // jumps past the return with id still naming the absent view. The search looks only below the
    // root, so the root's own ID never satisfies a lookup.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.back_relativelayout;
      RelativeLayout backRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (backRelativelayout == null) {
        break missingId;
      }

      id = R.id.birthday_rl;
      RelativeLayout birthdayRl = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRl == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.bmi_textview;
      TextView bmiTextview = ViewBindings.findChildViewById(rootView, id);
      if (bmiTextview == null) {
        break missingId;
      }

      id = R.id.choose_area_rl;
      RelativeLayout chooseAreaRl = ViewBindings.findChildViewById(rootView, id);
      if (chooseAreaRl == null) {
        break missingId;
      }

      id = R.id.choose_imageview_rl;
      RelativeLayout chooseImageviewRl = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageviewRl == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.edit_personal_info_progressbar;
      ProgressBar editPersonalInfoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (editPersonalInfoProgressbar == null) {
        break missingId;
      }

      id = R.id.head_imageview;
      CircleImageView headImageview = ViewBindings.findChildViewById(rootView, id);
      if (headImageview == null) {
        break missingId;
      }

      id = R.id.high_rl;
      RelativeLayout highRl = ViewBindings.findChildViewById(rootView, id);
      if (highRl == null) {
        break missingId;
      }

      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.osa_level_imageview;
      ImageView osaLevelImageview = ViewBindings.findChildViewById(rootView, id);
      if (osaLevelImageview == null) {
        break missingId;
      }

      id = R.id.osa_level_rl;
      RelativeLayout osaLevelRl = ViewBindings.findChildViewById(rootView, id);
      if (osaLevelRl == null) {
        break missingId;
      }

      id = R.id.osa_level_tv;
      TextView osaLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (osaLevelTv == null) {
        break missingId;
      }

      id = R.id.right_icon_country_imageview;
      ImageView rightIconCountryImageview = ViewBindings.findChildViewById(rootView, id);
      if (rightIconCountryImageview == null) {
        break missingId;
      }

      id = R.id.save_user_info_btn;
      Button saveUserInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveUserInfoBtn == null) {
        break missingId;
      }

      id = R.id.selector_sex_iv;
      ImageView selectorSexIv = ViewBindings.findChildViewById(rootView, id);
      if (selectorSexIv == null) {
        break missingId;
      }

      id = R.id.selector_tall_iv;
      ImageView selectorTallIv = ViewBindings.findChildViewById(rootView, id);
      if (selectorTallIv == null) {
        break missingId;
      }

      id = R.id.selector_weight_iv;
      ImageView selectorWeightIv = ViewBindings.findChildViewById(rootView, id);
      if (selectorWeightIv == null) {
        break missingId;
      }

      id = R.id.sex_edit_tv;
      TextView sexEditTv = ViewBindings.findChildViewById(rootView, id);
      if (sexEditTv == null) {
        break missingId;
      }

      id = R.id.sex_rl;
      RelativeLayout sexRl = ViewBindings.findChildViewById(rootView, id);
      if (sexRl == null) {
        break missingId;
      }

      id = R.id.tall_text_tv;
      TextView tallTextTv = ViewBindings.findChildViewById(rootView, id);
      if (tallTextTv == null) {
        break missingId;
      }

      id = R.id.telephone_label_tv;
      TextView telephoneLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (telephoneLabelTv == null) {
        break missingId;
      }

      id = R.id.telephone_tv;
      TextView telephoneTv = ViewBindings.findChildViewById(rootView, id);
      if (telephoneTv == null) {
        break missingId;
      }

      // top_relativelayout is also an ID in the edit-name layout. R.id values are app-wide, so
      // both bindings use the same number, and each finds its own view only because it searches
      // under its own root.
      id = R.id.top_relativelayout;
      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativelayout == null) {
        break missingId;
      }

      id = R.id.user_name_imageview;
      ImageView userNameImageview = ViewBindings.findChildViewById(rootView, id);
      if (userNameImageview == null) {
        break missingId;
      }

      id = R.id.user_name_rl;
      RelativeLayout userNameRl = ViewBindings.findChildViewById(rootView, id);
      if (userNameRl == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.weight_rl;
      RelativeLayout weightRl = ViewBindings.findChildViewById(rootView, id);
      if (weightRl == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      // Runs only after all thirty-one checks have passed. The root cast throws ClassCastException
      // if bind was handed a view of another type, and the argument order must track the
      // constructor's parameter list exactly.
      return new EditPersonalInfoActivityLayoutBinding((RelativeLayout) rootView, ageTv,
          backRelativelayout, birthdayRl, birthdayTv, bmiTextview, chooseAreaRl, chooseImageviewRl,
          countryTv, editPersonalInfoProgressbar, headImageview, highRl, imageviewBack,
          osaLevelImageview, osaLevelRl, osaLevelTv, rightIconCountryImageview, saveUserInfoBtn,
          selectorSexIv, selectorTallIv, selectorWeightIv, sexEditTv, sexRl, tallTextTv,
          telephoneLabelTv, telephoneTv, topRelativelayout, userNameImageview, userNameRl,
          userNameTv, weightRl, weightTv);
    }
    // getResourceName gives the package:type/entry name of the ID that failed. If weight_tv is the
    // first absent view, the message is the prefix followed by a name ending in id/weight_tv. The
    // failure surfaces as a NullPointerException, not as a view-specific exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
