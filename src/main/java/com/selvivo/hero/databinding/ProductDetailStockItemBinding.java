/*
 * Binds the product_detail_stock_item layout, whose only looked-up view is the stockText text
 * view, to a typed object. inflate builds the view and hands it to bind. bind throws a
 * NullPointerException naming stockText if that view is absent; otherwise it wraps the
 * ConstraintLayout root and the text view.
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

public final class ProductDetailStockItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView stockText;

  private ProductDetailStockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView stockText) {
    this.rootView = rootView;
    this.stockText = stockText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed only so the inflater can give the root matching LayoutParams. The view is
   * attached with addView when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ProductDetailStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailStockItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as R.id.stockText, so the error message names
    // that view.
    missingId: {
      id = R.id.stockText;
      AppCompatTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ProductDetailStockItemBinding((ConstraintLayout) rootView, stockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
