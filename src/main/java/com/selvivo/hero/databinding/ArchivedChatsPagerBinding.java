/*
 * Binds the archived chats pager screen to typed fields: toolbar and title, tabs, a view pager, a
 * blur background, a status alert, and a recent-searches area. inflate builds the tree detached
 * and passes it to bind. bind resolves each required child by ID in the declared order and throws
 * with the resource name of the first missing ID. The no-recent-searches view is resolved here and
 * then wrapped by its own binding, so this object exposes both plain views and a nested binding.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class ArchivedChatsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  /**
   * Nested binding built from the child view found under R.id.noRecentSearches, not that view
   * itself.
   */
  @NonNull
  public final NoRecentSearchesBinding noRecentSearches;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView recentSearches;

  @NonNull
  public final ConstraintLayout recentSearchesContainer;

  @NonNull
  public final AppCompatTextView recentSearchesLabel;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ArchivedChatsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull NoRecentSearchesBinding noRecentSearches,
      @NonNull ViewPager pager, @NonNull RecyclerView recentSearches,
      @NonNull ConstraintLayout recentSearchesContainer,
      @NonNull AppCompatTextView recentSearchesLabel, @NonNull StatusAlertLayout statusAlert,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.noRecentSearches = noRecentSearches;
    this.pager = pager;
    this.recentSearches = recentSearches;
    this.recentSearchesContainer = recentSearchesContainer;
    this.recentSearchesLabel = recentSearchesLabel;
    this.statusAlert = statusAlert;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedChatsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand only when requested; the parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.archived_chats_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatsPagerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its ID so the missing view can be reported.
    int id;
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.noRecentSearches;
      // Fetched as a plain View and wrapped right away; anything NoRecentSearchesBinding.bind
      // throws passes out of this bind unchanged, outside the missing-ID reporting below.
      View noRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (noRecentSearches == null) {
        break missingId;
      }
      NoRecentSearchesBinding binding_noRecentSearches = NoRecentSearchesBinding.bind(noRecentSearches);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recentSearches;
      RecyclerView recentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recentSearches == null) {
        break missingId;
      }

      // recentSearchesContainer, recentSearches and recentSearchesLabel are each looked up from
      // rootView, not from the container, so each is checked on its own.
      id = R.id.recentSearchesContainer;
      ConstraintLayout recentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesContainer == null) {
        break missingId;
      }

      id = R.id.recentSearchesLabel;
      AppCompatTextView recentSearchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten lookups passed; the root is cast to ConstraintLayout, so a different root type
      // throws ClassCastException instead of the missing-ID error.
      return new ArchivedChatsPagerBinding((ConstraintLayout) rootView, blurView,
          binding_noRecentSearches, pager, recentSearches, recentSearchesContainer,
          recentSearchesLabel, statusAlert, tabLayout, title, toolbar);
    }
    // Example: with pager absent, id was last set to R.id.pager, so its resource name follows the
    // fixed prefix and the lookups from recentSearches onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
