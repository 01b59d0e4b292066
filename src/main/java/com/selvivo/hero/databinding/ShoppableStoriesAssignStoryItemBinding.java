/*
 * Binds the shoppable_stories_assign_story_item layout: inflate creates the tree and hands its
 * ConstraintLayout root to bind, which requires the avatar and name children before the private
 * constructor stores them in final fields.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings({
  "ALL"
})
public final class ShoppableStoriesAssignStoryItemBinding implements ViewBinding {
  // Root of the inflated item, cast from the view given to bind and returned by getRoot.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView name;

  private ShoppableStoriesAssignStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesAssignStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only its own layout attributes, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesAssignStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build fitting layout params while
    // attachToRoot stays false. When attachToParent is true the root is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.shoppable_stories_assign_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesAssignStoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run avatar first, then name, and stop at the first miss, so with both absent only
    // avatar is reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ShoppableStoriesAssignStoryItemBinding((ConstraintLayout) rootView, avatar, name);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
