/*
 * Wraps the product_item layout: a ConstraintLayout root and ten children, among them an
 * actionBarrier, an image inside imageLayout, and name, price, oldPrice, outOfStock and viewed
 * texts plus remove and selectProduct images. inflate builds the tree and optionally adds it to a
 * parent, then bind resolves all ten ids in a fixed order. bind returns a holder only when every
 * child is found; otherwise it throws a NullPointerException naming the first id that was not.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier actionBarrier;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView oldPrice;

  @NonNull
  public final AppCompatTextView outOfStock;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView selectProduct;

  @NonNull
  public final AppCompatTextView viewed;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier actionBarrier,
      @NonNull ImageView image, @NonNull CardView imageLayout, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView outOfStock,
      @NonNull AppCompatTextView price, @NonNull ImageView remove,
      @NonNull ImageView selectProduct, @NonNull AppCompatTextView viewed) {
    this.rootView = rootView;
    this.actionBarrier = actionBarrier;
    this.image = image;
    this.imageLayout = imageLayout;
    this.name = name;
    this.oldPrice = oldPrice;
    this.outOfStock = outOfStock;
    this.price = price;
    this.remove = remove;
    this.selectProduct = selectProduct;
    this.viewed = viewed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The Barrier is a ConstraintLayout helper but has an id like any view, so its lookup can
      // fail and stop binding the same way.
      id = R.id.actionBarrier;
      Barrier actionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionBarrier == null) {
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

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Lookups go in the order of the fields; if oldPrice and price are both absent, the break
      // happens at oldPrice, so id holds R.id.oldPrice and price is never searched.
      id = R.id.oldPrice;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.outOfStock;
      AppCompatTextView outOfStock = ViewBindings.findChildViewById(rootView, id);
      if (outOfStock == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.selectProduct;
      ImageView selectProduct = ViewBindings.findChildViewById(rootView, id);
      if (selectProduct == null) {
        break missingId;
      }

      id = R.id.viewed;
      AppCompatTextView viewed = ViewBindings.findChildViewById(rootView, id);
      if (viewed == null) {
        break missingId;
      }

      // All ten locals are non-null here; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new ProductItemBinding((ConstraintLayout) rootView, actionBarrier, image, imageLayout,
          name, oldPrice, outOfStock, price, remove, selectProduct, viewed);
    }
    // id is the value set just before the failing lookup, so the message ends in that view's id
    // name, such as id/oldPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
