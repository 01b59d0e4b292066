/*
 * Binds the academy_tutorial_screen layout, a ConstraintLayout root with five children. These are
 * the app's own BackgroundBlurView, PagingDots and StatusAlertLayout, plus a FrameLayout and an
 * androidx Toolbar. Both inflate overloads end in bind, which finds the five views by id in a
 * fixed order. It builds the binding only when all five are present and otherwise throws with the
 * missing id's name.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.PagingDots;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class AcademyTutorialScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final PagingDots pagingDots;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private AcademyTutorialScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull FrameLayout content,
      @NonNull PagingDots pagingDots, @NonNull StatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.content = content;
    this.pagingDots = pagingDots;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyTutorialScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyTutorialScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only informs layout parameters; attaching is left to addView, so bind
    // sees the same freshly inflated root either way.
    View root = inflater.inflate(R.layout.academy_tutorial_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyTutorialScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from any check skips the constructor; because id is reassigned before each lookup,
    // the error names the view that failed, e.g. statusAlert when blurView, content and pagingDots
    // were all found.
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pagingDots;
      PagingDots pagingDots = ViewBindings.findChildViewById(rootView, id);
      if (pagingDots == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView expects a ConstraintLayout root and throws ClassCastException otherwise.
      return new AcademyTutorialScreenBinding((ConstraintLayout) rootView, blurView, content,
          pagingDots, statusAlert, toolbar);
    }
    // The name is looked up through the root's Resources, so the id is reported in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
