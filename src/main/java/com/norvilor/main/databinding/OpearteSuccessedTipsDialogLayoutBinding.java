/*
 * Binds the opearte_successed_tips_dialog_layout resource. inflate builds the RelativeLayout tree,
 * and bind checks for its single required child, close_dialog_imageview, before wrapping root and
 * child in an immutable binding. When that child is absent, bind throws instead of returning, so
 * every binding that exists holds a non-null close image.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class OpearteSuccessedTipsDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeDialogImageview;

    private OpearteSuccessedTipsDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeDialogImageview) {
        this.rootView = rootView;
        this.closeDialogImageview = closeDialogImageview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpearteSuccessedTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpearteSuccessedTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the layout root rather than the parent;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.opearte_successed_tips_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static OpearteSuccessedTipsDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_dialog_imageview;
            ImageView closeDialogImageview = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogImageview == null) {
                break missingId;
            }

            return new OpearteSuccessedTipsDialogLayoutBinding((RelativeLayout) rootView,
                    closeDialogImageview);
        }
        // With only one lookup, this path is taken exactly when close_dialog_imageview is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
