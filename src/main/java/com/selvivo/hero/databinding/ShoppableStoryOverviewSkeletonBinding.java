/*
 * Binds a layout whose root is itself a ShimmerFrameLayout; no child is looked up by ID. bind
 * stores the root view and the shoppableStoriesSkeleton field as the same object, so getRoot and
 * that field are interchangeable.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvivo.hero.R;

public final class ShoppableStoryOverviewSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shoppableStoriesSkeleton;

  private ShoppableStoryOverviewSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shoppableStoriesSkeleton) {
    this.rootView = rootView;
    this.shoppableStoriesSkeleton = shoppableStoriesSkeleton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryOverviewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoryOverviewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shoppable_story_overview_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryOverviewSkeletonBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, and the casts below would accept null. Without
    // this check the binding would hold a null root, so null is rejected up front with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ShimmerFrameLayout shoppableStoriesSkeleton = (ShimmerFrameLayout) rootView;

    return new ShoppableStoryOverviewSkeletonBinding((ShimmerFrameLayout) rootView,
        shoppableStoriesSkeleton);
  }
}
