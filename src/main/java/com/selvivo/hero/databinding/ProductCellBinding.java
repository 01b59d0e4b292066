/*
 * Wraps the product_cell layout, whose root is a DuplicateParentStateAwareConstraintLayout. It
 * exposes fifteen required children: avatar views and a profile letter, name, status and time-ago
 * text, product image, name and prices, and reaction views. getRoot returns that narrower root
 * type rather than ConstraintLayout, so callers reach its own API without casting. Inflation goes
 * through the inflate overloads and always ends in bind, which looks up every child in a fixed
 * order. bind builds the instance only when all fifteen are present, and otherwise reports the
 * first missing one.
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
import com.selvivo.hero.ui.library.views.DuplicateParentStateAwareConstraintLayout;

public final class ProductCellBinding implements ViewBinding {
  /**
   * Typed as the custom layout class, so the layout's root tag must be that class or a subclass;
   * otherwise the cast in bind fails.
   */
  @NonNull
  private final DuplicateParentStateAwareConstraintLayout rootView;

  @NonNull
  public final ImageView addReaction;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  /**
   * Typed as a FrameLayout, not a ConstraintLayout Guideline, so the layout must declare this ID
   * on a FrameLayout.
   */
  @NonNull
  public final FrameLayout guideline;

  /**
   * imageHolder and imageLayout are separate required ConstraintLayouts, each with its own ID.
   */
  @NonNull
  public final ConstraintLayout imageHolder;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  /**
   * productOriginalPrice and productPrice are separate views, and both must exist in the layout.
   */
  @NonNull
  public final AppCompatTextView productOriginalPrice;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final AppCompatTextView reaction;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView timeAgo;

  private ProductCellBinding(@NonNull DuplicateParentStateAwareConstraintLayout rootView,
      @NonNull ImageView addReaction, @NonNull ImageView avatar,
      @NonNull ConstraintLayout avatarContainer, @NonNull FrameLayout guideline,
      @NonNull ConstraintLayout imageHolder, @NonNull ConstraintLayout imageLayout,
      @NonNull AppCompatTextView name, @NonNull ImageView productImage,
      @NonNull AppCompatTextView productName, @NonNull AppCompatTextView productOriginalPrice,
      @NonNull AppCompatTextView productPrice, @NonNull AppCompatTextView profileLetter,
      @NonNull AppCompatTextView reaction, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.addReaction = addReaction;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.guideline = guideline;
    this.imageHolder = imageHolder;
    this.imageLayout = imageLayout;
    this.name = name;
    this.productImage = productImage;
    this.productName = productName;
    this.productOriginalPrice = productOriginalPrice;
    this.productPrice = productPrice;
    this.profileLetter = profileLetter;
    this.reaction = reaction;
    this.status = status;
    this.timeAgo = timeAgo;
  }

  /**
   * The covariant return type narrows the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public DuplicateParentStateAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell's own root, which bind casts to the
    // custom layout type; with true the parent would come back instead. Passing parent still gives
    // the root matching layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.product_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from addReaction to timeAgo, in the order of the assignments below, and each
   * assigns id first. For example, if only timeAgo is missing, fourteen lookups succeed, the
   * fifteenth breaks out with id equal to R.id.timeAgo, and the exception message ends with
   * com.selvivo.hero:id/timeAgo. Adding a view means adding both a lookup here and a constructor
   * argument.
   */
  @NonNull
  public static ProductCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addReaction;
      ImageView addReaction = ViewBindings.findChildViewById(rootView, id);
      if (addReaction == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      FrameLayout guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      ConstraintLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productOriginalPrice;
      AppCompatTextView productOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productPrice;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.profileLetter;
      AppCompatTextView profileLetter = ViewBindings.findChildViewById(rootView, id);
      if (profileLetter == null) {
        break missingId;
      }

      id = R.id.reaction;
      AppCompatTextView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass, so a missing child is reported as a
      // NullPointerException before a wrong root type can cause a ClassCastException. The argument
      // order must match the constructor's parameter order.
      return new ProductCellBinding((DuplicateParentStateAwareConstraintLayout) rootView,
          addReaction, avatar, avatarContainer, guideline, imageHolder, imageLayout, name,
          productImage, productName, productOriginalPrice, productPrice, profileLetter, reaction,
          status, timeAgo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
