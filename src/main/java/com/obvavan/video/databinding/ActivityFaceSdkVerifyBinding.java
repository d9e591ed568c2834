/*
 * Binds the activity_face_sdk_verify layout, whose root is a LinearLayout, to typed final fields.
 * These are a brand image, a progress bar, a tip text and an included title layout. The title
 * layout is wrapped in its own LayoutCommonTitleBinding rather than kept as a raw view. Both
 * inflate overloads end in bind, which requires every child and throws if one is absent.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityFaceSdkVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBrand;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A nested binding for the included title layout. Its own views are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final LayoutCommonTitleBinding titleView;

    @NonNull
    public final TextView tvTip;

    private ActivityFaceSdkVerifyBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivBrand,
            @NonNull ProgressBar progressBar,
            @NonNull LayoutCommonTitleBinding titleView,
            @NonNull TextView tvTip
    ) {
        this.rootView = rootView;
        this.ivBrand = ivBrand;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.tvTip = tvTip;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceSdkVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceSdkVerifyBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that the layout root itself reaches bind. addView then attaches
        // it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_face_sdk_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceSdkVerifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_brand;
            ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
            if (ivBrand == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title_view;
            // The included layout's root is first found as a plain View under this ID. It is only
            // passed to LayoutCommonTitleBinding.bind after the null check, so a missing include
            // is reported under title_view.
            View titleViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (titleViewRoot == null) {
                break missingId;
            }
            LayoutCommonTitleBinding titleView = LayoutCommonTitleBinding.bind(titleViewRoot);

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout.
            return new ActivityFaceSdkVerifyBinding(
                    (LinearLayout) rootView,
                    ivBrand,
                    progressBar,
                    titleView,
                    tvTip
            );
        }
        // id still holds the lookup that failed, so the message names the first missing view in
        // lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
