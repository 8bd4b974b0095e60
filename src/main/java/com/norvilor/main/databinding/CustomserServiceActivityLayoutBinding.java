/*
 * Binds the customser_service_activity_layout resource to final typed fields covering eleven
 * required views: layouts, image views, text views and a button. The two inflate overloads create
 * the tree and delegate to bind, which is also the entry point for a tree inflated elsewhere. bind
 * checks the eleven ids one after another and constructs the holder only after the last one
 * succeeds. A caller therefore never sees a partly filled holder; a missing or mistyped view ends
 * in an exception instead.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class CustomserServiceActivityLayoutBinding implements ViewBinding {
  /**
   * The object handed to bind, narrowed to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLinearlayout;

  @NonNull
  public final ImageView customerQrArrowImageview;

  @NonNull
  public final RelativeLayout customerServiceBottomRl;

  @NonNull
  public final ImageView customerServiceTextImageview;

  @NonNull
  public final ImageView customerServiceTextLogo;

  @NonNull
  public final RelativeLayout customerServiceTitleRl;

  @NonNull
  public final TextView getYourAnswerTv;

  @NonNull
  public final TextView saveQrCodeTv;

  @NonNull
  public final Button saveToAlbumBtn;

  @NonNull
  public final ImageView showClientImageview;

  @NonNull
  public final ImageView showQrCodeImageview;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private CustomserServiceActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLinearlayout, @NonNull ImageView customerQrArrowImageview,
      @NonNull RelativeLayout customerServiceBottomRl,
      @NonNull ImageView customerServiceTextImageview, @NonNull ImageView customerServiceTextLogo,
      @NonNull RelativeLayout customerServiceTitleRl, @NonNull TextView getYourAnswerTv,
      @NonNull TextView saveQrCodeTv, @NonNull Button saveToAlbumBtn,
      @NonNull ImageView showClientImageview, @NonNull ImageView showQrCodeImageview) {
    this.rootView = rootView;
    this.backLinearlayout = backLinearlayout;
    this.customerQrArrowImageview = customerQrArrowImageview;
    this.customerServiceBottomRl = customerServiceBottomRl;
    this.customerServiceTextImageview = customerServiceTextImageview;
    this.customerServiceTextLogo = customerServiceTextLogo;
    this.customerServiceTitleRl = customerServiceTitleRl;
    this.getYourAnswerTv = getYourAnswerTv;
    this.saveQrCodeTv = saveQrCodeTv;
    this.saveToAlbumBtn = saveToAlbumBtn;
    this.showClientImageview = showClientImageview;
    this.showQrCodeImageview = showQrCodeImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomserServiceActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomserServiceActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. A true attachToRoot would make
    // inflate return parent, and bind would then receive the container instead of the layout root.
    View root = inflater.inflate(R.layout.customser_service_activity_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, the caller must supply a non-null parent, because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomserServiceActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // A break jumps over the constructor call to the throw, with id left at the value of the
    // lookup that failed.
    missingId: {
      id = R.id.back_linearlayout;
      // Each result is cast on assignment to the declared type. A view under this id that is not a
      // LinearLayout therefore throws ClassCastException instead of breaking.
      LinearLayout backLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (backLinearlayout == null) {
        break missingId;
      }

      id = R.id.customer_qr_arrow_imageview;
      ImageView customerQrArrowImageview = ViewBindings.findChildViewById(rootView, id);
      if (customerQrArrowImageview == null) {
        break missingId;
      }

      id = R.id.customer_service_bottom_rl;
      RelativeLayout customerServiceBottomRl = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceBottomRl == null) {
        break missingId;
      }

      id = R.id.customer_service_text_imageview;
      ImageView customerServiceTextImageview = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceTextImageview == null) {
        break missingId;
      }

      id = R.id.customer_service_text_logo;
      ImageView customerServiceTextLogo = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceTextLogo == null) {
        break missingId;
      }

      id = R.id.customer_service_title_rl;
      RelativeLayout customerServiceTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceTitleRl == null) {
        break missingId;
      }

      id = R.id.get_your_answer_tv;
      TextView getYourAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (getYourAnswerTv == null) {
        break missingId;
      }

      id = R.id.save_qr_code_tv;
      TextView saveQrCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeTv == null) {
        break missingId;
      }

      id = R.id.save_to_album_btn;
      Button saveToAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveToAlbumBtn == null) {
        break missingId;
      }

      id = R.id.show_client_imageview;
      ImageView showClientImageview = ViewBindings.findChildViewById(rootView, id);
      if (showClientImageview == null) {
        break missingId;
      }

      id = R.id.show_qr_code_imageview;
      ImageView showQrCodeImageview = ViewBindings.findChildViewById(rootView, id);
      if (showQrCodeImageview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast after all eleven
      // lookups.
      return new CustomserServiceActivityLayoutBinding((RelativeLayout) rootView,
          backLinearlayout, customerQrArrowImageview, customerServiceBottomRl,
          customerServiceTextImageview, customerServiceTextLogo, customerServiceTitleRl,
          getYourAnswerTv, saveQrCodeTv, saveToAlbumBtn, showClientImageview, showQrCodeImageview);
    }
    // If only save_to_album_btn and show_qr_code_imageview are absent, the first eight lookups
    // pass and the ninth breaks. The message names save_to_album_btn in the package:type/entry
    // form that getResourceName returns, and show_qr_code_imageview is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
