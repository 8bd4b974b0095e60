/*
 * Gives typed, named access to the views of the register_activity_layout resource, whose root must
 * be a RelativeLayout. Callers either inflate that layout through one of the two inflate methods
 * or pass an already inflated tree to bind. Every path ends in bind, which looks up each required
 * child by resource id and passes them all to the private constructor. Lookups stop at the first
 * absent child and report its resource name in a NullPointerException, so a binding object exists
 * only when every child was found. All state is final and set once at construction.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

/**
 * Instances only hold references to the views found at bind time and never change them afterwards;
 * text, listener or visibility changes go through the public fields straight to the underlying
 * views.
 */
public final class RegisterActivityLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, kept private and handed out only by getRoot; bind casts it to
   * RelativeLayout, so it cannot be another view type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the descendant of rootView found under the resource id with the same
   * words in snake case, for example acculateTextview from R.id.acculate_textview and codeEditext
   * from R.id.code_editext; the declared type is the type bind casts the lookup result to.
   */
  @NonNull
  public final TextView acculateTextview;

  @NonNull
  public final TextView ageAcculateTextview;

  @NonNull
  public final ImageView ageImageview;

  @NonNull
  public final ImageView ageSelectImageview;

  @NonNull
  public final TextView ageTextview;

  @NonNull
  public final ImageView birthImageview;

  /**
   * Typed as a RelativeLayout container, so ViewGroup methods such as getChildCount or addView
   * work on it without a cast.
   */
  @NonNull
  public final RelativeLayout birthRelativelayout;

  @NonNull
  public final ImageView birthSelectImageview;

  @NonNull
  public final TextView birthTextview;

  @NonNull
  public final TextView birthTextviewText;

  @NonNull
  public final TextView cancleRegisterTextview;

  @NonNull
  public final ImageView cmSelectImageview;

  @NonNull
  public final TextView cmTextview;

  /**
   * Typed as EditText, so editable-text calls such as setSelection work without a cast; the field
   * name follows the id's own spelling, code_editext.
   */
  @NonNull
  public final EditText codeEditext;

  @NonNull
  public final ImageView codeImageview;

  @NonNull
  public final TextView getCodeTextview;

  @NonNull
  public final ImageView imageviewRegisterSelect;

  @NonNull
  public final TextView notCodeTextview;

  @NonNull
  public final ImageView osaImageview;

  @NonNull
  public final ImageView osaLevelImageview;

  @NonNull
  public final RelativeLayout osaLevelRl;

  @NonNull
  public final TextView osaLevelTv;

  /**
   * The only LinearLayout among the bound views; if the layout gives this id another class, bind
   * throws a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout privateAgreementLayout;

  @NonNull
  public final TextView privateAgreementRegisterTextview;

  @NonNull
  public final RelativeLayout privateAgreementRl;

  /**
   * Typed as Button, which extends TextView, so TextView methods such as setText are also
   * available on it.
   */
  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView registerOverTenWordsTv;

  @NonNull
  public final RelativeLayout serviceAgreementRl;

  @NonNull
  public final TextView serviceRegisterTextview;

  @NonNull
  public final ImageView sexImageview;

  @NonNull
  public final ImageView sexSelectImageview;

  @NonNull
  public final RelativeLayout sexSelectRelative;

  @NonNull
  public final TextView sexTextview;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView tallAcculateTextview;

  @NonNull
  public final ImageView tallImageview;

  @NonNull
  public final RelativeLayout tallRelativelayout;

  @NonNull
  public final TextView tallTextview;

  @NonNull
  public final EditText teleEdittext;

  @NonNull
  public final ImageView teleImageview;

  @NonNull
  public final TextView teleTextview;

  @NonNull
  public final RelativeLayout topRelativelayout;

  @NonNull
  public final RelativeLayout userAgreementRl;

  @NonNull
  public final TextView userNameNoteTextview;

  @NonNull
  public final TextView userNameTextview;

  /**
   * One of three EditText fields, with codeEditext and teleEdittext; the other text-holding fields
   * are plain TextViews.
   */
  @NonNull
  public final EditText usernameEdittext;

  @NonNull
  public final ImageView usernameImageview;

  @NonNull
  public final TextView weightAcculateTextview;

  /**
   * Declared as a TextView, so EditText-only methods such as setSelection need a cast when called
   * through this field.
   */
  @NonNull
  public final TextView weightEdittext;

  @NonNull
  public final ImageView weightImageview;

  @NonNull
  public final RelativeLayout weightRelativelayout;

  @NonNull
  public final ImageView weightSelectImageview;

  @NonNull
  public final TextView weightTextview;

  /**
   * Private, so bind is the only way to build a binding; parameters follow field order, and many
   * share a type, so a swapped pair in bind's call would still compile yet wire a field to the
   * wrong view.
   */
  private RegisterActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acculateTextview, @NonNull TextView ageAcculateTextview,
      @NonNull ImageView ageImageview, @NonNull ImageView ageSelectImageview,
      @NonNull TextView ageTextview, @NonNull ImageView birthImageview,
      @NonNull RelativeLayout birthRelativelayout, @NonNull ImageView birthSelectImageview,
      @NonNull TextView birthTextview, @NonNull TextView birthTextviewText,
      @NonNull TextView cancleRegisterTextview, @NonNull ImageView cmSelectImageview,
      @NonNull TextView cmTextview, @NonNull EditText codeEditext, @NonNull ImageView codeImageview,
      @NonNull TextView getCodeTextview, @NonNull ImageView imageviewRegisterSelect,
      @NonNull TextView notCodeTextview, @NonNull ImageView osaImageview,
      @NonNull ImageView osaLevelImageview, @NonNull RelativeLayout osaLevelRl,
      @NonNull TextView osaLevelTv, @NonNull LinearLayout privateAgreementLayout,
      @NonNull TextView privateAgreementRegisterTextview,
      @NonNull RelativeLayout privateAgreementRl, @NonNull Button registerBtn,
      @NonNull TextView registerOverTenWordsTv, @NonNull RelativeLayout serviceAgreementRl,
      @NonNull TextView serviceRegisterTextview, @NonNull ImageView sexImageview,
      @NonNull ImageView sexSelectImageview, @NonNull RelativeLayout sexSelectRelative,
      @NonNull TextView sexTextview, @NonNull TextView sexTv,
      @NonNull TextView tallAcculateTextview, @NonNull ImageView tallImageview,
      @NonNull RelativeLayout tallRelativelayout, @NonNull TextView tallTextview,
      @NonNull EditText teleEdittext, @NonNull ImageView teleImageview,
      @NonNull TextView teleTextview, @NonNull RelativeLayout topRelativelayout,
      @NonNull RelativeLayout userAgreementRl, @NonNull TextView userNameNoteTextview,
      @NonNull TextView userNameTextview, @NonNull EditText usernameEdittext,
      @NonNull ImageView usernameImageview, @NonNull TextView weightAcculateTextview,
      @NonNull TextView weightEdittext, @NonNull ImageView weightImageview,
      @NonNull RelativeLayout weightRelativelayout, @NonNull ImageView weightSelectImageview,
      @NonNull TextView weightTextview) {
    // Each final field is assigned once here; the references stay fixed even if views are later
    // removed or replaced in the hierarchy, so a freshly inflated layout needs a new binding.
    this.rootView = rootView;
    this.acculateTextview = acculateTextview;
    this.ageAcculateTextview = ageAcculateTextview;
    this.ageImageview = ageImageview;
    this.ageSelectImageview = ageSelectImageview;
    this.ageTextview = ageTextview;
    this.birthImageview = birthImageview;
    this.birthRelativelayout = birthRelativelayout;
    this.birthSelectImageview = birthSelectImageview;
    this.birthTextview = birthTextview;
    this.birthTextviewText = birthTextviewText;
    this.cancleRegisterTextview = cancleRegisterTextview;
    this.cmSelectImageview = cmSelectImageview;
    this.cmTextview = cmTextview;
    this.codeEditext = codeEditext;
    this.codeImageview = codeImageview;
    this.getCodeTextview = getCodeTextview;
    this.imageviewRegisterSelect = imageviewRegisterSelect;
    this.notCodeTextview = notCodeTextview;
    this.osaImageview = osaImageview;
    this.osaLevelImageview = osaLevelImageview;
    this.osaLevelRl = osaLevelRl;
    this.osaLevelTv = osaLevelTv;
    this.privateAgreementLayout = privateAgreementLayout;
    this.privateAgreementRegisterTextview = privateAgreementRegisterTextview;
    this.privateAgreementRl = privateAgreementRl;
    this.registerBtn = registerBtn;
    this.registerOverTenWordsTv = registerOverTenWordsTv;
    this.serviceAgreementRl = serviceAgreementRl;
    this.serviceRegisterTextview = serviceRegisterTextview;
    this.sexImageview = sexImageview;
    this.sexSelectImageview = sexSelectImageview;
    this.sexSelectRelative = sexSelectRelative;
    this.sexTextview = sexTextview;
    this.sexTv = sexTv;
    this.tallAcculateTextview = tallAcculateTextview;
    this.tallImageview = tallImageview;
    this.tallRelativelayout = tallRelativelayout;
    this.tallTextview = tallTextview;
    this.teleEdittext = teleEdittext;
    this.teleImageview = teleImageview;
    this.teleTextview = teleTextview;
    this.topRelativelayout = topRelativelayout;
    this.userAgreementRl = userAgreementRl;
    this.userNameNoteTextview = userNameNoteTextview;
    this.userNameTextview = userNameTextview;
    this.usernameEdittext = usernameEdittext;
    this.usernameImageview = usernameImageview;
    this.weightAcculateTextview = weightAcculateTextview;
    this.weightEdittext = weightEdittext;
    this.weightImageview = weightImageview;
    this.weightRelativelayout = weightRelativelayout;
    this.weightSelectImageview = weightSelectImageview;
    this.weightTextview = weightTextview;
  }

  /**
   * Returns the same RelativeLayout on every call, the view a screen would pass to setContentView
   * or add to its own container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent, LayoutInflater cannot build
   * layout parameters for the root, so the root's own layout_ attributes are ignored until it is
   * added somewhere.
   */
  @NonNull
  public static RegisterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters for the root; attachToParent then decides whether
   * the root is also appended to that parent as its last child.
   */
  @NonNull
  public static RegisterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true returns the parent instead of
    // the layout's root, and bind needs the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.register_activity_layout, parent, false);
    // When attachToParent is true the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so the binding wraps the same root the parent now holds.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants include every id looked up below;
   * findChildViewById searches beneath rootView, so passing an inner view instead of the root
   * leaves ids outside it missing.
   */
  @NonNull
  public static RegisterActivityLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each found view falls through to the next lookup, and a null exits the block with id still
    // holding the failing id. Example: if age_imageview is absent, acculate_textview and
    // age_acculate_textview are found, the third lookup breaks out with id equal to
    // R.id.age_imageview, and the ids after it are never searched.
    missingId: {
      // Lookups run in constructor parameter order, so when several ids are missing, the first one
      // in that order is the one reported.
      id = R.id.acculate_textview;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of an incompatible class under this id throws ClassCastException here, before the null
      // check.
      TextView acculateTextview = ViewBindings.findChildViewById(rootView, id);
      if (acculateTextview == null) {
        break missingId;
      }

      id = R.id.age_acculate_textview;
      TextView ageAcculateTextview = ViewBindings.findChildViewById(rootView, id);
      if (ageAcculateTextview == null) {
        break missingId;
      }

      id = R.id.age_imageview;
      ImageView ageImageview = ViewBindings.findChildViewById(rootView, id);
      if (ageImageview == null) {
        break missingId;
      }

      id = R.id.age_select_imageview;
      ImageView ageSelectImageview = ViewBindings.findChildViewById(rootView, id);
      if (ageSelectImageview == null) {
        break missingId;
      }

      id = R.id.age_textview;
      TextView ageTextview = ViewBindings.findChildViewById(rootView, id);
      if (ageTextview == null) {
        break missingId;
      }

      id = R.id.birth_imageview;
      ImageView birthImageview = ViewBindings.findChildViewById(rootView, id);
      if (birthImageview == null) {
        break missingId;
      }

      id = R.id.birth_relativelayout;
      RelativeLayout birthRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (birthRelativelayout == null) {
        break missingId;
      }

      id = R.id.birth_select_imageview;
      ImageView birthSelectImageview = ViewBindings.findChildViewById(rootView, id);
      if (birthSelectImageview == null) {
        break missingId;
      }

      id = R.id.birth_textview;
      TextView birthTextview = ViewBindings.findChildViewById(rootView, id);
      if (birthTextview == null) {
        break missingId;
      }

      id = R.id.birth_textview_text;
      TextView birthTextviewText = ViewBindings.findChildViewById(rootView, id);
      if (birthTextviewText == null) {
        break missingId;
      }

      id = R.id.cancle_register_textview;
      TextView cancleRegisterTextview = ViewBindings.findChildViewById(rootView, id);
      if (cancleRegisterTextview == null) {
        break missingId;
      }

      id = R.id.cm_select_imageview;
      ImageView cmSelectImageview = ViewBindings.findChildViewById(rootView, id);
      if (cmSelectImageview == null) {
        break missingId;
      }

      id = R.id.cm_textview;
      TextView cmTextview = ViewBindings.findChildViewById(rootView, id);
      if (cmTextview == null) {
        break missingId;
      }

      id = R.id.code_editext;
      EditText codeEditext = ViewBindings.findChildViewById(rootView, id);
      if (codeEditext == null) {
        break missingId;
      }

      id = R.id.code_imageview;
      ImageView codeImageview = ViewBindings.findChildViewById(rootView, id);
      if (codeImageview == null) {
        break missingId;
      }

      id = R.id.get_code_textview;
      TextView getCodeTextview = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTextview == null) {
        break missingId;
      }

      id = R.id.imageview_register_select;
      ImageView imageviewRegisterSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRegisterSelect == null) {
        break missingId;
      }

      id = R.id.not_code_textview;
      TextView notCodeTextview = ViewBindings.findChildViewById(rootView, id);
      if (notCodeTextview == null) {
        break missingId;
      }

      id = R.id.osa_imageview;
      ImageView osaImageview = ViewBindings.findChildViewById(rootView, id);
      if (osaImageview == null) {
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

      id = R.id.private_agreement_layout;
      LinearLayout privateAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateAgreementLayout == null) {
        break missingId;
      }

      id = R.id.private_agreement_register_textview;
      TextView privateAgreementRegisterTextview = ViewBindings.findChildViewById(rootView, id);
      if (privateAgreementRegisterTextview == null) {
        break missingId;
      }

      id = R.id.private_agreement_rl;
      RelativeLayout privateAgreementRl = ViewBindings.findChildViewById(rootView, id);
      if (privateAgreementRl == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_over_ten_words_tv;
      TextView registerOverTenWordsTv = ViewBindings.findChildViewById(rootView, id);
      if (registerOverTenWordsTv == null) {
        break missingId;
      }

      id = R.id.service_agreement_rl;
      RelativeLayout serviceAgreementRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementRl == null) {
        break missingId;
      }

      id = R.id.service_register_textview;
      TextView serviceRegisterTextview = ViewBindings.findChildViewById(rootView, id);
      if (serviceRegisterTextview == null) {
        break missingId;
      }

      id = R.id.sex_imageview;
      ImageView sexImageview = ViewBindings.findChildViewById(rootView, id);
      if (sexImageview == null) {
        break missingId;
      }

      id = R.id.sex_select_imageview;
      ImageView sexSelectImageview = ViewBindings.findChildViewById(rootView, id);
      if (sexSelectImageview == null) {
        break missingId;
      }

      id = R.id.sex_select_relative;
      RelativeLayout sexSelectRelative = ViewBindings.findChildViewById(rootView, id);
      if (sexSelectRelative == null) {
        break missingId;
      }

      id = R.id.sex_textview;
      TextView sexTextview = ViewBindings.findChildViewById(rootView, id);
      if (sexTextview == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.tall_acculate_textview;
      TextView tallAcculateTextview = ViewBindings.findChildViewById(rootView, id);
      if (tallAcculateTextview == null) {
        break missingId;
      }

      id = R.id.tall_imageview;
      ImageView tallImageview = ViewBindings.findChildViewById(rootView, id);
      if (tallImageview == null) {
        break missingId;
      }

      id = R.id.tall_relativelayout;
      RelativeLayout tallRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (tallRelativelayout == null) {
        break missingId;
      }

      id = R.id.tall_textview;
      TextView tallTextview = ViewBindings.findChildViewById(rootView, id);
      if (tallTextview == null) {
        break missingId;
      }

      id = R.id.tele_edittext;
      EditText teleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (teleEdittext == null) {
        break missingId;
      }

      id = R.id.tele_imageview;
      ImageView teleImageview = ViewBindings.findChildViewById(rootView, id);
      if (teleImageview == null) {
        break missingId;
      }

      id = R.id.tele_textview;
      TextView teleTextview = ViewBindings.findChildViewById(rootView, id);
      if (teleTextview == null) {
        break missingId;
      }

      id = R.id.top_relativelayout;
      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativelayout == null) {
        break missingId;
      }

      id = R.id.user_agreement_rl;
      RelativeLayout userAgreementRl = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementRl == null) {
        break missingId;
      }

      id = R.id.user_name_note_textview;
      TextView userNameNoteTextview = ViewBindings.findChildViewById(rootView, id);
      if (userNameNoteTextview == null) {
        break missingId;
      }

      id = R.id.user_name_textview;
      TextView userNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextview == null) {
        break missingId;
      }

      id = R.id.username_edittext;
      EditText usernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdittext == null) {
        break missingId;
      }

      id = R.id.username_imageview;
      ImageView usernameImageview = ViewBindings.findChildViewById(rootView, id);
      if (usernameImageview == null) {
        break missingId;
      }

      id = R.id.weight_acculate_textview;
      TextView weightAcculateTextview = ViewBindings.findChildViewById(rootView, id);
      if (weightAcculateTextview == null) {
        break missingId;
      }

      // Looked up as a TextView to match the field, so any TextView subclass under
      // weight_edittext, EditText included, binds here.
      id = R.id.weight_edittext;
      TextView weightEdittext = ViewBindings.findChildViewById(rootView, id);
      if (weightEdittext == null) {
        break missingId;
      }

      id = R.id.weight_imageview;
      ImageView weightImageview = ViewBindings.findChildViewById(rootView, id);
      if (weightImageview == null) {
        break missingId;
      }

      id = R.id.weight_relativelayout;
      RelativeLayout weightRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (weightRelativelayout == null) {
        break missingId;
      }

      id = R.id.weight_select_imageview;
      ImageView weightSelectImageview = ViewBindings.findChildViewById(rootView, id);
      if (weightSelectImageview == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, control leaves the labeled block only through the
      // return below.
      id = R.id.weight_textview;
      TextView weightTextview = ViewBindings.findChildViewById(rootView, id);
      if (weightTextview == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. This cast is the only check on the
      // root's type and throws ClassCastException for any other root; the arguments must stay in
      // constructor order.
      return new RegisterActivityLayoutBinding((RelativeLayout) rootView, acculateTextview,
          ageAcculateTextview, ageImageview, ageSelectImageview, ageTextview, birthImageview,
          birthRelativelayout, birthSelectImageview, birthTextview, birthTextviewText,
          cancleRegisterTextview, cmSelectImageview, cmTextview, codeEditext, codeImageview,
          getCodeTextview, imageviewRegisterSelect, notCodeTextview, osaImageview,
          osaLevelImageview, osaLevelRl, osaLevelTv, privateAgreementLayout,
          privateAgreementRegisterTextview, privateAgreementRl, registerBtn,
          registerOverTenWordsTv, serviceAgreementRl, serviceRegisterTextview, sexImageview,
          sexSelectImageview, sexSelectRelative, sexTextview, sexTv, tallAcculateTextview,
          tallImageview, tallRelativelayout, tallTextview, teleEdittext, teleImageview,
          teleTextview, topRelativelayout, userAgreementRl, userNameNoteTextview, userNameTextview,
          usernameEdittext, usernameImageview, weightAcculateTextview, weightEdittext,
          weightImageview, weightRelativelayout, weightSelectImageview, weightTextview);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, ending in
    // id/age_imageview for the example above, so the message names the layout entry instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path; the caller receives an unchecked NullPointerException
    // whose message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
