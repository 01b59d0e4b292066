/*
 * Binds the main screen layout: a blur view, four frame containers, a progress bar, a custom tab
 * bar, and the root itself under the name contentView. bind searches the root's descendants in a
 * fixed order and throws with the first missing id. It treats contentView differently because that
 * id belongs to the root. The inflate overloads inflate detached, optionally attach, and always
 * finish in bind.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.HomeTabBar;

import com.selvivo.hero.R;

/**
 * Binding for the main screen: fragment containers, the tab bar and the progress overlays.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final FrameLayout chatLoading;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerOverlay;

  /**
   * The same object as rootView, so getRoot() and this field return one instance; a change made
   * through either is a change to both.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final HomeTabBar tabBar;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull BackgroundBlurView blurView,
      @NonNull FrameLayout chatLoading, @NonNull FrameLayout container,
      @NonNull FrameLayout containerOverlay, @NonNull ConstraintLayout contentView,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressOverlay,
      @NonNull HomeTabBar tabBar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.chatLoading = chatLoading;
    this.container = container;
    this.containerOverlay = containerOverlay;
    this.contentView = contentView;
    this.progress = progress;
    this.progressOverlay = progressOverlay;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are created for the root at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.main, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first, so a null result leaves id pointing at that view for the
      // error path.
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.chatLoading;
      FrameLayout chatLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatLoading == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerOverlay;
      FrameLayout containerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      // The root carries this id; the child lookups never visit the root itself.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // progress and progressOverlay are checked as two separate ids; either one missing stops the
      // binding.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.tabBar;
      // Typed as the app's HomeTabBar; a different class at this id fails with ClassCastException
      // on assignment rather than with the missing-view message.
      HomeTabBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // contentView and the cast root are the same object, so the constructor receives it twice.
      return new MainBinding((ConstraintLayout) rootView, blurView, chatLoading, container,
          containerOverlay, contentView, progress, progressOverlay, tabBar);
    }
    // For example, if only tabBar is absent, the six earlier lookups pass, id holds R.id.tabBar,
    // and the message names package:id/tabBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
