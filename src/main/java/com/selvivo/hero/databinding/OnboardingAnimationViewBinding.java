/*
 * Holds typed references to the two Lottie animation views of the onboarding animation layout,
 * whose root is a ConstraintLayout. Callers either inflate the layout, which hands the new root
 * straight to bind, or call bind on a view tree they already have. bind looks up each child by ID
 * in a fixed order and stops at the first one it cannot find, throwing an exception that names
 * that ID's resource.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvivo.hero.R;

public final class OnboardingAnimationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView bitsBackgroundAnimation;

  @NonNull
  public final LottieAnimationView iconAnimation;

  private OnboardingAnimationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bitsBackgroundAnimation,
      @NonNull LottieAnimationView iconAnimation) {
    this.rootView = rootView;
    this.bitsBackgroundAnimation = bitsBackgroundAnimation;
    this.iconAnimation = iconAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingAnimationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and only added afterwards by addView. So
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws.
   */
  @NonNull
  public static OnboardingAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAnimationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. When a lookup returns null and control breaks out of this
    // block, id still holds the ID that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.bitsBackgroundAnimation;
      LottieAnimationView bitsBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bitsBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.iconAnimation;
      LottieAnimationView iconAnimation = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other view type fails here
      // with a ClassCastException, even when both children were found.
      return new OnboardingAnimationViewBinding((ConstraintLayout) rootView,
          bitsBackgroundAnimation, iconAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
