/*
 * Wraps the catalog layout's views in one object, built either by inflate, which creates the view
 * tree, or by bind, which takes an existing one. bind looks up each id under the root in order. It
 * binds the highlighted-products include through CatalogHighlightedProductsBinding before the
 * constructor runs. The first missing id ends bind with an exception.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvivo.hero.R;

/**
 * Holds typed references to the views of the catalog layout. They are looked up once in bind, so
 * every public field is non-null for the life of the binding.
 */
public final class CatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final AppCompatTextView errorMessage;

  /**
   * Binding of the included highlighted-products layout, not a view.
   */
  @NonNull
  public final CatalogHighlightedProductsBinding highlighted;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView search;

  private CatalogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView categories, @NonNull AppCompatTextView errorMessage, @NonNull CatalogHighlightedProductsBinding highlighted, @NonNull ProgressBar progress, @NonNull AppCompatTextView search) {
    this.rootView = rootView;
    this.categories = categories;
    this.errorMessage = errorMessage;
    this.highlighted = highlighted;
    this.progress = progress;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.highlighted;
      // The include is fetched as a plain View by its include id, then bound on its own.
      View highlighted = ViewBindings.findChildViewById(rootView, id);
      if (highlighted == null) {
        break missingId;
      }
      CatalogHighlightedProductsBinding binding_highlighted = CatalogHighlightedProductsBinding.bind(highlighted);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded; casts the root to LinearLayout.
      return new CatalogBinding((LinearLayout) rootView, categories, errorMessage, binding_highlighted, progress, search);
    }
    // id still holds the lookup that failed; getResourceName gives its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
