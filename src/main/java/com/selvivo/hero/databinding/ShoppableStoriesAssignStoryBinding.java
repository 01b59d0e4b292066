/*
 * Binds the shoppable_stories_assign_story layout to typed view references. inflate creates the
 * tree from the layout resource and forwards the root to bind. bind resolves every required child
 * by id before the private constructor stores them in final fields. A missing id stops bind with a
 * NullPointerException naming that id, and a root that is not a ConstraintLayout fails at the cast
 * before the constructor runs. Unlike the share bindings, the root here has no public field of its
 * own and is reached only through getRoot.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

@SuppressWarnings({
  "ALL"
})
public final class ShoppableStoriesAssignStoryBinding implements ViewBinding {
  // Root of the inflated tree. It is not looked up by id but cast from the view handed to bind,
  // and getRoot returns it.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView associatesList;

  @NonNull
  public final ImageView clearSearchInput;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  // Private, so instances come only from bind. Arguments are positional, and message/title (both
  // AppCompatTextView) and errorContainer/titleContainer (both LinearLayout) share types, so
  // swapping either pair would compile but bind the wrong view.
  private ShoppableStoriesAssignStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView associatesList, @NonNull ImageView clearSearchInput,
      @NonNull LinearLayout errorContainer, @NonNull ProgressBar loading,
      @NonNull AppCompatTextView message, @NonNull Button retryButton,
      @NonNull EditText searchInput, @NonNull AppCompatTextView title,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.associatesList = associatesList;
    this.clearSearchInput = clearSearchInput;
    this.errorContainer = errorContainer;
    this.loading = loading;
    this.message = message;
    this.retryButton = retryButton;
    this.searchInput = searchInput;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesAssignStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from its own attributes and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesAssignStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build parent-suited layout
    // params without adding the view. Attaching is done below, only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.shoppable_stories_assign_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesAssignStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and a miss breaks straight out, leaving the failing id
    // in place for the error below.
    missingId: {
      id = R.id.associatesList;
      RecyclerView associatesList = ViewBindings.findChildViewById(rootView, id);
      if (associatesList == null) {
        break missingId;
      }

      id = R.id.clearSearchInput;
      ImageView clearSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchInput == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrongly typed root would throw ClassCastException.
      return new ShoppableStoriesAssignStoryBinding((ConstraintLayout) rootView, associatesList,
          clearSearchInput, errorContainer, loading, message, retryButton, searchInput, title,
          titleContainer);
    }
    // Reached only through a break, with id still holding the first missing view. If loading and
    // title were both absent, only loading would be named. getResourceName expands the int into
    // its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
