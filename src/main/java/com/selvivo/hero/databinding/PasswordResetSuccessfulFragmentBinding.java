/*
 * Binds the layout shown after a successful password reset: a FrameLayout root with a Lottie logo,
 * a progress bar, a status alert layout and a subtitle text view. Both inflate overloads build the
 * tree without attaching it, optionally add it to the parent, and call bind. bind searches for the
 * four children in declaration order and throws a NullPointerException naming the first ID it
 * cannot find. A returned binding therefore never holds a null field.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class PasswordResetSuccessfulFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final AppCompatTextView subtitle;

  private PasswordResetSuccessfulFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView logo, @NonNull ProgressBar progress,
      @NonNull StatusAlertLayout statusAlert, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.logo = logo;
    this.progress = progress;
    this.statusAlert = statusAlert;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetSuccessfulFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView; the inflater itself is always told not to attach.
   */
  @NonNull
  public static PasswordResetSuccessfulFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_reset_successful_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetSuccessfulFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first. For example, if statusAlert is missing, logo and progress are
    // found, id holds the statusAlert ID at the break, and subtitle is never searched for.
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

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Casting the root requires a FrameLayout; with any other root type this throws
      // ClassCastException after all four children were found.
      return new PasswordResetSuccessfulFragmentBinding((FrameLayout) rootView, logo, progress,
          statusAlert, subtitle);
    }
    // getResources comes from the root view, so the name is resolved against the resources that
    // view was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
