/*
 * Binds the splash layout, a FrameLayout root holding a Lottie animation view, a ProgressBar and a
 * StatusAlertLayout. inflate hands the new root to bind, which checks logo, progress and
 * statusAlert in that order. It stops at the first missing one, so a layout lacking two of them
 * reports only the earlier one.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final StatusAlertLayout statusAlert;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView logo,
      @NonNull ProgressBar progress, @NonNull StatusAlertLayout statusAlert) {
    this.rootView = rootView;
    this.logo = logo;
    this.progress = progress;
    this.statusAlert = statusAlert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; when attachToParent is
    // true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The id variable outlives the block, so the throw below can name whichever lookup broke out;
    // for instance, a missing progress reports R.id.progress even though logo was found.
    missingId: {
      id = R.id.logo;
      LottieAnimationView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // All three views exist at this point; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new SplashBinding((FrameLayout) rootView, logo, progress, statusAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
