/*
 * Binds the activity_identity_info layout to typed final fields on a LinearLayout root. The fields
 * are two EditText inputs, a submit button and back image, form and result containers, a
 * status-bar placeholder, and several text views. The inflate overloads create the tree and bind
 * maps it, checking thirteen required children in a fixed order. A binding is built only if every
 * one of them exists, so no field is ever null. Otherwise bind throws an exception whose message
 * names the first missing ID.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityIdentityInfoBinding implements ViewBinding {
    /**
     * Reached only through getRoot(). The thirteen public final fields always point into this
     * root's tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSubmit;

    /**
     * Kept as EditText because the lookup result takes its type from the declared variable. A view
     * with this ID must actually be an EditText, or assigning the result fails with a
     * ClassCastException.
     */
    @NonNull
    public final EditText etIdCard;

    @NonNull
    public final EditText etRealName;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llForm;

    @NonNull
    public final LinearLayout llResult;

    /**
     * Declared as plain View, so any widget with this ID is accepted.
     */
    @NonNull
    public final View statusBarPlaceholder;

    @NonNull
    public final TextView tvFailReason;

    @NonNull
    public final TextView tvIdCard;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNoVerifyTip;

    @NonNull
    public final TextView tvVerifiedHint;

    private ActivityIdentityInfoBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView btnSubmit,
            @NonNull EditText etIdCard,
            @NonNull EditText etRealName,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout llForm,
            @NonNull LinearLayout llResult,
            @NonNull View statusBarPlaceholder,
            @NonNull TextView tvFailReason,
            @NonNull TextView tvIdCard,
            @NonNull TextView tvLoading,
            @NonNull TextView tvName,
            @NonNull TextView tvNoVerifyTip,
            @NonNull TextView tvVerifiedHint
    ) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etIdCard = etIdCard;
        this.etRealName = etRealName;
        this.ivBack = ivBack;
        this.llForm = llForm;
        this.llResult = llResult;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.tvFailReason = tvFailReason;
        this.tvIdCard = tvIdCard;
        this.tvLoading = tvLoading;
        this.tvName = tvName;
        this.tvNoVerifyTip = tvNoVerifyTip;
        this.tvVerifiedHint = tvVerifiedHint;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIdentityInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIdentityInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false so the returned view is the layout root passed to bind.
        // addView attaches it afterwards, and only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_identity_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIdentityInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching, and any null result breaks to the
        // error path with that ID still set. Order matters for reporting: if et_id_card and
        // tv_name are both missing, only et_id_card is named.
        missingId: {
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_id_card;
            EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
            if (etIdCard == null) {
                break missingId;
            }

            id = R.id.et_real_name;
            EditText etRealName = ViewBindings.findChildViewById(rootView, id);
            if (etRealName == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_form;
            LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
            if (llForm == null) {
                break missingId;
            }

            id = R.id.ll_result;
            LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
            if (llResult == null) {
                break missingId;
            }

            // A plain View here, so any widget type carrying this ID satisfies the check.
            id = R.id.status_bar_placeholder;
            View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.tv_fail_reason;
            TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
            if (tvFailReason == null) {
                break missingId;
            }

            id = R.id.tv_id_card;
            TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
            if (tvIdCard == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_no_verify_tip;
            TextView tvNoVerifyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNoVerifyTip == null) {
                break missingId;
            }

            id = R.id.tv_verified_hint;
            TextView tvVerifiedHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifiedHint == null) {
                break missingId;
            }

            // Runs only after all thirteen lookups succeed. The cast requires the root given to
            // bind to be a LinearLayout; any other type throws ClassCastException.
            return new ActivityIdentityInfoBinding(
                    (LinearLayout) rootView,
                    btnSubmit,
                    etIdCard,
                    etRealName,
                    ivBack,
                    llForm,
                    llResult,
                    statusBarPlaceholder,
                    tvFailReason,
                    tvIdCard,
                    tvLoading,
                    tvName,
                    tvNoVerifyTip,
                    tvVerifiedHint
            );
        }
        // Reached only through a break. The name has the form package:id/entry, so a missing
        // tv_loading gives a message ending in id/tv_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
