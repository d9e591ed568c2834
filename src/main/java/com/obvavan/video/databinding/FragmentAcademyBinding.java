/*
 * Binds the fragment_academy layout, a LinearLayout root holding a plain View and a WebView.
 * inflate inflates the layout and passes the tree to bind, and bind may also wrap a tree inflated
 * elsewhere. bind finds both children by id and throws if either is missing, naming the first
 * absent one.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class FragmentAcademyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 状态栏占位View
   */
  @NonNull
  public final View statusBarPlaceholder;

  /**
   * 内嵌WebView
   */
  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind, after both lookups succeed.
   */
  private FragmentAcademyBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarPlaceholder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcademyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root is added to it below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_academy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcademyBinding bind(@NonNull View rootView) {
    int id;
    // status_bar_placeholder is checked before web_view, so when both are missing only
    // status_bar_placeholder appears in the message.
    missingId: {
      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast.
      return new FragmentAcademyBinding((LinearLayout) rootView, statusBarPlaceholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
