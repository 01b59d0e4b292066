/*
 * Binds the story_skeleton_header layout: a FrameLayout root holding one FrameLayout child with id
 * field1. Inflating goes through bind, which requires that child and otherwise throws a
 * NullPointerException naming it.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class StorySkeletonHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by id in bind, and never null once bind returns.
   */
  @NonNull
  public final FrameLayout field1;

  private StorySkeletonHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout field1) {
    this.rootView = rootView;
    this.field1 = field1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySkeletonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySkeletonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's own root. The
    // separate addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.story_skeleton_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySkeletonHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.field1;
      FrameLayout field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      // The cast is reached only after field1 is found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new StorySkeletonHeaderBinding((FrameLayout) rootView, field1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
