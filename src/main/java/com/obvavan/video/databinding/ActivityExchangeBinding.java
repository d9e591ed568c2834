/*
 * Binds the activity_exchange layout's views to typed final fields: a root FrameLayout plus twelve
 * required children, including an address cell, a confirm button, two images, a status-bar
 * placeholder and eight text views. Callers either inflate through one of the inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which checks every child in a fixed order
 * and only then calls the private constructor. A binding therefore never holds a null view, and a
 * layout missing any required child makes bind throw rather than return a partial binding.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityExchangeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(). The twelve public fields are final, so they always refer to
     * the tree passed to bind.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final LinearLayout addrCell;

    @NonNull public final TextView btnConfirm;

    @NonNull public final ImageView ivBack;

    @NonNull public final ImageView ivImage;

    /**
     * Typed as plain View because only its ID matters to the lookup. Any widget type with this ID
     * satisfies bind.
     */
    @NonNull public final View statusBarPlaceholder;

    @NonNull public final TextView tvAddrDetail;

    @NonNull public final TextView tvAddrName;

    @NonNull public final TextView tvBalance;

    @NonNull public final TextView tvFreight;

    @NonNull public final TextView tvMeta;

    @NonNull public final TextView tvName;

    @NonNull public final TextView tvTotal;

    private ActivityExchangeBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout addrCell,
            @NonNull TextView btnConfirm,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivImage,
            @NonNull View statusBarPlaceholder,
            @NonNull TextView tvAddrDetail,
            @NonNull TextView tvAddrName,
            @NonNull TextView tvBalance,
            @NonNull TextView tvFreight,
            @NonNull TextView tvMeta,
            @NonNull TextView tvName,
            @NonNull TextView tvTotal
    ) {
        this.rootView = rootView;
        this.addrCell = addrCell;
        this.btnConfirm = btnConfirm;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.tvAddrDetail = tvAddrDetail;
        this.tvAddrName = tvAddrName;
        this.tvBalance = tvBalance;
        this.tvFreight = tvFreight;
        this.tvMeta = tvMeta;
        this.tvName = tvName;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root comes back detached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root and not the parent,
        // which bind needs. The parent, when non-null, still supplies layout params. Attaching is
        // done separately by addView, which requires parent to be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id is
        // assigned before each search, it always holds the ID of the lookup that failed. With
        // addrCell present and btnConfirm absent, id ends as R.id.btnConfirm.
        missingId: {
            id = R.id.addrCell;
            LinearLayout addrCell = ViewBindings.findChildViewById(rootView, id);
            if (addrCell == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The lookup is generic, so the declared variable type decides the view type. A plain
            // View accepts whatever widget carries this ID.
            id = R.id.statusBarPlaceholder;
            View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.tvAddrDetail;
            TextView tvAddrDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvAddrDetail == null) {
                break missingId;
            }

            id = R.id.tvAddrName;
            TextView tvAddrName = ViewBindings.findChildViewById(rootView, id);
            if (tvAddrName == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvFreight;
            TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
            if (tvFreight == null) {
                break missingId;
            }

            id = R.id.tvMeta;
            TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvMeta == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // Runs only after all twelve lookups succeed. The cast requires the root passed in to
            // be a FrameLayout; otherwise bind throws ClassCastException here.
            return new ActivityExchangeBinding((FrameLayout) rootView, addrCell, btnConfirm, ivBack,
                    ivImage, statusBarPlaceholder, tvAddrDetail, tvAddrName, tvBalance, tvFreight,
                    tvMeta, tvName, tvTotal);
        }
        // Reached only through a break. getResourceName turns the failed ID into text of the form
        // package:id/entry, for example ending in id/tvFreight when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
