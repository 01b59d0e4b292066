/*
 * Binds the reminder overview layout: a ConstraintLayout root with an add button, a
 * BackgroundBlurView, a NonSwipeableViewPager, a status alert layout, tabs and a toolbar. bind
 * resolves the six children in order and throws naming the first absent id. The root is also
 * exposed as the public field rootView, and bind passes the same object for both. The private root
 * field carries a trailing underscore, which keeps the two names apart.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.NonSwipeableViewPager;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class ReminderOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). In every binding built by bind it is the same object as the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final NonSwipeableViewPager pager;

  /**
   * Not found by an id lookup: bind fills it with the root itself, so it is the same view
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ReminderOverviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FloatingActionButton add, @NonNull BackgroundBlurView blurView,
      @NonNull NonSwipeableViewPager pager, @NonNull ConstraintLayout rootView,
      @NonNull StatusAlertLayout statusAlert, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.add = add;
    this.blurView = blurView;
    this.pager = pager;
    this.rootView = rootView;
    this.statusAlert = statusAlert;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ReminderOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does when attachToParent is true,
    // and fails if parent is then null.
    View root = inflater.inflate(R.layout.reminder_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The search stops at the first gap. If pager were missing, id would be R.id.pager and
    // statusAlert, tabLayout and toolbar would never be checked.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast at this point rather than searched for. A root that is not a
      // ConstraintLayout throws ClassCastException before statusAlert, tabLayout and toolbar are
      // looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both the private root field and the public rootView
      // field with one view.
      return new ReminderOverviewBinding(rootView_, add, blurView, pager, rootView_, statusAlert,
          tabLayout, toolbar);
    }
    // Every break follows an assignment to id, so the message names the lookup that failed, in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
