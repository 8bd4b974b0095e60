/*
 * Binds unexpectedtermination_dialog_layout: a RelativeLayout root holding three TextViews and one
 * Button, each exposed as a public field. inflate builds the view tree and passes it to bind,
 * which resolves the four children and either returns a fully populated binding or throws naming
 * the first absent id.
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

public final class UnexpectedterminationDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the dialog view; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleThirdTextview;

  @NonNull
  public final TextView unexpectImportTipsTv;

  @NonNull
  public final Button unexpectOkBtn;

  @NonNull
  public final TextView unexpectTitleSecondTextview;

  /**
   * Only bind calls this, after confirming all four children exist.
   */
  private UnexpectedterminationDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleThirdTextview, @NonNull TextView unexpectImportTipsTv,
      @NonNull Button unexpectOkBtn, @NonNull TextView unexpectTitleSecondTextview) {
    this.rootView = rootView;
    this.titleThirdTextview = titleThirdTextview;
    this.unexpectImportTipsTv = unexpectImportTipsTv;
    this.unexpectOkBtn = unexpectOkBtn;
    this.unexpectTitleSecondTextview = unexpectTitleSecondTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnexpectedterminationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnexpectedterminationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view itself; attaching, when asked, happens
    // once through addView, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.unexpectedtermination_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnexpectedterminationDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks follow title_third_textview, unexpect_import_tips_tv, unexpect_ok_btn,
    // unexpect_title_second_textview; if the button and the last TextView are both absent, id
    // holds unexpect_ok_btn at the break and that name is reported.
    missingId: {
      id = R.id.title_third_textview;
      TextView titleThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleThirdTextview == null) {
        break missingId;
      }

      id = R.id.unexpect_import_tips_tv;
      TextView unexpectImportTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (unexpectImportTipsTv == null) {
        break missingId;
      }

      id = R.id.unexpect_ok_btn;
      Button unexpectOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (unexpectOkBtn == null) {
        break missingId;
      }

      id = R.id.unexpect_title_second_textview;
      TextView unexpectTitleSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (unexpectTitleSecondTextview == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails here with
      // ClassCastException even though all four children were found.
      return new UnexpectedterminationDialogLayoutBinding((RelativeLayout) rootView,
          titleThirdTextview, unexpectImportTipsTv, unexpectOkBtn, unexpectTitleSecondTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
