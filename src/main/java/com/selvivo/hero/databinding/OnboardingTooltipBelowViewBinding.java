/*
 * Binds the tooltip layout for the below variant, whose structure matches the above variant: a
 * ConstraintLayout root, a text view and a triangle pointer image. tooltipRoot is the root view
 * itself rather than a searched child, so it and getRoot() hold one object. Both inflate overloads
 * produce a detached tree and forward it to bind. bind resolves the text view and then the
 * pointer, throwing a NullPointerException with the first missing resource name.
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

import com.selvivo.hero.R;

public final class OnboardingTooltipBelowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tooltip;

  @NonNull
  public final ConstraintLayout tooltipRoot;

  @NonNull
  public final ImageView trianglePointer;

  private OnboardingTooltipBelowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tooltip, @NonNull ConstraintLayout tooltipRoot,
      @NonNull ImageView trianglePointer) {
    this.rootView = rootView;
    this.tooltip = tooltip;
    this.tooltipRoot = tooltipRoot;
    this.trianglePointer = trianglePointer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTooltipBelowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the new root is added via parent.addView, so parent must then be
   * non-null; the inflater call alone never attaches.
   */
  @NonNull
  public static OnboardingTooltipBelowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_tooltip_below_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTooltipBelowViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tooltip;
      AppCompatTextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // No ID lookup is needed because the tooltip root is the outer view. A non-ConstraintLayout
      // root fails here with ClassCastException, after the tooltip lookup but before the pointer
      // lookup.
      ConstraintLayout tooltipRoot = (ConstraintLayout) rootView;

      id = R.id.trianglePointer;
      ImageView trianglePointer = ViewBindings.findChildViewById(rootView, id);
      if (trianglePointer == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and tooltipRoot.
      return new OnboardingTooltipBelowViewBinding((ConstraintLayout) rootView, tooltip,
          tooltipRoot, trianglePointer);
    }
    // For example, a layout lacking only the pointer leaves id set to the trianglePointer ID, and
    // that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
