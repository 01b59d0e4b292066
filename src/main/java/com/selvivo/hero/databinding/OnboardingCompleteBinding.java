/*
 * Binds the onboarding completion layout: a FrameLayout root holding a Lottie milestone animation,
 * a next button, a progress bar and four text views for two steps, a subtitle and a title. The two
 * inflate overloads build a detached view tree and pass it to bind, which resolves each child by
 * ID in declaration order. Any absent child stops binding at that point and raises a
 * NullPointerException naming the missing ID. Every public field of a returned instance therefore
 * refers to a view that was actually found.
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

public final class OnboardingCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView milestoneAnimView;

  @NonNull
  public final Button next;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView step1;

  @NonNull
  public final AppCompatTextView step2;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reachable only through bind, so every argument has already been checked for null; the
   * references are stored as given.
   */
  private OnboardingCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView milestoneAnimView, @NonNull Button next,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView step1,
      @NonNull AppCompatTextView step2, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.milestoneAnimView = milestoneAnimView;
    this.next = next;
    this.progress = progress;
    this.step1 = step1;
    this.step2 = step2;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView after inflation. The inflater is never asked to attach, so the root cannot end
   * up added twice.
   */
  @NonNull
  public static OnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order. If step2 is missing, milestoneAnimView, next, progress and step1
    // are found, id holds the step2 ID at the break, and subtitle and title are never searched
    // for.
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

      // The cast requires the root passed to bind to be a FrameLayout; otherwise a
      // ClassCastException is thrown here instead of the missing-view exception.
      return new OnboardingCompleteBinding((FrameLayout) rootView, milestoneAnimView, next,
          progress, step1, step2, subtitle, title);
    }
    // id is guaranteed to be assigned here, since each break happens after an assignment, so the
    // resource name always matches the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
