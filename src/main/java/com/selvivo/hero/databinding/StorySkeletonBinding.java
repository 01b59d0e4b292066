/*
 * Binds the story_skeleton layout, whose CardView root is also exposed as contentBackground, plus
 * two children looked up by id. The inflate overloads build the tree and pass it to bind, which
 * fails with a NullPointerException naming the first missing child.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class StorySkeletonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root returned by getRoot; bind takes it by casting rather than by lookup.
   */
  @NonNull
  public final CardView contentBackground;

  @NonNull
  public final FrameLayout field1;

  @NonNull
  public final ImageView storyTop;

  private StorySkeletonBinding(@NonNull CardView rootView,
      @NonNull CardView contentBackground, @NonNull FrameLayout field1,
      @NonNull ImageView storyTop) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.field1 = field1;
    this.storyTop = storyTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so that bind
    // receives the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.story_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException even when field1 or storyTop is also missing.
      CardView contentBackground = (CardView) rootView;

      id = R.id.field1;
      FrameLayout field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.storyTop;
      ImageView storyTop = ViewBindings.findChildViewById(rootView, id);
      if (storyTop == null) {
        break missingId;
      }

      return new StorySkeletonBinding((CardView) rootView, contentBackground, field1, storyTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
