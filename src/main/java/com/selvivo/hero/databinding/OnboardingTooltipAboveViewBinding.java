/*
 * Binds the tooltip layout for the above variant: a ConstraintLayout root with a text view and a
 * triangle pointer image. The tooltipRoot field is not looked up by ID; bind assigns the root view
 * itself to it, so tooltipRoot and getRoot() return the same object. inflate builds the tree
 * detached and hands it to bind. bind checks the text view first and then the pointer, throwing
 * with the resource name of the first missing ID.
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

public final class OnboardingTooltipAboveViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tooltip;

  @NonNull
  public final ConstraintLayout tooltipRoot;

  @NonNull
  public final ImageView trianglePointer;

  private OnboardingTooltipAboveViewBinding(@NonNull ConstraintLayout rootView,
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
  public static OnboardingTooltipAboveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; attaching happens only through addView, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static OnboardingTooltipAboveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_tooltip_above_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTooltipAboveViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tooltip;
      AppCompatTextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a search, so it cannot be missing. If the root
      // is not a ConstraintLayout, the cast throws ClassCastException before the pointer is
      // searched for.
      ConstraintLayout tooltipRoot = (ConstraintLayout) rootView;

      id = R.id.trianglePointer;
      ImageView trianglePointer = ViewBindings.findChildViewById(rootView, id);
      if (trianglePointer == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object as tooltipRoot.
      return new OnboardingTooltipAboveViewBinding((ConstraintLayout) rootView, tooltip,
          tooltipRoot, trianglePointer);
    }
    // Reached only after a failed lookup; id then holds either the tooltip ID or the
    // trianglePointer ID, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
