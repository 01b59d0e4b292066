/*
 * Binds the product_filter_selection layout: a toolbar, a RecyclerView of filter options, and
 * clear-all and view-results buttons under a ConstraintLayout root. inflate builds the tree and
 * hands the root to bind, which checks four ids in order and throws a NullPointerException naming
 * the first absent one. filterSelectionContent is not found by id; it is the root itself, so it
 * and getRoot return the same object.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductFilterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearAll;

  @NonNull
  public final RecyclerView filterOptions;

  /**
   * Same object as rootView; it is not a child of the layout.
   */
  @NonNull
  public final ConstraintLayout filterSelectionContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button viewResults;

  private ProductFilterSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearAll, @NonNull RecyclerView filterOptions,
      @NonNull ConstraintLayout filterSelectionContent, @NonNull Toolbar toolbar,
      @NonNull Button viewResults) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.filterOptions = filterOptions;
    this.filterSelectionContent = filterSelectionContent;
    this.toolbar = toolbar;
    this.viewResults = viewResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for LayoutParams; addView attaches the root afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ProductFilterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the four lookups, so after a break it names the view that was
    // not found.
    missingId: {
      id = R.id.clearAll;
      Button clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.filterOptions;
      RecyclerView filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      // Cast from the root after clearAll and filterOptions are found, so with a wrong root type
      // those two lookups still run before ClassCastException is thrown. id is not changed here
      // and never refers to this view.
      ConstraintLayout filterSelectionContent = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewResults;
      Button viewResults = ViewBindings.findChildViewById(rootView, id);
      if (viewResults == null) {
        break missingId;
      }

      // Example: if toolbar is missing, the block breaks at the third lookup with id equal to
      // R.id.toolbar, and this constructor is never called.
      return new ProductFilterSelectionBinding((ConstraintLayout) rootView, clearAll, filterOptions,
          filterSelectionContent, toolbar, viewResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
