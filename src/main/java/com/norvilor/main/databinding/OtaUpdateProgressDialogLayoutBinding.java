/*
 * Gives typed access to the ota_update_progress_dialog_layout views: a ProgressBar and four
 * TextViews under a RelativeLayout root. inflate turns the layout into views and defers to bind.
 * bind resolves the five children in a fixed order and either builds the binding or throws at the
 * first missing id. The fields never change once built, so a holder of this binding can update the
 * bar and progress text repeatedly without looking them up again.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;

public final class OtaUpdateProgressDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar otaProgressBar;

    @NonNull
    public final TextView otaProgressTv;

    @NonNull
    public final TextView titleSecondTextview;

    @NonNull
    public final TextView titleTextview;

    @NonNull
    public final TextView titleThirdTextview;

    private OtaUpdateProgressDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar otaProgressBar, @NonNull TextView otaProgressTv,
            @NonNull TextView titleSecondTextview, @NonNull TextView titleTextview,
            @NonNull TextView titleThirdTextview) {
        this.rootView = rootView;
        this.otaProgressBar = otaProgressBar;
        this.otaProgressTv = otaProgressTv;
        this.titleSecondTextview = titleSecondTextview;
        this.titleTextview = titleTextview;
        this.titleThirdTextview = titleThirdTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtaUpdateProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaUpdateProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with attachToRoot false returns the layout root, which bind's cast needs; the
        // parent, if any, is consulted only for layout params.
        View root = inflater.inflate(R.layout.ota_update_progress_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout. Lookups run bar, progress text, second title, title,
     * third title, and that order decides which id a failure reports.
     */
    @NonNull
    public static OtaUpdateProgressDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ota_progress_bar;
            // The result is cast to ProgressBar on assignment, so a view of another class under
            // this id fails here with ClassCastException rather than returning null.
            ProgressBar otaProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (otaProgressBar == null) {
                break missingId;
            }

            id = R.id.ota_progress_tv;
            TextView otaProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (otaProgressTv == null) {
                break missingId;
            }

            id = R.id.title_second_textview;
            TextView titleSecondTextview = ViewBindings.findChildViewById(rootView, id);
            if (titleSecondTextview == null) {
                break missingId;
            }

            // Example: with title_textview and title_third_textview both absent, this is the first
            // lookup to fail, and the message names title_textview only.
            id = R.id.title_textview;
            TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
            if (titleTextview == null) {
                break missingId;
            }

            id = R.id.title_third_textview;
            TextView titleThirdTextview = ViewBindings.findChildViewById(rootView, id);
            if (titleThirdTextview == null) {
                break missingId;
            }

            return new OtaUpdateProgressDialogLayoutBinding((RelativeLayout) rootView,
                    otaProgressBar, otaProgressTv, titleSecondTextview, titleTextview,
                    titleThirdTextview);
        }
        // Looks up the symbolic name of the failed id, so the exception text shows its resource
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
