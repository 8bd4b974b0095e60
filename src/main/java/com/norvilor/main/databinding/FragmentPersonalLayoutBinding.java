/*
 * Holds direct references to the 35 child views of the fragment_personal_layout resource plus its
 * RelativeLayout root, so callers read typed fields instead of searching the tree themselves. Both
 * inflate overloads inflate the layout and hand the new root to bind. bind looks up every child by
 * its R.id constant and stops at the first absent one with a NullPointerException naming that ID.
 * Otherwise it passes all the views to the private constructor. Instances come only from bind, so
 * every field of a returned binding is non-null and fixed for the binding's life, and getRoot
 * returns the root that bind received.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.view.CircleImageView;

/**
 * Implements ViewBinding so getRoot can be used wherever a ViewBinding is expected. The class is
 * final and has no setters, so its view references never change after construction.
 */
public final class FragmentPersonalLayoutBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot, while the 35 children are public
   * final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutEdittextImageview;

  @NonNull
  public final ImageView aboutImageview;

  @NonNull
  public final RelativeLayout aboutRl;

  @NonNull
  public final TextView ageTv;

  /**
   * Typed as plain View rather than a widget class, so only View methods are available on it
   * without a cast; the same holds for sexViewLine.
   */
  @NonNull
  public final View ageViewLine;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final ImageView customComunicationImageview;

  @NonNull
  public final RelativeLayout customerServiceRl;

  @NonNull
  public final ImageView deviceInfoImageview;

  @NonNull
  public final RelativeLayout deviceInfoRl;

  @NonNull
  public final ImageView edittextPersonalImageview;

  @NonNull
  public final LinearLayout edittextPersonalInfoLinearlayout;

  @NonNull
  public final TextView edittextPersonalTextview;

  @NonNull
  public final Button exitAccountBtn;

  @NonNull
  public final RelativeLayout frequentRl;

  @NonNull
  public final ImageView frequentlyAskedImageview;

  @NonNull
  public final CircleImageView headImageview;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView logoutAccountImageview;

  @NonNull
  public final TextView nickNameTextview;

  @NonNull
  public final TextView notLoginTextview;

  @NonNull
  public final ImageView openNotifyPermissionImageview;

  @NonNull
  public final ImageView radioBtnImageview;

  @NonNull
  public final ImageView rightEditImagview;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final View sexViewLine;

  @NonNull
  public final RelativeLayout shopCenterRl;

  @NonNull
  public final ImageView shoppingCenterImageview;

  @NonNull
  public final ImageView softwareDeviceUpdateImageview;

  @NonNull
  public final RelativeLayout treatReminderRl;

  @NonNull
  public final ImageView treatmentReminderImageview;

  @NonNull
  public final RelativeLayout unsubscribeActiviytRl;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView versionCodeTv;

  /**
   * Private so that bind is the only way to build an instance. It stores the arguments as given,
   * without checking them, in the order bind passes them.
   */
  private FragmentPersonalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aboutEdittextImageview, @NonNull ImageView aboutImageview,
      @NonNull RelativeLayout aboutRl, @NonNull TextView ageTv, @NonNull View ageViewLine,
      @NonNull TextView countryTv, @NonNull ImageView customComunicationImageview,
      @NonNull RelativeLayout customerServiceRl, @NonNull ImageView deviceInfoImageview,
      @NonNull RelativeLayout deviceInfoRl, @NonNull ImageView edittextPersonalImageview,
      @NonNull LinearLayout edittextPersonalInfoLinearlayout,
      @NonNull TextView edittextPersonalTextview, @NonNull Button exitAccountBtn,
      @NonNull RelativeLayout frequentRl, @NonNull ImageView frequentlyAskedImageview,
      @NonNull CircleImageView headImageview, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView logoutAccountImageview, @NonNull TextView nickNameTextview,
      @NonNull TextView notLoginTextview, @NonNull ImageView openNotifyPermissionImageview,
      @NonNull ImageView radioBtnImageview, @NonNull ImageView rightEditImagview,
      @NonNull TextView sexTv, @NonNull View sexViewLine, @NonNull RelativeLayout shopCenterRl,
      @NonNull ImageView shoppingCenterImageview,
      @NonNull ImageView softwareDeviceUpdateImageview, @NonNull RelativeLayout treatReminderRl,
      @NonNull ImageView treatmentReminderImageview,
      @NonNull RelativeLayout unsubscribeActiviytRl, @NonNull TextView userIdTv,
      @NonNull TextView userNameTv, @NonNull TextView versionCodeTv) {
    this.rootView = rootView;
    this.aboutEdittextImageview = aboutEdittextImageview;
    this.aboutImageview = aboutImageview;
    this.aboutRl = aboutRl;
    this.ageTv = ageTv;
    this.ageViewLine = ageViewLine;
    this.countryTv = countryTv;
    this.customComunicationImageview = customComunicationImageview;
    this.customerServiceRl = customerServiceRl;
    this.deviceInfoImageview = deviceInfoImageview;
    this.deviceInfoRl = deviceInfoRl;
    this.edittextPersonalImageview = edittextPersonalImageview;
    this.edittextPersonalInfoLinearlayout = edittextPersonalInfoLinearlayout;
    this.edittextPersonalTextview = edittextPersonalTextview;
    this.exitAccountBtn = exitAccountBtn;
    this.frequentRl = frequentRl;
    this.frequentlyAskedImageview = frequentlyAskedImageview;
    this.headImageview = headImageview;
    this.loadingProgressBar = loadingProgressBar;
    this.logoutAccountImageview = logoutAccountImageview;
    this.nickNameTextview = nickNameTextview;
    this.notLoginTextview = notLoginTextview;
    this.openNotifyPermissionImageview = openNotifyPermissionImageview;
    this.radioBtnImageview = radioBtnImageview;
    this.rightEditImagview = rightEditImagview;
    this.sexTv = sexTv;
    this.sexViewLine = sexViewLine;
    this.shopCenterRl = shopCenterRl;
    this.shoppingCenterImageview = shoppingCenterImageview;
    this.softwareDeviceUpdateImageview = softwareDeviceUpdateImageview;
    this.treatReminderRl = treatReminderRl;
    this.treatmentReminderImageview = treatmentReminderImageview;
    this.unsubscribeActiviytRl = unsubscribeActiviytRl;
    this.userIdTv = userIdTv;
    this.userNameTv = userNameTv;
    this.versionCodeTv = versionCodeTv;
  }

  /**
   * Returns the exact RelativeLayout passed to bind, narrowing the View return type of
   * ViewBinding.getRoot so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and its layout_ attributes get no
   * parent LayoutParams. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams built from the parent's type, then
   * attaches it only if attachToParent is true. When attachToParent is true, parent must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. Attaching is done by hand below, which keeps root pointing at the RelativeLayout
    // that bind expects.
    View root = inflater.inflate(R.layout.fragment_personal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding all 35 required IDs, not only
   * one produced by inflate. The root is cast only after every lookup succeeds, so a missing child
   * is reported before a wrong root type would be.
   */
  @NonNull
  public static FragmentPersonalLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed check jump straight to the error path below, with id
    // still holding the ID that failed. Reaching the return inside the block means every lookup
    // succeeded. Checks run in alphabetical order of ID name, so if both age_tv and sex_tv are
    // absent, age_tv is reported.
    missingId: {
      id = R.id.about_edittext_imageview;
      // findChildViewById yields whatever type the receiving variable declares. If the view under
      // this ID is of another class, the implicit cast throws ClassCastException here instead of
      // the lookup returning null.
      ImageView aboutEdittextImageview = ViewBindings.findChildViewById(rootView, id);
      if (aboutEdittextImageview == null) {
        break missingId;
      }

      id = R.id.about_imageview;
      ImageView aboutImageview = ViewBindings.findChildViewById(rootView, id);
      if (aboutImageview == null) {
        break missingId;
      }

      id = R.id.about_rl;
      RelativeLayout aboutRl = ViewBindings.findChildViewById(rootView, id);
      if (aboutRl == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.age_view_line;
      View ageViewLine = ViewBindings.findChildViewById(rootView, id);
      if (ageViewLine == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.custom_comunication_imageview;
      ImageView customComunicationImageview = ViewBindings.findChildViewById(rootView, id);
      if (customComunicationImageview == null) {
        break missingId;
      }

      id = R.id.customer_service_rl;
      RelativeLayout customerServiceRl = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceRl == null) {
        break missingId;
      }

      id = R.id.device_info_imageview;
      ImageView deviceInfoImageview = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoImageview == null) {
        break missingId;
      }

      id = R.id.device_info_rl;
      RelativeLayout deviceInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRl == null) {
        break missingId;
      }

      id = R.id.edittext_personal_imageview;
      ImageView edittextPersonalImageview = ViewBindings.findChildViewById(rootView, id);
      if (edittextPersonalImageview == null) {
        break missingId;
      }

      id = R.id.edittext_personal_info_linearlayout;
      LinearLayout edittextPersonalInfoLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextPersonalInfoLinearlayout == null) {
        break missingId;
      }

      id = R.id.edittext_personal_textview;
      TextView edittextPersonalTextview = ViewBindings.findChildViewById(rootView, id);
      if (edittextPersonalTextview == null) {
        break missingId;
      }

      id = R.id.exit_account_btn;
      Button exitAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitAccountBtn == null) {
        break missingId;
      }

      id = R.id.frequent_rl;
      RelativeLayout frequentRl = ViewBindings.findChildViewById(rootView, id);
      if (frequentRl == null) {
        break missingId;
      }

      id = R.id.frequently_asked_imageview;
      ImageView frequentlyAskedImageview = ViewBindings.findChildViewById(rootView, id);
      if (frequentlyAskedImageview == null) {
        break missingId;
      }

      // The declared CircleImageView type means the view found under this ID must be that class or
      // a subclass of it, or the assignment fails at run time.
      id = R.id.head_imageview;
      CircleImageView headImageview = ViewBindings.findChildViewById(rootView, id);
      if (headImageview == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.logout_account_imageview;
      ImageView logoutAccountImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoutAccountImageview == null) {
        break missingId;
      }

      id = R.id.nick_name_textview;
      TextView nickNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTextview == null) {
        break missingId;
      }

      id = R.id.not_login_textview;
      TextView notLoginTextview = ViewBindings.findChildViewById(rootView, id);
      if (notLoginTextview == null) {
        break missingId;
      }

      id = R.id.open_notify_permission_imageview;
      ImageView openNotifyPermissionImageview = ViewBindings.findChildViewById(rootView, id);
      if (openNotifyPermissionImageview == null) {
        break missingId;
      }

      id = R.id.radio_btn_imageview;
      ImageView radioBtnImageview = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnImageview == null) {
        break missingId;
      }

      id = R.id.right_edit_imagview;
      ImageView rightEditImagview = ViewBindings.findChildViewById(rootView, id);
      if (rightEditImagview == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.sex_view_line;
      View sexViewLine = ViewBindings.findChildViewById(rootView, id);
      if (sexViewLine == null) {
        break missingId;
      }

      id = R.id.shop_center_rl;
      RelativeLayout shopCenterRl = ViewBindings.findChildViewById(rootView, id);
      if (shopCenterRl == null) {
        break missingId;
      }

      id = R.id.shopping_center_imageview;
      ImageView shoppingCenterImageview = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCenterImageview == null) {
        break missingId;
      }

      id = R.id.software_device_update_imageview;
      ImageView softwareDeviceUpdateImageview = ViewBindings.findChildViewById(rootView, id);
      if (softwareDeviceUpdateImageview == null) {
        break missingId;
      }

      id = R.id.treat_reminder_rl;
      RelativeLayout treatReminderRl = ViewBindings.findChildViewById(rootView, id);
      if (treatReminderRl == null) {
        break missingId;
      }

      id = R.id.treatment_reminder_imageview;
      ImageView treatmentReminderImageview = ViewBindings.findChildViewById(rootView, id);
      if (treatmentReminderImageview == null) {
        break missingId;
      }

      id = R.id.unsubscribe_activiyt_rl;
      RelativeLayout unsubscribeActiviytRl = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeActiviytRl == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.version_code_tv;
      TextView versionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. Arguments follow
      // the constructor's parameter order, so swapping two of the same type would still compile
      // but put the wrong views in those fields.
      return new FragmentPersonalLayoutBinding((RelativeLayout) rootView, aboutEdittextImageview,
          aboutImageview, aboutRl, ageTv, ageViewLine, countryTv, customComunicationImageview,
          customerServiceRl, deviceInfoImageview, deviceInfoRl, edittextPersonalImageview,
          edittextPersonalInfoLinearlayout, edittextPersonalTextview, exitAccountBtn, frequentRl,
          frequentlyAskedImageview, headImageview, loadingProgressBar, logoutAccountImageview,
          nickNameTextview, notLoginTextview, openNotifyPermissionImageview, radioBtnImageview,
          rightEditImagview, sexTv, sexViewLine, shopCenterRl, shoppingCenterImageview,
          softwareDeviceUpdateImageview, treatReminderRl, treatmentReminderImageview,
          unsubscribeActiviytRl, userIdTv, userNameTv, versionCodeTv);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/age_tv, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returned as null, so callers of bind and of both
    // inflate methods never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
