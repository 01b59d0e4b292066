/*
 * Binds the story_list layout: a ConstraintLayout root with a BackgroundBlurView, a FrameLayout
 * for the no-stories state, a ProgressBar and a StatusAlertLayout. It also holds two RecyclerViews
 * (storiesList and storiesSkeleton), a SwipeRefreshLayout and a Toolbar. The inflate overloads
 * create the view and defer to bind, which resolves the eight children in field order and builds
 * the binding only when all are present. The first absent child ends binding with a
 * NullPointerException naming its id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class StoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final FrameLayout noStories;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final RecyclerView storiesList;

  /**
   * storiesList and storiesSkeleton share the RecyclerView type but are looked up by distinct ids.
   * Swapping those ids in the layout would therefore not be caught here.
   */
  @NonNull
  public final RecyclerView storiesSkeleton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private StoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull FrameLayout noStories,
      @NonNull ProgressBar progress, @NonNull StatusAlertLayout statusAlert,
      @NonNull RecyclerView storiesList, @NonNull RecyclerView storiesSkeleton,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.noStories = noStories;
    this.progress = progress;
    this.statusAlert = statusAlert;
    this.storiesList = storiesList;
    this.storiesSkeleton = storiesSkeleton;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root is detached and has no container-derived layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so any attachment comes from the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Children are resolved in a fixed order, so when several are absent only the earliest
      // appears in the message; blurView, for example, is reported before toolbar.
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.noStories;
      FrameLayout noStories = ViewBindings.findChildViewById(rootView, id);
      if (noStories == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.storiesList;
      RecyclerView storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      id = R.id.storiesSkeleton;
      RecyclerView storiesSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (storiesSkeleton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only once every child has been found.
      return new StoryListBinding((ConstraintLayout) rootView, blurView, noStories, progress,
          statusAlert, storiesList, storiesSkeleton, swipeRefresh, toolbar);
    }
    // The id left from the last assignment before the break is turned into its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
