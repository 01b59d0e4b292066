/*
 * Gives typed access to the catalog_highlighted_products layout, a ConstraintLayout root holding
 * three text views and a RecyclerView. The inflate overloads inflate the layout and hand the
 * result to bind. bind looks up each required child by ID in field order and builds the binding
 * only once all four are found. A missing child ends in a NullPointerException naming that ID, so
 * a layout edit that drops or renames one of these IDs fails here rather than later.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class CatalogHighlightedProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView highlightEmpty;

  @NonNull
  public final AppCompatTextView highlightHeader;

  @NonNull
  public final AppCompatTextView highlightSeeAll;

  @NonNull
  public final RecyclerView recentlySentRecyclerView;

  private CatalogHighlightedProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView highlightEmpty, @NonNull AppCompatTextView highlightHeader,
      @NonNull AppCompatTextView highlightSeeAll,
      @NonNull RecyclerView recentlySentRecyclerView) {
    this.rootView = rootView;
    this.highlightEmpty = highlightEmpty;
    this.highlightHeader = highlightHeader;
    this.highlightSeeAll = highlightSeeAll;
    this.recentlySentRecyclerView = recentlySentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogHighlightedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogHighlightedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.catalog_highlighted_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogHighlightedProductsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in field order, so if both highlightHeader and recentlySentRecyclerView are
    // absent, the error names highlightHeader.
    missingId: {
      id = R.id.highlightEmpty;
      AppCompatTextView highlightEmpty = ViewBindings.findChildViewById(rootView, id);
      if (highlightEmpty == null) {
        break missingId;
      }

      id = R.id.highlightHeader;
      AppCompatTextView highlightHeader = ViewBindings.findChildViewById(rootView, id);
      if (highlightHeader == null) {
        break missingId;
      }

      id = R.id.highlightSeeAll;
      AppCompatTextView highlightSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (highlightSeeAll == null) {
        break missingId;
      }

      id = R.id.recentlySentRecyclerView;
      RecyclerView recentlySentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentlySentRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CatalogHighlightedProductsBinding((ConstraintLayout) rootView, highlightEmpty,
          highlightHeader, highlightSeeAll, recentlySentRecyclerView);
    }
    // getResourceName returns "package:type/entry", so the message reads like "Missing required
    // view with ID: com.selvivo.hero:id/highlightEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
