/*
 * Wraps the product_category_header_item layout, exposing a title text view and an icon under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which looks up both children by
 * ID and builds the immutable holder. It throws if either child is missing.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductCategoryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categoryHeaderTitle;

  @NonNull
  public final ImageView icon;

  private ProductCategoryHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categoryHeaderTitle, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.categoryHeaderTitle = categoryHeaderTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the header's own root and not the parent. With
    // attachToParent true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.product_category_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The title is checked before the icon. If both are missing, the message names only
   * id/categoryHeaderTitle. If only the icon is missing, id has moved on to R.id.icon and that
   * name is reported. The root cast comes last, after both lookups.
   */
  @NonNull
  public static ProductCategoryHeaderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.categoryHeaderTitle;
      AppCompatTextView categoryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeaderTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ProductCategoryHeaderItemBinding((ConstraintLayout) rootView,
          categoryHeaderTitle, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
