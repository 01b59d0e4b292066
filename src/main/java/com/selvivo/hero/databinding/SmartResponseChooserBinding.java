/*
 * Binds the smart_response_chooser layout, a ConstraintLayout root holding a RecyclerView and a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind looks up both children by
 * ID, smartResponseList first, and throws naming the first one missing. Only when both exist does
 * it build the binding.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class SmartResponseChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView smartResponseList;

  @NonNull
  public final FrameLayout tooltipPlaceholder;

  private SmartResponseChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView smartResponseList, @NonNull FrameLayout tooltipPlaceholder) {
    this.rootView = rootView;
    this.smartResponseList = smartResponseList;
    this.tooltipPlaceholder = tooltipPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartResponseChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartResponseChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the returned view the layout root rather than the parent, so the cast in bind
    // sees the ConstraintLayout; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_response_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartResponseChooserBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still set; for example, a missing
    // tooltipPlaceholder leaves id equal to R.id.tooltipPlaceholder after smartResponseList was
    // found.
    missingId: {
      id = R.id.smartResponseList;
      RecyclerView smartResponseList = ViewBindings.findChildViewById(rootView, id);
      if (smartResponseList == null) {
        break missingId;
      }

      id = R.id.tooltipPlaceholder;
      FrameLayout tooltipPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPlaceholder == null) {
        break missingId;
      }

      return new SmartResponseChooserBinding((ConstraintLayout) rootView, smartResponseList,
          tooltipPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
