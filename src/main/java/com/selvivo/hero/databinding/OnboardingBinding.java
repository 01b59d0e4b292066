/*
 * Wraps the onboarding screen layout, which has a FrameLayout root, and exposes five required
 * children: a container frame, a milestone background image, paging dots, a status alert layout
 * and a toolbar. inflate creates the view tree detached and then delegates to bind, which can also
 * be called on an existing view. Lookups run in field order, and the first child not found ends
 * the search with a NullPointerException naming that child's resource ID. A binding is therefore
 * never returned with a null field.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.PagingDots;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView milestoneBg;

  @NonNull
  public final PagingDots pagingDots;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private OnboardingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView milestoneBg, @NonNull PagingDots pagingDots,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.milestoneBg = milestoneBg;
    this.pagingDots = pagingDots;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required when attachToParent is true, because the view is then added by
   * parent.addView. The inflate call itself always passes false, so there the parent only supplies
   * layout parameters for the new root.
   */
  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so breaking out of this labelled block leaves the
    // failing ID in id. For example, if the toolbar is absent, the four earlier lookups succeed
    // and the message names the toolbar ID.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.milestoneBg;
      ImageView milestoneBg = ViewBindings.findChildViewById(rootView, id);
      if (milestoneBg == null) {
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

      // The cast assumes a FrameLayout root; a root of a different type throws ClassCastException
      // here.
      return new OnboardingBinding((FrameLayout) rootView, container, milestoneBg, pagingDots,
          statusAlert, toolbar);
    }
    // getResourceName returns the full package:type/entry name, and the exception message carries
    // it so the missing view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
