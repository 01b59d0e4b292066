/*
 * Binds the demo_splash layout, rooted at a FrameLayout, to typed references for a Lottie
 * animation view, a next button, a progress bar, three step texts, and title and subtitle texts.
 * Inflation through either overload ends in bind, which resolves eight children by id in a fixed
 * order. The holder is created only when every lookup succeeds; the first failure raises a
 * NullPointerException naming that id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvivo.hero.R;

public final class DemoSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under this id must be a LottieAnimationView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView milestoneAnimView;

  @NonNull
  public final Button next;

  @NonNull
  public final ProgressBar progress;

  /**
   * step1 to step3 are three distinct ids of the same type; each is required, so removing any one
   * from the layout makes bind fail.
   */
  @NonNull
  public final AppCompatTextView step1;

  @NonNull
  public final AppCompatTextView step2;

  @NonNull
  public final AppCompatTextView step3;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every instance comes from bind with views already checked non-null.
   */
  private DemoSplashBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView milestoneAnimView, @NonNull Button next,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView step1,
      @NonNull AppCompatTextView step2, @NonNull AppCompatTextView step3,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.milestoneAnimView = milestoneAnimView;
    this.next = next;
    this.progress = progress;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null; the root is added after inflation
   * rather than by the inflater.
   */
  @NonNull
  public static DemoSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is what bind needs; with true,
    // the parent would be returned.
    View root = inflater.inflate(R.layout.demo_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoSplashBinding bind(@NonNull View rootView) {
    // Left holding the id of the failed lookup when the block is exited early.
    int id;
    missingId: {
      id = R.id.milestoneAnimView;
      LottieAnimationView milestoneAnimView = ViewBindings.findChildViewById(rootView, id);
      if (milestoneAnimView == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // If step2 and step3 are both absent, step1 succeeds, the step2 lookup breaks out, and only
      // step2 is named in the error.
      id = R.id.step1;
      AppCompatTextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      AppCompatTextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      AppCompatTextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded; a root that is not a FrameLayout fails on this cast with
      // ClassCastException.
      return new DemoSplashBinding((FrameLayout) rootView, milestoneAnimView, next, progress, step1,
          step2, step3, subtitle, title);
    }
    // The resource name makes the failure readable, for example ending in "id/next" when the
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
