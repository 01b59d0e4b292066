/*
 * Holds typed references to the views of the shoppable_story_profile_details layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind finds each required child by id, wraps the header subtree in its own binding,
 * and constructs the instance only when all seven are found. A missing view stops binding with an
 * exception naming its resource id, so the layout and this class must keep the same ids.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.selvivo.hero.R;

/**
 * Binding for a story creator's profile. The header is an included ProfileHeaderBinding; it and
 * the toolbar sit inside the collapsing toolbar.
 */
public final class ShoppableStoryProfileDetailsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView department;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView languages;

  @NonNull
  public final AppCompatTextView location;

  /**
   * A nested binding rather than a view, so the header's own children are reached through it.
   */
  @NonNull
  public final ProfileHeaderBinding profileHeader;

  @NonNull
  public final Toolbar toolbar;

  private ShoppableStoryProfileDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatTextView department,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView languages,
      @NonNull AppCompatTextView location, @NonNull ProfileHeaderBinding profileHeader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.department = department;
    this.email = email;
    this.languages = languages;
    this.location = location;
    this.profileHeader = profileHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoryProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.shoppable_story_profile_details, parent, false);
    // Setting attachToParent with a null parent makes this call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryProfileDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.department;
      AppCompatTextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.languages;
      AppCompatTextView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // The include is found as a plain View and then handed to the header binding, which runs its
      // own lookups and can throw for its own missing children.
      id = R.id.profileHeader;
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      ProfileHeaderBinding binding_profileHeader = ProfileHeaderBinding.bind(profileHeader);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new ShoppableStoryProfileDetailsBinding((LinearLayout) rootView, collapsingToolbar,
          department, email, languages, location, binding_profileHeader, toolbar);
    }
    // id still holds the last one tried, so the message names the first view missing in lookup
    // order: a layout lacking both email and toolbar reports email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
