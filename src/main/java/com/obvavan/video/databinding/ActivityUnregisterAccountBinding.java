/*
 * Wraps the account-unregister screen's layout. Inflating R.layout.activity_unregister_account
 * feeds bind, which resolves twenty-three views by id and stores them with the LinearLayout root
 * in final fields. One of these, title_view, is not kept as a plain view but wrapped in a
 * LayoutCommonTitleBinding, so the title bar is reached through that nested object. The rest
 * include a first-step LinearLayout, a second-step ScrollView, five check boxes, a reason EditText
 * and several text views. A binding is returned only when every lookup succeeds; otherwise bind
 * throws, naming the first missing id.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityUnregisterAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from the cast in bind, which requires the layout's top element
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashTitleTv;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  @NonNull
  public final CheckBox cb5;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView coinTitleTv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final LinearLayout firstStepLl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final EditText reasonEt;

  @NonNull
  public final ScrollView secondStepSv;

  /**
   * Built by passing the view found under title_view to LayoutCommonTitleBinding.bind, so callers
   * reach the title bar's parts through this object rather than through a raw view.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleView;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView unregisterTv;

  @NonNull
  public final TextView userNameTv;

  private ActivityUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cashTitleTv, @NonNull TextView cashTv, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4, @NonNull CheckBox cb5,
      @NonNull TextView closeIv, @NonNull TextView coinTitleTv, @NonNull TextView coinTv,
      @NonNull LinearLayout firstStepLl, @NonNull TextView nextTv, @NonNull TextView noticeTv,
      @NonNull EditText reasonEt, @NonNull ScrollView secondStepSv,
      @NonNull LayoutCommonTitleBinding titleView, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txt5,
      @NonNull TextView unregisterTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.cashTitleTv = cashTitleTv;
    this.cashTv = cashTv;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.closeIv = closeIv;
    this.coinTitleTv = coinTitleTv;
    this.coinTv = coinTv;
    this.firstStepLl = firstStepLl;
    this.nextTv = nextTv;
    this.noticeTv = noticeTv;
    this.reasonEt = reasonEt;
    this.secondStepSv = secondStepSv;
    this.titleView = titleView;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.unregisterTv = unregisterTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the result is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the inflater returns the inflated
    // root instead of the parent, and bind needs that root. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_unregister_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The twenty-three lookups run in declared order, and the first null breaks out, leaving id at
    // that view's id. For example, if reason_et were missing, the thirteen lookups before it have
    // succeeded, and title_view and every later view are never tried.
    missingId: {
      id = R.id.cash_title_tv;
      TextView cashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTv == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.cb_1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb_4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb_5;
      CheckBox cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.close_iv;
      TextView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coin_title_tv;
      TextView coinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.first_step_ll;
      LinearLayout firstStepLl = ViewBindings.findChildViewById(rootView, id);
      if (firstStepLl == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.reason_et;
      EditText reasonEt = ViewBindings.findChildViewById(rootView, id);
      if (reasonEt == null) {
        break missingId;
      }

      id = R.id.second_step_sv;
      ScrollView secondStepSv = ViewBindings.findChildViewById(rootView, id);
      if (secondStepSv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because only the nested binding made from it is kept, so no
      // narrower type is needed here.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind runs before txt_1 is searched. Anything it throws propagates from this
      // line, and the remaining lookups are skipped.
      LayoutCommonTitleBinding binding_titleView = LayoutCommonTitleBinding.bind(titleView);

      id = R.id.txt_1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_5;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.unregister_tv;
      TextView unregisterTv = ViewBindings.findChildViewById(rootView, id);
      if (unregisterTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Passes binding_titleView, not the titleView view, to match the field type. The cast to
      // LinearLayout happens only here, after all lookups have passed.
      return new ActivityUnregisterAccountBinding((LinearLayout) rootView, cashTitleTv, cashTv, cb1,
          cb2, cb3, cb4, cb5, closeIv, coinTitleTv, coinTv, firstStepLl, nextTv, noticeTv, reasonEt,
          secondStepSv, binding_titleView, txt1, txt2, txt3, txt4, txt5, unregisterTv, userNameTv);
    }
    // Reachable only by a break, so id names the first view that was not found. The message
    // carries its resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
