/*
 * Binds the product_filter_section_item layout, which has three text views: name, appliedFilters
 * and allFilters. inflate builds the views and calls bind, which looks them up in the order
 * allFilters, appliedFilters, name. It throws a NullPointerException naming the first absent one,
 * and only when all three exist does it wrap them with the ConstraintLayout root.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductFilterSectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allFilters;

  @NonNull
  public final AppCompatTextView appliedFilters;

  @NonNull
  public final AppCompatTextView name;

  private ProductFilterSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allFilters, @NonNull AppCompatTextView appliedFilters,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.allFilters = allFilters;
    this.appliedFilters = appliedFilters;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for LayoutParams during inflation, but attachment is left to addView. That
   * runs only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static ProductFilterSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_filter_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if appliedFilters is absent, the allFilters lookup succeeds, id is then set to
    // R.id.appliedFilters, and the lookup returns null. The break carries that id to the error
    // path.
    missingId: {
      id = R.id.allFilters;
      AppCompatTextView allFilters = ViewBindings.findChildViewById(rootView, id);
      if (allFilters == null) {
        break missingId;
      }

      id = R.id.appliedFilters;
      AppCompatTextView appliedFilters = ViewBindings.findChildViewById(rootView, id);
      if (appliedFilters == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProductFilterSectionItemBinding((ConstraintLayout) rootView, allFilters,
          appliedFilters, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
