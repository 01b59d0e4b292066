/*
 * Binds the archived_chat_header_skeleton layout: a ConstraintLayout root holding one required
 * frame layout, nameSkeleton. Inflation goes through bind, which looks that child up by id and
 * either builds the binding or throws, naming the missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ArchivedChatHeaderSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nameSkeleton;

  private ArchivedChatHeaderSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nameSkeleton) {
    this.rootView = rootView;
    this.nameSkeleton = nameSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedChatHeaderSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatHeaderSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise the root stays detached,
    // with layout params shaped by the parent when one is given.
    View root = inflater.inflate(R.layout.archived_chat_header_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatHeaderSkeletonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its id.
    int id;
    missingId: {
      id = R.id.nameSkeleton;
      FrameLayout nameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (nameSkeleton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree was not built from a ConstraintLayout
      // root.
      return new ArchivedChatHeaderSkeletonBinding((ConstraintLayout) rootView, nameSkeleton);
    }
    // Only reached by the break, so id is always R.id.nameSkeleton, the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
