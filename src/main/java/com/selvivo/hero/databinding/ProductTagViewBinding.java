/*
 * Binds the product_tag_view layout, a ConstraintLayout root with six required descendants: an
 * empty-state frame, an image and its card, a price text, a product card and an unavailable-state
 * container. inflate produces the root, bind looks the six up in a fixed order, and the private
 * constructor stores them, so a binding exists only once every view was found.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final CardView productLayout;

  @NonNull
  public final ConstraintLayout productUnavailable;

  /**
   * Parameter order is the order of the fields. imageLayout and productLayout are both CardView,
   * so exchanging them here or in bind would compile and bind the wrong card.
   */
  private ProductTagViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout empty,
      @NonNull ImageView image, @NonNull CardView imageLayout, @NonNull AppCompatTextView price,
      @NonNull CardView productLayout, @NonNull ConstraintLayout productUnavailable) {
    this.rootView = rootView;
    this.empty = empty;
    this.image = image;
    this.imageLayout = imageLayout;
    this.price = price;
    this.productLayout = productLayout;
    this.productUnavailable = productUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind. The optional parent only
    // supplies layout params, and addView below requires it to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.product_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTagViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The first id checked is empty. If the layout lacked every view, the exception would name
      // empty, since the block is left at the first null.
      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      CardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productLayout;
      CardView productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.productUnavailable;
      // productUnavailable is a nested ConstraintLayout found by searching below the root. It is a
      // separate view from rootView even though both share a type.
      ConstraintLayout productUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (productUnavailable == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView throws ClassCastException if the layout's root has a
      // different type.
      return new ProductTagViewBinding((ConstraintLayout) rootView, empty, image, imageLayout, price,
          productLayout, productUnavailable);
    }
    // Turns the id of the first missing view into its resource name for the message, for example
    // <package>:id/productLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
