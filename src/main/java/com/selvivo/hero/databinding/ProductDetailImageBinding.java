/*
 * Turns the product_detail_image layout into typed references. inflate builds the tree and can
 * attach it to a parent, and bind checks three required children by ID. The root itself is exposed
 * as contentBackground. A missing child stops binding with a NullPointerException naming its
 * resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentBackground;

  @NonNull
  public final AppCompatTextView noImageAvailable;

  @NonNull
  public final FrameLayout noImageAvailableContainer;

  @NonNull
  public final ImageView productImage;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ProductDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentBackground, @NonNull AppCompatTextView noImageAvailable,
      @NonNull FrameLayout noImageAvailableContainer, @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.noImageAvailable = noImageAvailable;
    this.noImageAvailableContainer = noImageAvailableContainer;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; a non-null parent
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.product_detail_image, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // contentBackground is rootView itself, so it has no ID to look up and can never be the view
      // reported as missing; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout contentBackground = (ConstraintLayout) rootView;

      id = R.id.noImageAvailable;
      AppCompatTextView noImageAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noImageAvailable == null) {
        break missingId;
      }

      id = R.id.noImageAvailableContainer;
      FrameLayout noImageAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (noImageAvailableContainer == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // contentBackground and the private rootView are one object, so getRoot and
      // contentBackground return the same view.
      return new ProductDetailImageBinding((ConstraintLayout) rootView, contentBackground,
          noImageAvailable, noImageAvailableContainer, productImage);
    }
    // id is the last ID tried, i.e. the one whose lookup returned null; it is reported by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
