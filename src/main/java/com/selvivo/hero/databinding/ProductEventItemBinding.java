/*
 * Binds the product_event_item layout: an image inside an image holder, plus name, old price and
 * price texts, under a ConstraintLayout root. inflate builds the views and passes the root to
 * bind, which checks five ids in order and throws a NullPointerException naming the first absent
 * one. cardView is not looked up like the other views; it is the root itself, so cardView and
 * getRoot return the same object.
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

public final class ProductEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so padding, background or listeners set on it apply to the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageHolder;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView oldPrice;

  @NonNull
  public final AppCompatTextView price;

  private ProductEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView image,
      @NonNull ConstraintLayout imageHolder, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.imageHolder = imageHolder;
    this.name = name;
    this.oldPrice = oldPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies LayoutParams during inflation; attachment happens only through addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ProductEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and used as cardView before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException here, ahead of any missing-id check. No id is
      // checked for cardView, since findChildViewById does not examine the root.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      // Example: if image and imageHolder exist but name does not, the block breaks with id equal
      // to R.id.name, and the message names that id.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      ConstraintLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object that
      // is passed as cardView.
      return new ProductEventItemBinding((ConstraintLayout) rootView, cardView, image, imageHolder,
          name, oldPrice, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
