/*
 * Binds the single-view avatar item layout, whose root is itself a CircleImageView. No child
 * lookup takes place: bind casts the given view and uses it both as the root and as the avatar
 * field, so both refer to the same object.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OverlayingAvatarItemBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView avatar;

  private OverlayingAvatarItemBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayingAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the view is attached afterwards
   * with addView.
   */
  @NonNull
  public static OverlayingAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlaying_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayingAvatarItemBinding bind(@NonNull View rootView) {
    // With no child IDs to search, this explicit check is the only null guard, and its message
    // names the parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a CircleImageView.
    CircleImageView avatar = (CircleImageView) rootView;

    return new OverlayingAvatarItemBinding((CircleImageView) rootView, avatar);
  }
}
