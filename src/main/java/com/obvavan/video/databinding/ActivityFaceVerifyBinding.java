/*
 * Binds the activity_face_verify layout's views to typed final fields on a LinearLayout root. The
 * fields cover a WebView, a top progress bar, separate loading and error layers with their texts
 * and a retry button, a brand image, and an included title layout wrapped in
 * LayoutCommonTitleBinding. Both inflate overloads pass the inflated root to bind, which looks up
 * each child in a fixed order. It builds the binding only when all eleven are found, and otherwise
 * throws naming the first missing ID.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityFaceVerifyBinding implements ViewBinding {
    /**
     * Returned by getRoot(). The child views hang off this root for the life of the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final LinearLayout errorLayer;

    @NonNull
    public final ImageView ivBrand;

    @NonNull
    public final LinearLayout loadingLayer;

    /**
     * A nested binding. Views inside the included title layout are reached through it.
     */
    @NonNull
    public final LayoutCommonTitleBinding titleView;

    @NonNull
    public final ProgressBar topProgress;

    @NonNull
    public final TextView tvLoadingHint;

    @NonNull
    public final TextView tvLoadingText;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTip;

    /**
     * The WebView is held like any other child. Its loading and lifecycle are left entirely to
     * whoever holds this binding.
     */
    @NonNull
    public final WebView webView;

    private ActivityFaceVerifyBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView btnRetry,
            @NonNull LinearLayout errorLayer,
            @NonNull ImageView ivBrand,
            @NonNull LinearLayout loadingLayer,
            @NonNull LayoutCommonTitleBinding titleView,
            @NonNull ProgressBar topProgress,
            @NonNull TextView tvLoadingHint,
            @NonNull TextView tvLoadingText,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTip,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.errorLayer = errorLayer;
        this.ivBrand = ivBrand;
        this.loadingLayer = loadingLayer;
        this.titleView = titleView;
        this.topProgress = topProgress;
        this.tvLoadingHint = tvLoadingHint;
        this.tvLoadingText = tvLoadingText;
        this.tvSubtitle = tvSubtitle;
        this.tvTip = tvTip;
        this.webView = webView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceVerifyBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the layout root, which bind needs. Attachment
        // happens separately through addView, and only when attachToParent is true; in that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_face_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before searching, so breaking out leaves id on the failed ID. If
        // error_layer and web_view are both missing, error_layer is reported because it is checked
        // first.
        missingId: {
            id = R.id.btn_retry;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.error_layer;
            LinearLayout errorLayer = ViewBindings.findChildViewById(rootView, id);
            if (errorLayer == null) {
                break missingId;
            }

            id = R.id.iv_brand;
            ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
            if (ivBrand == null) {
                break missingId;
            }

            id = R.id.loading_layer;
            LinearLayout loadingLayer = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayer == null) {
                break missingId;
            }

            id = R.id.title_view;
            // The include's root is fetched as a plain View and null-checked here before
            // LayoutCommonTitleBinding.bind wraps it. A missing include is therefore reported
            // under title_view, not under one of its inner IDs.
            View titleViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (titleViewRoot == null) {
                break missingId;
            }
            LayoutCommonTitleBinding titleView = LayoutCommonTitleBinding.bind(titleViewRoot);

            id = R.id.top_progress;
            ProgressBar topProgress = ViewBindings.findChildViewById(rootView, id);
            if (topProgress == null) {
                break missingId;
            }

            id = R.id.tv_loading_hint;
            TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingHint == null) {
                break missingId;
            }

            id = R.id.tv_loading_text;
            TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The cast requires the root passed to bind to
            // be a LinearLayout, or it throws ClassCastException.
            return new ActivityFaceVerifyBinding(
                    (LinearLayout) rootView,
                    btnRetry,
                    errorLayer,
                    ivBrand,
                    loadingLayer,
                    titleView,
                    topProgress,
                    tvLoadingHint,
                    tvLoadingText,
                    tvSubtitle,
                    tvTip,
                    webView
            );
        }
        // getResourceName converts the failed numeric ID into a package:id/entry string, for
        // example one ending in id/web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
