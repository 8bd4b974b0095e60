/*
 * Gives typed access to the six child views of the edit-name layout, resolved once by bind. Both
 * inflate methods funnel into bind, the only path that builds an instance, and the root is exposed
 * through getRoot as a LinearLayout.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class EditNameActivityLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout backLinearlayout;

  public final ImageView editNameBackIv;

  public final Button saveUserNameBtn;

  public final RelativeLayout topRelativelayout;

  public final TextView uesrNameTv;

  public final EditText userNameInputEdittext;

  /**
   * Private, so any instance has passed bind's null checks for all six views.
   */
  private EditNameActivityLayoutBinding(LinearLayout rootView, LinearLayout backLinearlayout,
      ImageView editNameBackIv, Button saveUserNameBtn, RelativeLayout topRelativelayout,
      TextView uesrNameTv, EditText userNameInputEdittext) {
    this.rootView = rootView;
    this.backLinearlayout = backLinearlayout;
    this.editNameBackIv = editNameBackIv;
    this.saveUserNameBtn = saveUserNameBtn;
    this.topRelativelayout = topRelativelayout;
    this.uesrNameTv = uesrNameTv;
    this.userNameInputEdittext = userNameInputEdittext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EditNameActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditNameActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred to addView below so that bind sees the inflated root itself. A true
    // attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.edit_name_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditNameActivityLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first view not found below the root ends the block with id set to its ID, and later
    // lookups are skipped. If edit_name_back_iv were missing, back_linearlayout would be found
    // first, then the break would report edit_name_back_iv.
    missingId: {
      id = R.id.back_linearlayout;
      LinearLayout backLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (backLinearlayout == null) {
        break missingId;
      }

      id = R.id.edit_name_back_iv;
      ImageView editNameBackIv = ViewBindings.findChildViewById(rootView, id);
      if (editNameBackIv == null) {
        break missingId;
      }

      id = R.id.save_user_name_btn;
      Button saveUserNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveUserNameBtn == null) {
        break missingId;
      }

      id = R.id.top_relativelayout;
      RelativeLayout topRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativelayout == null) {
        break missingId;
      }

      id = R.id.uesr_name_tv;
      TextView uesrNameTv = ViewBindings.findChildViewById(rootView, id);
      if (uesrNameTv == null) {
        break missingId;
      }

      id = R.id.user_name_input_edittext;
      EditText userNameInputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (userNameInputEdittext == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type throws
      // ClassCastException here instead of producing a binding.
      return new EditNameActivityLayoutBinding((LinearLayout) rootView, backLinearlayout,
          editNameBackIv, saveUserNameBtn, topRelativelayout, uesrNameTv, userNameInputEdittext);
    }
    // Converts the stored ID into its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
