/*
 * Binds the tooltip_below layout: a ConstraintLayout root that is also exposed as tooltipRoot, the
 * ImageViews highlightedIcon and trianglePointer, and a tooltip child wrapped in its own
 * TooltipViewBinding. Inflation ends in bind, which checks highlightedIcon, tooltip and
 * trianglePointer in that order. It reports the first missing id in a NullPointerException.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class TooltipBelowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView highlightedIcon;

  /**
   * Holds the nested binding, so the tooltip's button, image and texts are reached as
   * tooltip.tooltipButton and so on rather than by further lookups.
   */
  @NonNull
  public final TooltipViewBinding tooltip;

  @NonNull
  public final ConstraintLayout tooltipRoot;

  @NonNull
  public final ImageView trianglePointer;

  private TooltipBelowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView highlightedIcon, @NonNull TooltipViewBinding tooltip,
      @NonNull ConstraintLayout tooltipRoot, @NonNull ImageView trianglePointer) {
    this.rootView = rootView;
    this.highlightedIcon = highlightedIcon;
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
  public static TooltipBelowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBelowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tooltip_below, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBelowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.highlightedIcon;
      ImageView highlightedIcon = ViewBindings.findChildViewById(rootView, id);
      if (highlightedIcon == null) {
        break missingId;
      }

      id = R.id.tooltip;
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      // The nested bind can throw on its own, naming one of the tooltip's children. A tooltip view
      // lacking cancel, for example, fails here before trianglePointer is looked up.
      TooltipViewBinding binding_tooltip = TooltipViewBinding.bind(tooltip);

      // Not a lookup: the root is reused as tooltipRoot, and this cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      ConstraintLayout tooltipRoot = (ConstraintLayout) rootView;

      id = R.id.trianglePointer;
      ImageView trianglePointer = ViewBindings.findChildViewById(rootView, id);
      if (trianglePointer == null) {
        break missingId;
      }

      return new TooltipBelowBinding((ConstraintLayout) rootView, highlightedIcon, binding_tooltip,
          tooltipRoot, trianglePointer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
