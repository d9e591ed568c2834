/*
 * Gives typed access to the three views of the welfare-rule dialog layout: a button, a close image
 * and the content text. inflate builds R.layout.dialog_welfare_rule and passes the root to bind.
 * bind requires all three ids to be present and throws, naming the first missing one, otherwise.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class DialogWelfareRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRuleKnow;

  @NonNull
  public final ImageView ivRuleClose;

  @NonNull
  public final TextView tvRuleContent;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private DialogWelfareRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRuleKnow,
      @NonNull ImageView ivRuleClose, @NonNull TextView tvRuleContent) {
    this.rootView = rootView;
    this.btnRuleKnow = btnRuleKnow;
    this.ivRuleClose = ivRuleClose;
    this.tvRuleContent = tvRuleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfareRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root, not the parent. The parent, when
    // given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_welfare_rule, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareRuleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRuleKnow;
      TextView btnRuleKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnRuleKnow == null) {
        break missingId;
      }

      id = R.id.ivRuleClose;
      ImageView ivRuleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleClose == null) {
        break missingId;
      }

      id = R.id.tvRuleContent;
      TextView tvRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all three
      // views were found.
      return new DialogWelfareRuleBinding((LinearLayout) rootView, btnRuleKnow, ivRuleClose,
          tvRuleContent);
    }
    // id keeps the last lookup tried. If, say, ivRuleClose is missing, the message names that
    // resource and tvRuleContent is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
