/*
 * Wraps the product_attachment layout, exposing an image inside an image holder, name, price and
 * old-price text views, and a remove icon. The root ConstraintLayout itself also serves as
 * cardView, so rootView and cardView always refer to the same object. Both inflate overloads end
 * in bind, which casts the root, looks up the six children in order and throws naming the first
 * one missing.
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

public final class ProductAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills this with the root view, so it is the same object that
   * getRoot returns.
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

  @NonNull
  public final ImageView remove;

  private ProductAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView image,
      @NonNull ConstraintLayout imageHolder, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView price,
      @NonNull ImageView remove) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.imageHolder = imageHolder;
    this.name = name;
    this.oldPrice = oldPrice;
    this.price = price;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, so bind gets the right tree.
    // Layout params still come from parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.product_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before any lookup, and id is never read on that path. Java still
      // accepts the code because every break follows an assignment to id.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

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

      // Both oldPrice and price are required; the layout must contain both text views even when
      // there is no old price to show.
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

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cardView.
      return new ProductAttachmentBinding((ConstraintLayout) rootView, cardView, image, imageHolder,
          name, oldPrice, price, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
