/*
 * Binds the not_code_dialog layout, a RelativeLayout root with one ImageView looked up by id. bind
 * searches only for cancle_iamgeview. The second field, notGetQrCodeRl, is the root view itself,
 * so it and getRoot return the same object, and it can never be the missing view.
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

public final class NotCodeDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cancleIamgeview;

    @NonNull
    public final RelativeLayout notGetQrCodeRl;

    private NotCodeDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cancleIamgeview, @NonNull RelativeLayout notGetQrCodeRl) {
        this.rootView = rootView;
        this.cancleIamgeview = cancleIamgeview;
        this.notGetQrCodeRl = notGetQrCodeRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the result is the root that bind casts to RelativeLayout.
        // Attaching, when requested, is a separate addView.
        View root = inflater.inflate(R.layout.not_code_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotCodeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancle_iamgeview;
            ImageView cancleIamgeview = ViewBindings.findChildViewById(rootView, id);
            if (cancleIamgeview == null) {
                break missingId;
            }

            // No lookup here: the root is reused directly as this field. Changing notGetQrCodeRl
            // therefore changes the whole dialog view.
            RelativeLayout notGetQrCodeRl = (RelativeLayout) rootView;

            return new NotCodeDialogBinding((RelativeLayout) rootView, cancleIamgeview,
                    notGetQrCodeRl);
        }
        // cancle_iamgeview is the only lookup that can break here, so the message always names
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
