/*
 * Binds the no_register_dialog layout, whose LinearLayout root holds two TextViews, so a dialog
 * can reach its cancel and confirm views as fields. inflate builds the tree and passes it to bind.
 * bind finds both children by id, cancel first, and throws naming the first one that is absent;
 * otherwise it returns an immutable binding over the root.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class NoRegisterDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogCancel;

    @NonNull
    public final TextView dialogConfirm;

    private NoRegisterDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
            @NonNull TextView dialogConfirm) {
        this.rootView = rootView;
        this.dialogCancel = dialogCancel;
        this.dialogConfirm = dialogConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoRegisterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoRegisterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts. parent,
        // if given, only supplies layout params until the optional addView.
        View root = inflater.inflate(R.layout.no_register_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout. If both ids are missing, the error names
     * dialog_cancel, since it is checked first.
     */
    @NonNull
    public static NoRegisterDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_cancel;
            TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancel == null) {
                break missingId;
            }

            id = R.id.dialog_confirm;
            TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirm == null) {
                break missingId;
            }

            return new NoRegisterDialogBinding((LinearLayout) rootView, dialogCancel,
                    dialogConfirm);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
