/*
 * Binds the category_products_view layout, a ConstraintLayout root holding three RecyclerViews,
 * two ProgressBars, a constraint Group, a ProductSelectionPreview, and various text views, linear
 * layouts and frame layouts. bind looks up seventeen children by ID in declaration order and uses
 * the root itself as productPickerContent, so all eighteen public fields end up populated.
 * Construction is all-or-nothing: the first missing ID aborts the lookups with a
 * NullPointerException carrying its resource name, and a partially filled binding is never
 * returned. Callers reach bind either directly with an inflated view or through the two inflate
 * overloads.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.chats.product.ProductSelectionPreview;

public final class CategoryProductsViewBinding implements ViewBinding {
  /**
   * The layout's root, cast from the View that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final AppCompatTextView filterButtonText;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final AppCompatTextView noProductResults;

  @NonNull
  public final FrameLayout noResultsContainer;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it.
   */
  @NonNull
  public final ConstraintLayout productPickerContent;

  @NonNull
  public final ProductSelectionPreview productSelectionPreview;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressBg;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * drawing any content of its own.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final RecyclerView recentSearches;

  @NonNull
  public final AppCompatTextView recentSearchesLabel;

  @NonNull
  public final ConstraintLayout sortAndFilterMenu;

  @NonNull
  public final LinearLayout sortButton;

  @NonNull
  public final FrameLayout sortButtonDivider;

  @NonNull
  public final AppCompatTextView sortButtonText;

  /**
   * The constructor only stores references; bind has already checked every argument for null.
   */
  private CategoryProductsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categories, @NonNull LinearLayout filterButton,
      @NonNull AppCompatTextView filterButtonText, @NonNull ProgressBar loadMoreProgress,
      @NonNull AppCompatTextView noProductResults, @NonNull FrameLayout noResultsContainer,
      @NonNull ConstraintLayout productPickerContent,
      @NonNull ProductSelectionPreview productSelectionPreview, @NonNull RecyclerView products,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressBg,
      @NonNull Group progressGroup, @NonNull RecyclerView recentSearches,
      @NonNull AppCompatTextView recentSearchesLabel,
      @NonNull ConstraintLayout sortAndFilterMenu, @NonNull LinearLayout sortButton,
      @NonNull FrameLayout sortButtonDivider, @NonNull AppCompatTextView sortButtonText) {
    this.rootView = rootView;
    this.categories = categories;
    this.filterButton = filterButton;
    this.filterButtonText = filterButtonText;
    this.loadMoreProgress = loadMoreProgress;
    this.noProductResults = noProductResults;
    this.noResultsContainer = noResultsContainer;
    this.productPickerContent = productPickerContent;
    this.productSelectionPreview = productSelectionPreview;
    this.products = products;
    this.progress = progress;
    this.progressBg = progressBg;
    this.progressGroup = progressGroup;
    this.recentSearches = recentSearches;
    this.recentSearchesLabel = recentSearchesLabel;
    this.sortAndFilterMenu = sortAndFilterMenu;
    this.sortButton = sortButton;
    this.sortButtonDivider = sortButtonDivider;
    this.sortButtonText = sortButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is also productPickerContent.
    return rootView;
  }

  @NonNull
  public static CategoryProductsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryProductsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params derived from the parent,
    // while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.category_products_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryProductsViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in the fields' order, so a missing view later in the list is not reported until
    // every earlier one exists.
    missingId: {
      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.filterButton;
      LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterButtonText;
      AppCompatTextView filterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonText == null) {
        break missingId;
      }

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.noProductResults;
      AppCompatTextView noProductResults = ViewBindings.findChildViewById(rootView, id);
      if (noProductResults == null) {
        break missingId;
      }

      id = R.id.noResultsContainer;
      FrameLayout noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root view itself is used; a root that
      // is not a ConstraintLayout fails with ClassCastException at this line.
      ConstraintLayout productPickerContent = (ConstraintLayout) rootView;

      id = R.id.productSelectionPreview;
      // The generic lookup types its result as ProductSelectionPreview, so a view with this ID but
      // of another class fails with ClassCastException at the assignment.
      ProductSelectionPreview productSelectionPreview = ViewBindings.findChildViewById(rootView, id);
      if (productSelectionPreview == null) {
        break missingId;
      }

      // products and categories are both RecyclerViews and are told apart only by their IDs.
      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress and loadMoreProgress are separate ProgressBars with separate IDs, and both must
      // exist.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBg;
      FrameLayout progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      // A Group is a View subclass, so it is found by ID like any other child.
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.recentSearches;
      RecyclerView recentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recentSearches == null) {
        break missingId;
      }

      id = R.id.recentSearchesLabel;
      AppCompatTextView recentSearchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.sortAndFilterMenu;
      // sortAndFilterMenu is a ConstraintLayout nested inside the ConstraintLayout root.
      ConstraintLayout sortAndFilterMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterMenu == null) {
        break missingId;
      }

      id = R.id.sortButton;
      LinearLayout sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sortButtonDivider;
      FrameLayout sortButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonDivider == null) {
        break missingId;
      }

      id = R.id.sortButtonText;
      AppCompatTextView sortButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share a
      // type, so swapping two of them would still compile.
      return new CategoryProductsViewBinding((ConstraintLayout) rootView, categories, filterButton,
          filterButtonText, loadMoreProgress, noProductResults, noResultsContainer,
          productPickerContent, productSelectionPreview, products, progress, progressBg,
          progressGroup, recentSearches, recentSearchesLabel, sortAndFilterMenu, sortButton,
          sortButtonDivider, sortButtonText);
    }
    // The message carries the full resource name, such as "com.selvivo.hero:id/sortButtonText". It
    // names only the first view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
