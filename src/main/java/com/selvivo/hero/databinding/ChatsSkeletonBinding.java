/*
 * Binds the chats_skeleton layout, whose root is a LinearLayout, and exposes no child views.
 * inflate creates the layout and passes its root to bind, which only checks for null and casts.
 * getRoot then returns that LinearLayout.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

public final class ChatsSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatsSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and addView attaches on
    // request. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chats_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsSkeletonBinding bind(@NonNull View rootView) {
    // This is the only check here because there are no children to look up. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ChatsSkeletonBinding((LinearLayout) rootView);
  }
}
