/*
 * Binds the product_filter layout: a toolbar, a RecyclerView of filter options, a price range
 * container with a BubbleRangeSeekbar and min and max value labels, and clear-all and view-results
 * buttons. inflate builds the tree and calls bind, which checks eight ids in lookup order. It
 * throws a NullPointerException naming the first absent one before any binding exists.
 * filterContent is not looked up; it is the ConstraintLayout root, so filterContent and getRoot
 * refer to the same object.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BubbleRangeSeekbar;

public final class ProductFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearAll;

  /**
   * Same object as rootView and getRoot(), not a child view.
   */
  @NonNull
  public final ConstraintLayout filterContent;

  @NonNull
  public final RecyclerView filterOptions;

  @NonNull
  public final AppCompatTextView maxValue;

  @NonNull
  public final AppCompatTextView minValue;

  @NonNull
  public final ConstraintLayout priceRangeContainer;

  /**
   * Typed as BubbleRangeSeekbar, so the view with the priceRangeSlider id must be that class or a
   * subclass. findChildViewById returns a generic type that is cast on assignment, and a mismatch
   * throws ClassCastException.
   */
  @NonNull
  public final BubbleRangeSeekbar priceRangeSlider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button viewResults;

  private ProductFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button clearAll,
      @NonNull ConstraintLayout filterContent, @NonNull RecyclerView filterOptions,
      @NonNull AppCompatTextView maxValue, @NonNull AppCompatTextView minValue,
      @NonNull ConstraintLayout priceRangeContainer, @NonNull BubbleRangeSeekbar priceRangeSlider,
      @NonNull Toolbar toolbar, @NonNull Button viewResults) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.filterContent = filterContent;
    this.filterOptions = filterOptions;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.priceRangeContainer = priceRangeContainer;
    this.priceRangeSlider = priceRangeSlider;
    this.toolbar = toolbar;
    this.viewResults = viewResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for LayoutParams during inflation without attaching. addView attaches the
   * root only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out leaves it pointing at the missing
    // view for the message below.
    missingId: {
      id = R.id.clearAll;
      Button clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      // Assigned between the clearAll and filterOptions lookups without touching id, so it is
      // never the id reported. A root that is not a ConstraintLayout fails here with
      // ClassCastException, after clearAll has been checked.
      ConstraintLayout filterContent = (ConstraintLayout) rootView;

      id = R.id.filterOptions;
      RecyclerView filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.maxValue;
      AppCompatTextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.minValue;
      AppCompatTextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.priceRangeContainer;
      ConstraintLayout priceRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeContainer == null) {
        break missingId;
      }

      id = R.id.priceRangeSlider;
      BubbleRangeSeekbar priceRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeSlider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: with every view present except viewResults, the first seven lookups pass and the
      // eighth breaks with id equal to R.id.viewResults. The thrown message then ends with that
      // resource's name.
      id = R.id.viewResults;
      Button viewResults = ViewBindings.findChildViewById(rootView, id);
      if (viewResults == null) {
        break missingId;
      }

      return new ProductFilterBinding((ConstraintLayout) rootView, clearAll, filterContent,
          filterOptions, maxValue, minValue, priceRangeContainer, priceRangeSlider, toolbar,
          viewResults);
    }
    // getResourceName gives a name of the form package:id/viewResults rather than the raw integer,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
