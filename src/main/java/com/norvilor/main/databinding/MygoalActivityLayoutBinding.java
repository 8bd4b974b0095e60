/*
 * Holds direct references to the views of the mygoal_activity_layout resource, so callers read
 * fields instead of searching the tree themselves. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up fifteen child views by id in a fixed order, stops at
 * the first one it cannot find and throws. Otherwise it passes all of them, with the root, to the
 * private constructor. Every field is final and set once, so a view added to the layout reaches
 * callers only after it gets a field, a constructor parameter, a lookup block and a constructor
 * argument.
 */
package com.norvilor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilor.main.R;
import com.norvilor.main.view.HeartDashBoardView;

public final class MygoalActivityLayoutBinding implements ViewBinding {
    /**
     * The inflated layout's top view. It is private and exposed only through getRoot, which
     * narrows the ViewBinding return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout achieveTimeLinearlayout;

    @NonNull
    public final RelativeLayout backRelativelayout;

    @NonNull
    public final TextView cureDayTv;

    @NonNull
    public final TextView cureEndTimeTv;

    @NonNull
    public final TextView firstCureTv;

    @NonNull
    public final LinearLayout firstTimeCureTimeLinearlayout;

    @NonNull
    public final LinearLayout firstTimeCureTimeSecondLinearlayout;

    @NonNull
    public final LinearLayout goalAchieveTimeLinearlayout;

    @NonNull
    public final HeartDashBoardView myCureProgressView;

    @NonNull
    public final ImageView mygoalRecordIcon;

    @NonNull
    public final ImageView mygoalRecordTextIv;

    @NonNull
    public final TextView stageTv;

    @NonNull
    public final LinearLayout treatmentPhaseContentLinearlayout;

    @NonNull
    public final LinearLayout treatmentPhaseLieanerlayout;

    @NonNull
    public final TextView treatmentProgressTv;

    private MygoalActivityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout achieveTimeLinearlayout,
            @NonNull RelativeLayout backRelativelayout, @NonNull TextView cureDayTv,
            @NonNull TextView cureEndTimeTv, @NonNull TextView firstCureTv,
            @NonNull LinearLayout firstTimeCureTimeLinearlayout,
            @NonNull LinearLayout firstTimeCureTimeSecondLinearlayout,
            @NonNull LinearLayout goalAchieveTimeLinearlayout,
            @NonNull HeartDashBoardView myCureProgressView, @NonNull ImageView mygoalRecordIcon,
            @NonNull ImageView mygoalRecordTextIv, @NonNull TextView stageTv,
            @NonNull LinearLayout treatmentPhaseContentLinearlayout,
            @NonNull LinearLayout treatmentPhaseLieanerlayout, @NonNull TextView treatmentProgressTv) {
        this.rootView = rootView;
        this.achieveTimeLinearlayout = achieveTimeLinearlayout;
        this.backRelativelayout = backRelativelayout;
        this.cureDayTv = cureDayTv;
        this.cureEndTimeTv = cureEndTimeTv;
        this.firstCureTv = firstCureTv;
        this.firstTimeCureTimeLinearlayout = firstTimeCureTimeLinearlayout;
        this.firstTimeCureTimeSecondLinearlayout = firstTimeCureTimeSecondLinearlayout;
        this.goalAchieveTimeLinearlayout = goalAchieveTimeLinearlayout;
        this.myCureProgressView = myCureProgressView;
        this.mygoalRecordIcon = mygoalRecordIcon;
        this.mygoalRecordTextIv = mygoalRecordTextIv;
        this.stageTv = stageTv;
        this.treatmentPhaseContentLinearlayout = treatmentPhaseContentLinearlayout;
        this.treatmentPhaseLieanerlayout = treatmentPhaseLieanerlayout;
        this.treatmentProgressTv = treatmentProgressTv;
    }

    /**
     * Returns the view bind received, which is the top of the tree that all other fields point
     * into.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. The root gets no layout params from a parent, so
     * whoever later adds it to a container sets the params there.
     */
    @NonNull
    public static MygoalActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is valid only when attachToParent is false, because the attach step calls
     * addView on parent.
     */
    @NonNull
    public static MygoalActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested. The parent is then used only to
        // build the root's layout params, and the returned view is the layout root itself, which
        // bind needs for its cast. With true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.mygoal_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in declaration order and builds the binding. rootView must be a
     * LinearLayout, or the final cast throws ClassCastException, and all fifteen ids must be
     * present below it.
     */
    @NonNull
    public static MygoalActivityLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so the error path after the block can report
        // exactly which lookup failed.
        int id;
        // Labeled block used as a jump target. Any break skips the constructor call and lands on
        // the error code below, so the method either returns a full binding or throws.
        missingId: {
            // Example: if achieve_time_linearlayout and back_relativelayout are present but
            // cure_day_tv is not, the third lookup breaks with id left at R.id.cure_day_tv. The
            // exception names only that id, even if later ones are missing too.
            id = R.id.achieve_time_linearlayout;
            LinearLayout achieveTimeLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (achieveTimeLinearlayout == null) {
                break missingId;
            }

            id = R.id.back_relativelayout;
            RelativeLayout backRelativelayout = ViewBindings.findChildViewById(rootView, id);
            if (backRelativelayout == null) {
                break missingId;
            }

            id = R.id.cure_day_tv;
            TextView cureDayTv = ViewBindings.findChildViewById(rootView, id);
            if (cureDayTv == null) {
                break missingId;
            }

            id = R.id.cure_end_time_tv;
            TextView cureEndTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (cureEndTimeTv == null) {
                break missingId;
            }

            id = R.id.first_cure_tv;
            TextView firstCureTv = ViewBindings.findChildViewById(rootView, id);
            if (firstCureTv == null) {
                break missingId;
            }

            id = R.id.first_time_cure_time_linearlayout;
            LinearLayout firstTimeCureTimeLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (firstTimeCureTimeLinearlayout == null) {
                break missingId;
            }

            id = R.id.first_time_cure_time_second_linearlayout;
            LinearLayout firstTimeCureTimeSecondLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (firstTimeCureTimeSecondLinearlayout == null) {
                break missingId;
            }

            id = R.id.goal_achieve_time_linearlayout;
            LinearLayout goalAchieveTimeLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (goalAchieveTimeLinearlayout == null) {
                break missingId;
            }

            id = R.id.my_cure_progress_view;
            // The generic result of findChildViewById is cast to HeartDashBoardView at this
            // assignment. A view of another class under this id therefore fails here with
            // ClassCastException rather than returning null.
            HeartDashBoardView myCureProgressView = ViewBindings.findChildViewById(rootView, id);
            if (myCureProgressView == null) {
                break missingId;
            }

            id = R.id.mygoal_record_icon;
            ImageView mygoalRecordIcon = ViewBindings.findChildViewById(rootView, id);
            if (mygoalRecordIcon == null) {
                break missingId;
            }

            id = R.id.mygoal_record_text_iv;
            ImageView mygoalRecordTextIv = ViewBindings.findChildViewById(rootView, id);
            if (mygoalRecordTextIv == null) {
                break missingId;
            }

            id = R.id.stage_tv;
            TextView stageTv = ViewBindings.findChildViewById(rootView, id);
            if (stageTv == null) {
                break missingId;
            }

            id = R.id.treatment_phase_content_linearlayout;
            LinearLayout treatmentPhaseContentLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (treatmentPhaseContentLinearlayout == null) {
                break missingId;
            }

            id = R.id.treatment_phase_lieanerlayout;
            LinearLayout treatmentPhaseLieanerlayout = ViewBindings.findChildViewById(rootView, id);
            if (treatmentPhaseLieanerlayout == null) {
                break missingId;
            }

            id = R.id.treatment_progress_tv;
            TextView treatmentProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (treatmentProgressTv == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root is cast rather than searched,
            // so it is not checked against any id.
            return new MygoalActivityLayoutBinding((LinearLayout) rootView, achieveTimeLinearlayout,
                    backRelativelayout, cureDayTv, cureEndTimeTv, firstCureTv,
                    firstTimeCureTimeLinearlayout, firstTimeCureTimeSecondLinearlayout,
                    goalAchieveTimeLinearlayout, myCureProgressView, mygoalRecordIcon,
                    mygoalRecordTextIv, stageTv, treatmentPhaseContentLinearlayout,
                    treatmentPhaseLieanerlayout, treatmentProgressTv);
        }
        // getResourceName gives the full package:type/entry name of the failed id, which reads
        // better in a crash log than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Because the error is a NullPointerException, a caller catching that type also catches a
        // layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
