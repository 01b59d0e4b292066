/*
 * Wraps the product_preview_bottom_sheet layout: a ConstraintLayout root and fourteen children,
 * covering a handle bar, a RecyclerView of images with an indicator text, a no-image container and
 * text, a skeleton frame, title, description, a price container with price and originalPrice, a
 * NestedScrollView, a barrier and a viewInFull row. inflate builds the tree and hands it to bind,
 * which resolves every child by id in a fixed order. A returned holder has all fields non-null;
 * otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Each field is final and set once by the private constructor, so a holder keeps pointing at the
 * same views for its whole life.
 */
public final class ProductPreviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final AppCompatTextView indicator;

  @NonNull
  public final AppCompatTextView noImageAvailable;

  @NonNull
  public final FrameLayout noImageAvailableContainer;

  @NonNull
  public final AppCompatTextView originalPrice;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout skeleton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout viewInFull;

  /**
   * Parameter order matches the order bind looks the views up and the order the fields are
   * assigned.
   */
  private ProductPreviewBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatTextView description,
      @NonNull ImageView handleBar, @NonNull RecyclerView images,
      @NonNull AppCompatTextView indicator, @NonNull AppCompatTextView noImageAvailable,
      @NonNull FrameLayout noImageAvailableContainer, @NonNull AppCompatTextView originalPrice,
      @NonNull AppCompatTextView price, @NonNull LinearLayout priceContainer,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout skeleton,
      @NonNull AppCompatTextView title, @NonNull LinearLayout viewInFull) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.description = description;
    this.handleBar = handleBar;
    this.images = images;
    this.indicator = indicator;
    this.noImageAvailable = noImageAvailable;
    this.noImageAvailableContainer = noImageAvailableContainer;
    this.originalPrice = originalPrice;
    this.price = price;
    this.priceContainer = priceContainer;
    this.scrollView = scrollView;
    this.skeleton = skeleton;
    this.title = title;
    this.viewInFull = viewInFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPreviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPreviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; addView below attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_preview_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPreviewBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The barrier is a ConstraintLayout helper, yet it is looked up like the other views and
      // stops binding if absent.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      // The RecyclerView is only found here; setting its adapter and layout manager is up to the
      // caller.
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

      id = R.id.originalPrice;
      AppCompatTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      // With fourteen lookups in sequence, an absent price stops the search here, so id holds
      // R.id.price and priceContainer through viewInFull are never searched.
      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skeleton;
      FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewInFull;
      LinearLayout viewInFull = ViewBindings.findChildViewById(rootView, id);
      if (viewInFull == null) {
        break missingId;
      }

      // All fourteen locals are non-null at this point; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ProductPreviewBottomSheetBinding((ConstraintLayout) rootView, barrier, description,
          handleBar, images, indicator, noImageAvailable, noImageAvailableContainer, originalPrice,
          price, priceContainer, scrollView, skeleton, title, viewInFull);
    }
    // The message ends in the resource name of the first absent view, for example id/price in the
    // case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
