/*
 * Binds private_agreement_dialog_layout: a RelativeLayout root with a close ImageView, a WebView
 * and a nested RelativeLayout with id title_rl. inflate produces the unattached tree, adds it to
 * the parent only when asked, and hands it to bind. bind resolves the three children in that
 * order. It returns an immutable binding when all exist and otherwise throws naming the first
 * missing id.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class PrivateAgreementDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closePrivateAgreementImageview;

    @NonNull
    public final WebView showPrivateAgreementWebview;

    /**
     * Unlike the root, this RelativeLayout is a child found by id, so it is a different object
     * from the one getRoot returns.
     */
    @NonNull
    public final RelativeLayout titleRl;

    private PrivateAgreementDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closePrivateAgreementImageview,
            @NonNull WebView showPrivateAgreementWebview, @NonNull RelativeLayout titleRl) {
        this.rootView = rootView;
        this.closePrivateAgreementImageview = closePrivateAgreementImageview;
        this.showPrivateAgreementWebview = showPrivateAgreementWebview;
        this.titleRl = titleRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateAgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateAgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root is returned; attaching through addView follows
        // separately.
        View root = inflater.inflate(R.layout.private_agreement_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if show_private_agreement_webview is absent, the close image is found, the WebView
     * lookup breaks out with id at that value, and title_rl is never searched.
     */
    @NonNull
    public static PrivateAgreementDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_private_agreement_imageview;
            ImageView closePrivateAgreementImageview = ViewBindings.findChildViewById(rootView, id);
            if (closePrivateAgreementImageview == null) {
                break missingId;
            }

            id = R.id.show_private_agreement_webview;
            WebView showPrivateAgreementWebview = ViewBindings.findChildViewById(rootView, id);
            if (showPrivateAgreementWebview == null) {
                break missingId;
            }

            id = R.id.title_rl;
            RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
            if (titleRl == null) {
                break missingId;
            }

            return new PrivateAgreementDialogLayoutBinding((RelativeLayout) rootView,
                    closePrivateAgreementImageview, showPrivateAgreementWebview, titleRl);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
