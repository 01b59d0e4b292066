/*
 * Binds the archived_chat_item_skeleton layout, a ConstraintLayout holding frame layouts named
 * dateSkeleton, messageSkeleton and nameSkeleton plus a divider. inflate creates the tree, and
 * bind finds the four children by id and builds the binding. The instance then keeps those
 * references for the caller.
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

public final class ArchivedChatItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dateSkeleton;

  /**
   * Shares the divider id with the archived chat row, but each bind searches only beneath its own
   * root view, so the two lookups stay separate.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final FrameLayout messageSkeleton;

  @NonNull
  public final FrameLayout nameSkeleton;

  private ArchivedChatItemSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dateSkeleton, @NonNull FrameLayout divider,
      @NonNull FrameLayout messageSkeleton, @NonNull FrameLayout nameSkeleton) {
    this.rootView = rootView;
    this.dateSkeleton = dateSkeleton;
    this.divider = divider;
    this.messageSkeleton = messageSkeleton;
    this.nameSkeleton = nameSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedChatItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; attaching happens only if attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.archived_chat_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatItemSkeletonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its id.
    int id;
    missingId: {
      // All four children are FrameLayouts, so a view of another type under one of these ids fails
      // with ClassCastException at its assignment rather than returning null.
      id = R.id.dateSkeleton;
      FrameLayout dateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (dateSkeleton == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.messageSkeleton;
      FrameLayout messageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (messageSkeleton == null) {
        break missingId;
      }

      id = R.id.nameSkeleton;
      FrameLayout nameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (nameSkeleton == null) {
        break missingId;
      }

      // Only the root cast remains to fail here; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ArchivedChatItemSkeletonBinding((ConstraintLayout) rootView, dateSkeleton, divider,
          messageSkeleton, nameSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
