/*
 * Turns the product_detail layout into typed references to its views. inflate builds the view tree
 * from the layout resource and may add it to a parent, then hands the tree to bind. bind finds
 * each required child by ID in a fixed order, wraps the skeleton subtree in its own
 * ProductDetailSkeletonBinding, and passes every reference to the private constructor. Callers put
 * getRoot on screen and work with the public final fields. If any required view is absent, binding
 * stops with a NullPointerException that names the missing resource, and no partial binding is
 * returned.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.catalog.ToastNotificationLayout;
import com.selvivo.hero.ui.chats.product.ProductSelectionPreview;

/**
 * Holds one reference per required view of the layout; every field is final and set once, so an
 * instance stays tied to the single view tree it was bound from.
 */
public final class ProductDetailBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToSelection;

  @NonNull
  public final ConstraintLayout colorsContainer;

  @NonNull
  public final AppCompatTextView colorsLabel;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final AppCompatTextView indicator;

  @NonNull
  public final AppCompatTextView itemId;

  @NonNull
  public final AppCompatTextView productDetails;

  @NonNull
  public final AppCompatTextView productDetailsLabel;

  @NonNull
  public final AppCompatTextView productOldPrice;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final ProductSelectionPreview productSelectionPreview;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final LinearLayout qrCode;

  /**
   * The same object as rootView, not a separate child, so the top layout can be reached through
   * this public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final ConstraintLayout sizeAndStockContainer;

  @NonNull
  public final AppCompatTextView sizeAndStockLabel;

  /**
   * A nested binding rather than a view: the views inside the skeleton container are reached
   * through it.
   */
  @NonNull
  public final ProductDetailSkeletonBinding skeletonContainer;

  @NonNull
  public final AppCompatTextView stockAvailability;

  @NonNull
  public final RecyclerView stockRecyclerView;

  @NonNull
  public final ToastNotificationLayout toastNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView variantColors;

  @NonNull
  public final AppCompatTextView visitWebPage;

  /**
   * Private, so bind is the only way to create an instance; each argument is stored as given, in
   * the same order as the fields.
   */
  private ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button addToSelection,
      @NonNull ConstraintLayout colorsContainer, @NonNull AppCompatTextView colorsLabel,
      @NonNull ConstraintLayout content, @NonNull RecyclerView images,
      @NonNull AppCompatTextView indicator, @NonNull AppCompatTextView itemId,
      @NonNull AppCompatTextView productDetails, @NonNull AppCompatTextView productDetailsLabel,
      @NonNull AppCompatTextView productOldPrice, @NonNull AppCompatTextView productPrice,
      @NonNull ProductSelectionPreview productSelectionPreview,
      @NonNull AppCompatTextView productTitle, @NonNull LinearLayout qrCode,
      @NonNull ConstraintLayout root, @NonNull LinearLayout share,
      @NonNull ConstraintLayout sizeAndStockContainer, @NonNull AppCompatTextView sizeAndStockLabel,
      @NonNull ProductDetailSkeletonBinding skeletonContainer,
      @NonNull AppCompatTextView stockAvailability, @NonNull RecyclerView stockRecyclerView,
      @NonNull ToastNotificationLayout toastNotification, @NonNull Toolbar toolbar,
      @NonNull RecyclerView variantColors, @NonNull AppCompatTextView visitWebPage) {
    this.rootView = rootView;
    this.addToSelection = addToSelection;
    this.colorsContainer = colorsContainer;
    this.colorsLabel = colorsLabel;
    this.content = content;
    this.images = images;
    this.indicator = indicator;
    this.itemId = itemId;
    this.productDetails = productDetails;
    this.productDetailsLabel = productDetailsLabel;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.productSelectionPreview = productSelectionPreview;
    this.productTitle = productTitle;
    this.qrCode = qrCode;
    this.root = root;
    this.share = share;
    this.sizeAndStockContainer = sizeAndStockContainer;
    this.sizeAndStockLabel = sizeAndStockLabel;
    this.skeletonContainer = skeletonContainer;
    this.stockAvailability = stockAvailability;
    this.stockRecyclerView = stockRecyclerView;
    this.toastNotification = toastNotification;
    this.toolbar = toolbar;
    this.variantColors = variantColors;
    this.visitWebPage = visitWebPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the tree that callers add to the screen; it is the same object as the
    // public root field.
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root, and the
    // tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies LayoutParams here and
    // inflate returns the inflated root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.product_detail, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view throws only after the tree has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labeled block with that view's ID still in id;
   * the constructor call is reached only when every lookup succeeds. Example: if both
   * addToSelection and toolbar are absent, only addToSelection is reported, because the chain
   * stops at the first miss.
   */
  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.addToSelection;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup, so in that case the very first lookup fails.
      Button addToSelection = ViewBindings.findChildViewById(rootView, id);
      if (addToSelection == null) {
        break missingId;
      }

      id = R.id.colorsContainer;
      ConstraintLayout colorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorsContainer == null) {
        break missingId;
      }

      id = R.id.colorsLabel;
      AppCompatTextView colorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorsLabel == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppCompatTextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.itemId;
      AppCompatTextView itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.productDetails;
      AppCompatTextView productDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetails == null) {
        break missingId;
      }

      id = R.id.productDetailsLabel;
      AppCompatTextView productDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsLabel == null) {
        break missingId;
      }

      id = R.id.productOldPrice;
      AppCompatTextView productOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOldPrice == null) {
        break missingId;
      }

      id = R.id.productPrice;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productSelectionPreview;
      ProductSelectionPreview productSelectionPreview = ViewBindings.findChildViewById(rootView, id);
      if (productSelectionPreview == null) {
        break missingId;
      }

      id = R.id.productTitle;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.qrCode;
      LinearLayout qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // root needs no lookup because it is rootView itself; a root of any other type throws
      // ClassCastException here, before share and the later IDs are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sizeAndStockContainer;
      ConstraintLayout sizeAndStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (sizeAndStockContainer == null) {
        break missingId;
      }

      id = R.id.sizeAndStockLabel;
      AppCompatTextView sizeAndStockLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeAndStockLabel == null) {
        break missingId;
      }

      id = R.id.skeletonContainer;
      // Kept as a plain View because it is handed to the nested binding instead of being stored
      // directly.
      View skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }
      // The nested bind runs inside the chain, so if it throws, the lookups from stockAvailability
      // onward are never reached.
      ProductDetailSkeletonBinding binding_skeletonContainer = ProductDetailSkeletonBinding.bind(skeletonContainer);

      id = R.id.stockAvailability;
      AppCompatTextView stockAvailability = ViewBindings.findChildViewById(rootView, id);
      if (stockAvailability == null) {
        break missingId;
      }

      id = R.id.stockRecyclerView;
      RecyclerView stockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockRecyclerView == null) {
        break missingId;
      }

      id = R.id.toastNotification;
      ToastNotificationLayout toastNotification = ViewBindings.findChildViewById(rootView, id);
      if (toastNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.variantColors;
      RecyclerView variantColors = ViewBindings.findChildViewById(rootView, id);
      if (variantColors == null) {
        break missingId;
      }

      id = R.id.visitWebPage;
      AppCompatTextView visitWebPage = ViewBindings.findChildViewById(rootView, id);
      if (visitWebPage == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field, so both root and rootView end up
      // pointing at one object.
      return new ProductDetailBinding((ConstraintLayout) rootView, addToSelection, colorsContainer,
          colorsLabel, content, images, indicator, itemId, productDetails, productDetailsLabel,
          productOldPrice, productPrice, productSelectionPreview, productTitle, qrCode, root, share,
          sizeAndStockContainer, sizeAndStockLabel, binding_skeletonContainer, stockAvailability,
          stockRecyclerView, toastNotification, toolbar, variantColors, visitWebPage);
    }
    // id still holds the ID that failed, and getResourceName turns it into the resource's full
    // package:type/entry name, so the message is readable instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view these non-null fields require is rejected outright, so callers
    // never see a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
