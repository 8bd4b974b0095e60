/*
 * Binds privacy_policy_activity_layout, whose LinearLayout root contains an ImageView and a
 * WebView. inflate creates the tree and passes the root to bind. bind finds the image first and
 * the WebView second, and throws naming the first id it cannot find. A successful binding holds
 * the root and both children for the life of the object.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class PrivacyPolicyActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView policyImageviewBck;

    @NonNull
    public final WebView policyPrivateAgreementWebview;

    private PrivacyPolicyActivityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView policyImageviewBck,
            @NonNull WebView policyPrivateAgreementWebview) {
        this.rootView = rootView;
        this.policyImageviewBck = policyImageviewBck;
        this.policyPrivateAgreementWebview = policyPrivateAgreementWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyPolicyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyPolicyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout root as the return value, which bind
        // casts to LinearLayout.
        View root = inflater.inflate(R.layout.privacy_policy_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout with both ids below it. A root of another type fails the
     * cast only after both lookups succeed.
     */
    @NonNull
    public static PrivacyPolicyActivityLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.policy_imageview_bck;
            ImageView policyImageviewBck = ViewBindings.findChildViewById(rootView, id);
            if (policyImageviewBck == null) {
                break missingId;
            }

            id = R.id.policy_private_agreement_webview;
            // The WebView comes straight from the inflated layout; nothing here loads content into
            // it or configures it.
            WebView policyPrivateAgreementWebview = ViewBindings.findChildViewById(rootView, id);
            if (policyPrivateAgreementWebview == null) {
                break missingId;
            }

            return new PrivacyPolicyActivityLayoutBinding((LinearLayout) rootView,
                    policyImageviewBck, policyPrivateAgreementWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
