/*
 * Binds the shoppable story overview item layout, whose root ConstraintLayout contains a
 * CircleImageView, a name label, an ImageView named newBorder and two LottieAnimationViews.
 * Callers get an instance from inflate, which inflates the layout and then calls bind, or from
 * bind directly on an existing root. bind looks up the five children in a fixed order and throws
 * on the first one it cannot find, so a returned instance always carries all five.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShoppableStoryOverviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView newBorder;

  @NonNull
  public final LottieAnimationView unseenOpenAnimation;

  @NonNull
  public final LottieAnimationView uploadProgressAnimation;

  private ShoppableStoryOverviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView icon, @NonNull AppCompatTextView name,
      @NonNull ImageView newBorder, @NonNull LottieAnimationView unseenOpenAnimation,
      @NonNull LottieAnimationView uploadProgressAnimation) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.newBorder = newBorder;
    this.unseenOpenAnimation = unseenOpenAnimation;
    this.uploadProgressAnimation = uploadProgressAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent but never attaches to it. Attachment happens only through the
   * explicit addView below, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ShoppableStoryOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shoppable_story_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, name, newBorder, unseenOpenAnimation,
    // uploadProgressAnimation. If both icon and name were absent, only icon would be reported,
    // because the block exits at the first null.
    missingId: {
      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newBorder;
      ImageView newBorder = ViewBindings.findChildViewById(rootView, id);
      if (newBorder == null) {
        break missingId;
      }

      id = R.id.unseenOpenAnimation;
      LottieAnimationView unseenOpenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (unseenOpenAnimation == null) {
        break missingId;
      }

      id = R.id.uploadProgressAnimation;
      LottieAnimationView uploadProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressAnimation == null) {
        break missingId;
      }

      // The root is cast rather than searched, so bind on a view that is not a ConstraintLayout
      // fails with ClassCastException after all five children were found.
      return new ShoppableStoryOverviewItemBinding((ConstraintLayout) rootView, icon, name,
          newBorder, unseenOpenAnimation, uploadProgressAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
