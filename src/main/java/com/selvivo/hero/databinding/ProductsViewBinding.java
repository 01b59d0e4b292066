/*
 * Binds the products_view layout for a product picker: category, product and recent-search lists,
 * sort and filter controls, loading indicators, an empty-results area and a
 * ProductSelectionPreview. bind looks up seventeen descendants by id in field order and stops at
 * the first miss, reporting its id. productPickerContent alone is taken from the root itself
 * rather than looked up. Both inflate overloads end in bind, so every binding obtained here has
 * all eighteen view fields set.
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

public final class ProductsViewBinding implements ViewBinding {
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
   * The same object as rootView. bind assigns it from the root without a lookup, so it is the view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout productPickerContent;

  /**
   * A custom view class from this app. findChildViewById returns an unchecked generic result, so
   * if the view with this id is of another class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProductSelectionPreview productSelectionPreview;

  /**
   * The product list. It is distinct from categories and recentSearches, the other two
   * RecyclerViews, which are also found by their own ids.
   */
  @NonNull
  public final RecyclerView products;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressBg;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id like any other child. It holds
   * no children of its own.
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
   * Nineteen parameters in field order. Four views are AppCompatTextView, three are RecyclerView,
   * three are FrameLayout and two are ProgressBar, so a misordered argument of the same type would
   * compile and wire the wrong view.
   */
  private ProductsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categories, @NonNull LinearLayout filterButton,
      @NonNull AppCompatTextView filterButtonText, @NonNull ProgressBar loadMoreProgress,
      @NonNull AppCompatTextView noProductResults, @NonNull FrameLayout noResultsContainer,
      @NonNull ConstraintLayout productPickerContent,
      @NonNull ProductSelectionPreview productSelectionPreview, @NonNull RecyclerView products,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressBg, @NonNull Group progressGroup,
      @NonNull RecyclerView recentSearches, @NonNull AppCompatTextView recentSearchesLabel,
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
    return rootView;
  }

  @NonNull
  public static ProductsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params at
    // inflation. Callers attaching it later must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the products_view root rather than parent, which is
    // what bind expects. addView below then attaches it by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.products_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups follow field order. If both sortButton and products were absent, the loop exits at
      // products first, and the message names products.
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

      // Taken from rootView rather than found with findChildViewById, which looks only below the
      // root. This step needs no null check and can never be the id reported below.
      ConstraintLayout productPickerContent = (ConstraintLayout) rootView;

      id = R.id.productSelectionPreview;
      // If the view with this id is not a ProductSelectionPreview, the implicit cast here throws
      // ClassCastException rather than taking the missing-view path.
      ProductSelectionPreview productSelectionPreview = ViewBindings.findChildViewById(rootView, id);
      if (productSelectionPreview == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.progress;
      // Another ProgressBar besides loadMoreProgress. Each is found by its own id, so either may
      // be missing independently.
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
      // The Group helper is required like the rest. A layout without progressGroup fails here even
      // when progress and progressBg exist.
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

      // rootView is cast to ConstraintLayout both here and for productPickerContent. Either cast
      // throws ClassCastException on another root type, and both fields end up as one object.
      return new ProductsViewBinding((ConstraintLayout) rootView, categories, filterButton,
          filterButtonText, loadMoreProgress, noProductResults, noResultsContainer,
          productPickerContent, productSelectionPreview, products, progress, progressBg,
          progressGroup, recentSearches, recentSearchesLabel, sortAndFilterMenu, sortButton,
          sortButtonDivider, sortButtonText);
    }
    // id holds the seventeen-lookup position reached when the block broke. Its resource name, such
    // as <package>:id/sortButtonText, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
