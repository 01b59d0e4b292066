/*
 * Binds the shopper event item layout, a root ConstraintLayout with eleven required children:
 * seven AppCompatTextViews, two CardViews and two ImageViews. inflate creates the hierarchy and
 * hands it to bind, and bind can also wrap one inflated elsewhere. bind checks the children one at
 * a time in field order and constructs the holder only when none is missing, so every public field
 * of a returned instance is set. The references are final, so pointing at a different root means
 * calling bind again to get a new object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ShopperEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eventType;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView noImageAvailable;

  @NonNull
  public final AppCompatTextView oldPrice;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final AppCompatTextView timeAgo;

  @NonNull
  public final CardView viewedCard;

  @NonNull
  public final AppCompatTextView viewedType;

  @NonNull
  public final AppCompatTextView viewedValue;

  /**
   * Takes the root plus all eleven children in field order. It is private, so the non-null
   * guarantee rests on bind.
   */
  private ShopperEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView eventType, @NonNull CardView imageCard,
      @NonNull AppCompatTextView name, @NonNull ImageView noImageAvailable,
      @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView price,
      @NonNull ImageView productImage, @NonNull AppCompatTextView timeAgo,
      @NonNull CardView viewedCard, @NonNull AppCompatTextView viewedType,
      @NonNull AppCompatTextView viewedValue) {
    this.rootView = rootView;
    this.eventType = eventType;
    this.imageCard = imageCard;
    this.name = name;
    this.noImageAvailable = noImageAvailable;
    this.oldPrice = oldPrice;
    this.price = price;
    this.productImage = productImage;
    this.timeAgo = timeAgo;
    this.viewedCard = viewedCard;
    this.viewedType = viewedType;
    this.viewedValue = viewedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopperEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not turned into layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopperEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied for layout params only. The attach flag is forced to false here and
    // handled by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shopper_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopperEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in order from eventType through viewedValue, each setting id first. If
    // the layout lacked both timeAgo and viewedCard, the search would stop at timeAgo, the eighth
    // lookup, and report only that one.
    missingId: {
      id = R.id.eventType;
      AppCompatTextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noImageAvailable;
      ImageView noImageAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noImageAvailable == null) {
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

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.viewedCard;
      CardView viewedCard = ViewBindings.findChildViewById(rootView, id);
      if (viewedCard == null) {
        break missingId;
      }

      id = R.id.viewedType;
      AppCompatTextView viewedType = ViewBindings.findChildViewById(rootView, id);
      if (viewedType == null) {
        break missingId;
      }

      id = R.id.viewedValue;
      AppCompatTextView viewedValue = ViewBindings.findChildViewById(rootView, id);
      if (viewedValue == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a ConstraintLayout fails here with
      // ClassCastException even though all eleven children were found.
      return new ShopperEventItemBinding((ConstraintLayout) rootView, eventType, imageCard, name,
          noImageAvailable, oldPrice, price, productImage, timeAgo, viewedCard, viewedType,
          viewedValue);
    }
    // getResourceName turns the integer left in id into a readable resource name. In the example
    // above, the message is the fixed prefix followed by a name ending in id/timeAgo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
