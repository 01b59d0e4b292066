/*
 * Binds the shoppable_stories layout, whose root is a CoordinatorLayout, to typed view references.
 * inflate creates the tree and passes its root to bind. bind requires three child views by id and
 * then hands them to the private constructor, along with the root itself. A missing child makes
 * bind throw a NullPointerException naming that id, and a root of another type fails at the cast.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.ClickableViewPager;

@SuppressWarnings({
  "ALL"
})
public final class ShoppableStoriesBinding implements ViewBinding {
  // Root of the inflated tree, returned by getRoot. The public shoppableStoriesRoot field refers
  // to the same object.
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ClickableViewPager pager;

  @NonNull
  public final ConstraintLayout shoppableStoriesContainer;

  // Same view as rootView: bind fills it by casting the root, not by a child lookup.
  @NonNull
  public final CoordinatorLayout shoppableStoriesRoot;

  private ShoppableStoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View background, @NonNull ClickableViewPager pager,
      @NonNull ConstraintLayout shoppableStoriesContainer,
      @NonNull CoordinatorLayout shoppableStoriesRoot) {
    this.rootView = rootView;
    this.background = background;
    this.pager = pager;
    this.shoppableStoriesContainer = shoppableStoriesContainer;
    this.shoppableStoriesRoot = shoppableStoriesRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from its own attributes and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets LayoutInflater build matching layout params while attachToRoot stays false.
    // Attaching happens below, only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.shoppable_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.pager;
      ClickableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.shoppableStoriesContainer;
      ConstraintLayout shoppableStoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (shoppableStoriesContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id is satisfied by this
      // cast. The cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      return new ShoppableStoriesBinding((CoordinatorLayout) rootView, background, pager,
          shoppableStoriesContainer, rootView2);
    }
    // Reached only through a break, with id holding the first missing child. With background and
    // pager both absent, only background is named. getResourceName gives the full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
