/*
 * Binds the skeleton variant of an overview item: a root ConstraintLayout with two children,
 * avatarSkeleton and nameSkeleton, both typed as plain View. Because of that type, any widget
 * carrying the matching ID satisfies the lookup. Both inflate paths lead into bind, which requires
 * both children before it constructs the holder.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ShoppableStoryOverviewItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarSkeleton;

  @NonNull
  public final View nameSkeleton;

  private ShoppableStoryOverviewItemSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarSkeleton, @NonNull View nameSkeleton) {
    this.rootView = rootView;
    this.avatarSkeleton = avatarSkeleton;
    this.nameSkeleton = nameSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryOverviewItemSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoryOverviewItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shoppable_story_overview_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryOverviewItemSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If avatarSkeleton is missing, nameSkeleton is never searched, so when both are absent the
      // exception names avatarSkeleton.
      id = R.id.avatarSkeleton;
      View avatarSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (avatarSkeleton == null) {
        break missingId;
      }

      id = R.id.nameSkeleton;
      View nameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (nameSkeleton == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null views.
      return new ShoppableStoryOverviewItemSkeletonBinding((ConstraintLayout) rootView,
          avatarSkeleton, nameSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
