/*
 * Binds the media submit screen: an animation container, a Lottie background animation, a done
 * button, a title and a toolbar on a ConstraintLayout root. inflate loads
 * shoppable_stories_submit_media and calls bind, which looks up the five views by id in order. It
 * returns a binding only when all of them are found, and otherwise throws a NullPointerException
 * naming the first id that was missing.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvivo.hero.R;

public final class ShoppableStoriesSubmitMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container view for the animation; it is held as its own ConstraintLayout reference, separate
   * from the private root.
   */
  @NonNull
  public final ConstraintLayout animationContainer;

  @NonNull
  public final LottieAnimationView bitsBackgroundAnimation;

  @NonNull
  public final Button done;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ShoppableStoriesSubmitMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationContainer,
      @NonNull LottieAnimationView bitsBackgroundAnimation, @NonNull Button done,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.bitsBackgroundAnimation = bitsBackgroundAnimation;
    this.done = done;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesSubmitMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller is responsible for adding getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesSubmitMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so LayoutInflater returns the inflated root for
    // bind while parent only shapes its layout params.
    View root = inflater.inflate(R.layout.shoppable_stories_submit_media, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesSubmitMediaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animationContainer;
      ConstraintLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      // The Lottie view is required just like the plain views, so a layout without
      // bitsBackgroundAnimation cannot be bound even if the rest are present.
      id = R.id.bitsBackgroundAnimation;
      LottieAnimationView bitsBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bitsBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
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

      // The root is cast only after all five lookups pass, so a non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new ShoppableStoriesSubmitMediaBinding((ConstraintLayout) rootView, animationContainer,
          bitsBackgroundAnimation, done, title, toolbar);
    }
    // id holds the id whose lookup returned null, and getResourceName gives the resource name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
