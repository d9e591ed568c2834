/*
 * Builds a typed holder of views from the activity_ec_mall layout, so callers use fields instead
 * of repeated findViewById calls. Either inflate overload inflates the layout and passes its root
 * to bind, which looks up six required children by ID and hands them to the private constructor.
 * The fields are final and set once, so a binding always reflects the one view tree it was built
 * from. If any required child is missing, no binding is created and bind throws instead.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityEcMallBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot(), while the child views are public
     * final fields.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvBrowseTip;

    @NonNull
    public final TextView tvErrorMsg;

    private ActivityEcMallBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView btnRetry,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout llError,
            @NonNull ProgressBar pbLoading,
            @NonNull TextView tvBrowseTip,
            @NonNull TextView tvErrorMsg
    ) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.ivBack = ivBack;
        this.llError = llError;
        this.pbLoading = pbLoading;
        this.tvBrowseTip = tvBrowseTip;
        this.tvErrorMsg = tvErrorMsg;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcMallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a parent, and the
        // caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcMallBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here, so the inflater returns the layout root itself and
        // not the parent. Attaching is done by the addView call below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ec_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcMallBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a null result breaks out with id naming the first
        // missing view. Lookups run in this order: if ivBack and llError are both absent, only
        // ivBack is reported.
        missingId: {
            id = R.id.btnRetry;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llError;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tvBrowseTip;
            TextView tvBrowseTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBrowseTip == null) {
                break missingId;
            }

            id = R.id.tvErrorMsg;
            TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMsg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout. Any other root type passed to
            // bind fails here with ClassCastException.
            return new ActivityEcMallBinding(
                    (FrameLayout) rootView,
                    btnRetry,
                    ivBack,
                    llError,
                    pbLoading,
                    tvBrowseTip,
                    tvErrorMsg
            );
        }
        // Reached only through a break. The resource name has the form package:id/entry, so a
        // missing ivBack gives a message ending in id/ivBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
