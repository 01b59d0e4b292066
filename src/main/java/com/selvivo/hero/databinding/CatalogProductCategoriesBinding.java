/*
 * Binds the catalog_product_categories layout, a ConstraintLayout root holding a blur view, a
 * status alert, a toolbar and an included products layout. bind resolves the four children by ID
 * in declaration order and stops at the first one missing, reporting its resource name in a
 * NullPointerException. The included layout is wrapped in its own ProductsViewBinding, so its
 * inner views are reached through productsView rather than through fields of this class.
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
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class CatalogProductCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  /**
   * Holds a nested binding for an included layout, not a raw View.
   */
  @NonNull
  public final ProductsViewBinding productsView;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private CatalogProductCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull ProductsViewBinding productsView,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.productsView = productsView;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogProductCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogProductCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.catalog_product_categories, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogProductCategoriesBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.productsView;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // come from the nested bind call below.
      View productsView = ViewBindings.findChildViewById(rootView, id);
      if (productsView == null) {
        break missingId;
      }
      // Any exception thrown by ProductsViewBinding.bind propagates out of this method uncaught,
      // before statusAlert and toolbar are ever checked.
      ProductsViewBinding binding_productsView = ProductsViewBinding.bind(productsView);

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must keep that root type.
      return new CatalogProductCategoriesBinding((ConstraintLayout) rootView, blurView,
          binding_productsView, statusAlert, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
