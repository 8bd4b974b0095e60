/*
 * Binds R.layout.login_activity, a RelativeLayout root with twenty-four required descendants: two
 * EditTexts, seven TextViews, four ImageViews, six RelativeLayouts, two Buttons, two plain Views
 * and a ProgressBar. inflate builds the tree and passes its root to bind, which is also the entry
 * point for views inflated elsewhere. bind checks the descendants one by one in field declaration
 * order and throws, naming the first absent id, before any instance exists, so a constructed
 * binding always has all twenty-four references set. The object holds no other state and never
 * changes its fields after construction.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same view bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * codeEdittext and telephoneEdittext are the two editable inputs; EditText extends TextView, so
   * both also accept TextView calls.
   */
  @NonNull
  public final EditText codeEdittext;

  /**
   * Typed as plain View because bind requests it as View; any view class carrying the
   * code_view_line id satisfies the lookup.
   */
  @NonNull
  public final View codeViewLine;

  @NonNull
  public final TextView fastLoginTextview;

  @NonNull
  public final TextView getCodeTextview;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final ImageView imageviewPhone;

  @NonNull
  public final ImageView imageviewSelect;

  @NonNull
  public final RelativeLayout inputTelephoneRelativelayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final RelativeLayout passwordRelativelayout;

  @NonNull
  public final ImageView phoneInputImageview;

  @NonNull
  public final RelativeLayout privateAgreementRl;

  @NonNull
  public final TextView privateAgreementTextview;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final RelativeLayout serviceAgreementRl;

  @NonNull
  public final TextView serviceTextview;

  @NonNull
  public final TextView showCodeErrorTextview;

  /**
   * showCodeErrorTextview and showPhoneErrorTv are ordinary TextViews; bind requires them to exist
   * in the layout even if they start hidden, since lookup by id ignores visibility.
   */
  @NonNull
  public final TextView showPhoneErrorTv;

  @NonNull
  public final View teleView;

  @NonNull
  public final EditText telephoneEdittext;

  @NonNull
  public final RelativeLayout topRelativelayout;

  @NonNull
  public final TextView unregisterTipsTextview;

  @NonNull
  public final RelativeLayout userAgreementRl;

  /**
   * Private: instances come only from bind, after each argument has been confirmed non-null. It
   * only stores references; neither it nor bind changes any view's text, visibility or listeners,
   * so the views start as the XML defines them.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull EditText codeEdittext,
      @NonNull View codeViewLine, @NonNull TextView fastLoginTextview,
      @NonNull TextView getCodeTextview, @NonNull ImageView imageviewBack,
      @NonNull ImageView imageviewPhone, @NonNull ImageView imageviewSelect,
      @NonNull RelativeLayout inputTelephoneRelativelayout,
      @NonNull ProgressBar loadingProgressBar, @NonNull Button loginBtn,
      @NonNull RelativeLayout passwordRelativelayout, @NonNull ImageView phoneInputImageview,
      @NonNull RelativeLayout privateAgreementRl, @NonNull TextView privateAgreementTextview,
      @NonNull Button registerButton, @NonNull RelativeLayout serviceAgreementRl,
      @NonNull TextView serviceTextview, @NonNull TextView showCodeErrorTextview,
      @NonNull TextView showPhoneErrorTv, @NonNull View teleView,
      @NonNull EditText telephoneEdittext, @NonNull RelativeLayout topRelativelayout,
      @NonNull TextView unregisterTipsTextview, @NonNull RelativeLayout userAgreementRl) {
    this.rootView = rootView;
    this.codeEdittext = codeEdittext;
    this.codeViewLine = codeViewLine;
    this.fastLoginTextview = fastLoginTextview;
    this.getCodeTextview = getCodeTextview;
    this.imageviewBack = imageviewBack;
    this.imageviewPhone = imageviewPhone;
    this.imageviewSelect = imageviewSelect;
    this.inputTelephoneRelativelayout = inputTelephoneRelativelayout;
    this.loadingProgressBar = loadingProgressBar;
    this.loginBtn = loginBtn;
    this.passwordRelativelayout = passwordRelativelayout;
    this.phoneInputImageview = phoneInputImageview;
    this.privateAgreementRl = privateAgreementRl;
    this.privateAgreementTextview = privateAgreementTextview;
    this.registerButton = registerButton;
    this.serviceAgreementRl = serviceAgreementRl;
    this.serviceTextview = serviceTextview;
    this.showCodeErrorTextview = showCodeErrorTextview;
    this.showPhoneErrorTv = showPhoneErrorTv;
    this.teleView = teleView;
    this.telephoneEdittext = telephoneEdittext;
    this.topRelativelayout = topRelativelayout;
    this.unregisterTipsTextview = unregisterTipsTextview;
    this.userAgreementRl = userAgreementRl;
  }

  /**
   * Returns the stored root with its concrete RelativeLayout type, narrowing ViewBinding's View
   * return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes produce no layout parameters; they
    // apply once the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done separately
    // below, so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Twenty-four lookups follow, each a search beneath rootView; a layout missing several ids
    // reports only the earliest in this sequence, e.g. with both login_btn and tele_view absent
    // the message names login_btn.
    missingId: {
      // The generic lookup casts on assignment, so a view found under code_edittext that is not an
      // EditText throws ClassCastException here rather than taking the missing-view path.
      EditText codeEdittext = ViewBindings.findChildViewById(rootView, R.id.code_edittext);
      if (codeEdittext == null) {
        id = R.id.code_edittext;
        break missingId;
      }

      // Declared as View, so this lookup cannot fail by class, only by absence.
      View codeViewLine = ViewBindings.findChildViewById(rootView, R.id.code_view_line);
      if (codeViewLine == null) {
        id = R.id.code_view_line;
        break missingId;
      }

      TextView fastLoginTextview = ViewBindings.findChildViewById(rootView, R.id.fast_login_textview);
      if (fastLoginTextview == null) {
        id = R.id.fast_login_textview;
        break missingId;
      }

      TextView getCodeTextview = ViewBindings.findChildViewById(rootView, R.id.get_code_textview);
      if (getCodeTextview == null) {
        id = R.id.get_code_textview;
        break missingId;
      }

      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, R.id.imageview_back);
      if (imageviewBack == null) {
        id = R.id.imageview_back;
        break missingId;
      }

      ImageView imageviewPhone = ViewBindings.findChildViewById(rootView, R.id.imageview_phone);
      if (imageviewPhone == null) {
        id = R.id.imageview_phone;
        break missingId;
      }

      ImageView imageviewSelect = ViewBindings.findChildViewById(rootView, R.id.imageview_select);
      if (imageviewSelect == null) {
        id = R.id.imageview_select;
        break missingId;
      }

      // Container RelativeLayouts are looked up the same way as leaf widgets; the search reaches
      // nested views, not only direct children of the root.
      RelativeLayout inputTelephoneRelativelayout = ViewBindings.findChildViewById(rootView, R.id.input_telephone_relativelayout);
      if (inputTelephoneRelativelayout == null) {
        id = R.id.input_telephone_relativelayout;
        break missingId;
      }

      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        id = R.id.loading_progress_bar;
        break missingId;
      }

      Button loginBtn = ViewBindings.findChildViewById(rootView, R.id.login_btn);
      if (loginBtn == null) {
        id = R.id.login_btn;
        break missingId;
      }

      RelativeLayout passwordRelativelayout = ViewBindings.findChildViewById(rootView, R.id.password_relativelayout);
      if (passwordRelativelayout == null) {
        id = R.id.password_relativelayout;
        break missingId;
      }

      ImageView phoneInputImageview = ViewBindings.findChildViewById(rootView, R.id.phone_input_imageview);
      if (phoneInputImageview == null) {
        id = R.id.phone_input_imageview;
        break missingId;
      }

      RelativeLayout privateAgreementRl = ViewBindings.findChildViewById(rootView, R.id.private_agreement_rl);
      if (privateAgreementRl == null) {
        id = R.id.private_agreement_rl;
        break missingId;
      }

      TextView privateAgreementTextview = ViewBindings.findChildViewById(rootView, R.id.private_agreement_textview);
      if (privateAgreementTextview == null) {
        id = R.id.private_agreement_textview;
        break missingId;
      }

      Button registerButton = ViewBindings.findChildViewById(rootView, R.id.register_button);
      if (registerButton == null) {
        id = R.id.register_button;
        break missingId;
      }

      RelativeLayout serviceAgreementRl = ViewBindings.findChildViewById(rootView, R.id.service_agreement_rl);
      if (serviceAgreementRl == null) {
        id = R.id.service_agreement_rl;
        break missingId;
      }

      TextView serviceTextview = ViewBindings.findChildViewById(rootView, R.id.service_textview);
      if (serviceTextview == null) {
        id = R.id.service_textview;
        break missingId;
      }

      TextView showCodeErrorTextview = ViewBindings.findChildViewById(rootView, R.id.show_code_error_textview);
      if (showCodeErrorTextview == null) {
        id = R.id.show_code_error_textview;
        break missingId;
      }

      TextView showPhoneErrorTv = ViewBindings.findChildViewById(rootView, R.id.show_phone_error_tv);
      if (showPhoneErrorTv == null) {
        id = R.id.show_phone_error_tv;
        break missingId;
      }

      // Second View-typed lookup, so like code_view_line only a missing id stops it.
      View teleView = ViewBindings.findChildViewById(rootView, R.id.tele_view);
      if (teleView == null) {
        id = R.id.tele_view;
        break missingId;
      }

      EditText telephoneEdittext = ViewBindings.findChildViewById(rootView, R.id.telephone_edittext);
      if (telephoneEdittext == null) {
        id = R.id.telephone_edittext;
        break missingId;
      }

      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, R.id.top_relativelayout);
      if (topRelativelayout == null) {
        id = R.id.top_relativelayout;
        break missingId;
      }

      TextView unregisterTipsTextview = ViewBindings.findChildViewById(rootView, R.id.unregister_tips_textview);
      if (unregisterTipsTextview == null) {
        id = R.id.unregister_tips_textview;
        break missingId;
      }

      RelativeLayout userAgreementRl = ViewBindings.findChildViewById(rootView, R.id.user_agreement_rl);
      if (userAgreementRl == null) {
        id = R.id.user_agreement_rl;
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the arguments follow the constructor's
      // parameter order, which matches the lookup order above.
      return new LoginActivityBinding((RelativeLayout) rootView, codeEdittext, codeViewLine,
          fastLoginTextview, getCodeTextview, imageviewBack, imageviewPhone, imageviewSelect,
          inputTelephoneRelativelayout, loadingProgressBar, loginBtn, passwordRelativelayout,
          phoneInputImageview, privateAgreementRl, privateAgreementTextview, registerButton,
          serviceAgreementRl, serviceTextview, showCodeErrorTextview, showPhoneErrorTv, teleView,
          telephoneEdittext, topRelativelayout, unregisterTipsTextview, userAgreementRl);
    }
    // Only reachable by a break, so id is always assigned; getResourceName converts it to a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive a mismatched layout must catch NullPointerException; nothing is
    // returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
