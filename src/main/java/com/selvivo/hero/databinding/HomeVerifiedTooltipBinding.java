/*
 * Inflates or wraps the home_verified_tooltip layout and keeps typed references to three children:
 * an AvailabilityButton, a ShimmerFrameLayout and a Button. Both inflate overloads pass the new
 * root to bind, which looks up each child by id in a fixed order. It builds the holder only when
 * all three are found; otherwise it throws naming the first absent id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.AvailabilityButton;

public final class HomeVerifiedTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvailabilityButton shimmerAvailability;

  /**
   * If the view under this id is not a ShimmerFrameLayout, the assignment from findChildViewById
   * in bind fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerButton;

  @NonNull
  public final Button shimmerPlaceholder;

  private HomeVerifiedTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvailabilityButton shimmerAvailability,
      @NonNull ShimmerFrameLayout shimmerButton, @NonNull Button shimmerPlaceholder) {
    this.rootView = rootView;
    this.shimmerAvailability = shimmerAvailability;
    this.shimmerButton = shimmerButton;
    this.shimmerPlaceholder = shimmerPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVerifiedTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVerifiedTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attachment stays under this method's control; parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.home_verified_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVerifiedTooltipBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id naming that view.
    int id;
    missingId: {
      // This is the first of three lookups. If both shimmerAvailability and shimmerPlaceholder are
      // absent, only shimmerAvailability is named.
      id = R.id.shimmerAvailability;
      AvailabilityButton shimmerAvailability = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAvailability == null) {
        break missingId;
      }

      id = R.id.shimmerButton;
      ShimmerFrameLayout shimmerButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerButton == null) {
        break missingId;
      }

      id = R.id.shimmerPlaceholder;
      Button shimmerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPlaceholder == null) {
        break missingId;
      }

      // Every reference is non-null here, matching the NonNull fields.
      return new HomeVerifiedTooltipBinding((ConstraintLayout) rootView, shimmerAvailability,
          shimmerButton, shimmerPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
