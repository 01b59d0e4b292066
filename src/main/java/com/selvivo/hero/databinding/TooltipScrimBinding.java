/*
 * Binds the tooltip_scrim layout, which has no child views to look up, so the binding holds only
 * its FrameLayout root.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

public final class TooltipScrimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TooltipScrimBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipScrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipScrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_scrim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipScrimBinding bind(@NonNull View rootView) {
    // The only check in bind. A null root gets a NullPointerException with the message rootView,
    // and a root that is not a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TooltipScrimBinding((FrameLayout) rootView);
  }
}
