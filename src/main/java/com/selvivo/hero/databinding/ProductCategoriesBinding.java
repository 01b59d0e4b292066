/*
 * Wraps the product_categories layout: a toolbar, a bare placeholder view and an included product
 * list reached as its own nested binding rather than a plain view. inflate always ends in bind,
 * which resolves the three ids in order and hands the included root to ProductsViewBinding.bind
 * before checking the toolbar. Any failed lookup aborts the whole bind with an exception, so a
 * returned binding always has every field set.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Binding for the product picker. The product list is an included ProductsViewBinding.
 */
public final class ProductCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barcodePlaceholder;

  /**
   * Typed as the nested binding, so the list's own views are reached through it, and its root view
   * through its getRoot.
   */
  @NonNull
  public final ProductsViewBinding productsView;

  @NonNull
  public final Toolbar toolbar;

  private ProductCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barcodePlaceholder, @NonNull ProductsViewBinding productsView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barcodePlaceholder = barcodePlaceholder;
    this.productsView = productsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.product_categories, parent, false);
    // Needs a non-null parent when true, otherwise addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barcodePlaceholder;
      View barcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (barcodePlaceholder == null) {
        break missingId;
      }

      id = R.id.productsView;
      View productsView = ViewBindings.findChildViewById(rootView, id);
      if (productsView == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so anything the nested bind throws surfaces first, even
      // when the toolbar is missing too.
      ProductsViewBinding binding_productsView = ProductsViewBinding.bind(productsView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProductCategoriesBinding((ConstraintLayout) rootView, barcodePlaceholder,
          binding_productsView, toolbar);
    }
    // For a missing toolbar, id holds R.id.toolbar, so the message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
