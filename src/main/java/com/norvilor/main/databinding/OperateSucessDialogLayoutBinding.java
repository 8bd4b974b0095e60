/*
 * Wraps the operate_sucess_dialog_layout view tree, a RelativeLayout root plus one ImageView,
 * opereate_success_imgeview. inflate creates the tree unattached and adds it to the parent itself
 * when asked, then bind finds the image by id. bind either returns a binding with both references
 * set or throws naming the absent id.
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

public final class OperateSucessDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView opereateSuccessImgeview;

    private OperateSucessDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView opereateSuccessImgeview) {
        this.rootView = rootView;
        this.opereateSuccessImgeview = opereateSuccessImgeview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperateSucessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperateSucessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params that fit parent
        // while still returning the root for bind.
        View root = inflater.inflate(R.layout.operate_sucess_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout, provided it is a RelativeLayout with
     * opereate_success_imgeview below it.
     */
    @NonNull
    public static OperateSucessDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.opereate_success_imgeview;
            ImageView opereateSuccessImgeview = ViewBindings.findChildViewById(rootView, id);
            if (opereateSuccessImgeview == null) {
                break missingId;
            }

            return new OperateSucessDialogLayoutBinding((RelativeLayout) rootView,
                    opereateSuccessImgeview);
        }
        // id can only be opereate_success_imgeview here, since there is a single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
