/*
 * Gives typed access to the item_discover_video layout, whose root is a CardView holding a
 * FrameLayout, a RoundedImageView and six TextViews. The inflate overloads create the layout and
 * send its root to bind. bind checks each required child by id in turn and constructs the binding
 * only after all eight lookups succeed. The fields are final and set once in the private
 * constructor, which only bind calls, so a built instance has every view.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

public final class ItemDiscoverVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flThumbnail;

  @NonNull
  public final TextView hotTypeTag;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView newTypeTag;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTag;

  private ItemDiscoverVideoBinding(@NonNull CardView rootView, @NonNull FrameLayout flThumbnail,
      @NonNull TextView hotTypeTag, @NonNull RoundedImageView ivThumbnail,
      @NonNull TextView newTypeTag, @NonNull TextView tvEpisodes, @NonNull TextView tvRank,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeTag) {
    this.rootView = rootView;
    this.flThumbnail = flThumbnail;
    this.hotTypeTag = hotTypeTag;
    this.ivThumbnail = ivThumbnail;
    this.newTypeTag = newTypeTag;
    this.tvEpisodes = tvEpisodes;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.tvTypeTag = tvTypeTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the new CardView root rather
    // than the parent, which bind needs; the parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.item_discover_video, parent, false);
    // parent is @Nullable, yet a null parent with attachToParent true fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: the first null lookup breaks out with id still
    // holding that view's id.
    missingId: {
      id = R.id.fl_thumbnail;
      FrameLayout flThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (flThumbnail == null) {
        break missingId;
      }

      id = R.id.hot_type_tag;
      TextView hotTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (hotTypeTag == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      RoundedImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.new_type_tag;
      TextView newTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (newTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_tag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if bind was given a root of another type.
      return new ItemDiscoverVideoBinding((CardView) rootView, flThumbnail, hotTypeTag, ivThumbnail,
          newTypeTag, tvEpisodes, tvRank, tvTitle, tvTypeTag);
    }
    // For example, if fl_thumbnail and hot_type_tag are found but iv_thumbnail is not, id is
    // R.id.iv_thumbnail here and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
