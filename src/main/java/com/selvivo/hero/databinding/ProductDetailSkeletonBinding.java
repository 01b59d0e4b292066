/*
 * Holds typed references to the seventeen FrameLayout placeholders in the product_detail_skeleton
 * layout, so callers can reach each placeholder without repeated view lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds every placeholder under
 * that root in a fixed order and only then calls the private constructor. If any placeholder is
 * absent, bind throws a NullPointerException naming the first missing id, so it never returns a
 * half-filled binding. getRoot exposes the ConstraintLayout root for attaching to a parent or
 * window.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Each instance is fixed once built: all fields are final and set once by the constructor, and
 * only bind calls that constructor.
 */
public final class ProductDetailSkeletonBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ctaSkeleton;

  @NonNull
  public final FrameLayout imagesSkeleton;

  @NonNull
  public final FrameLayout nameContSkeleton;

  @NonNull
  public final FrameLayout nameSkeleton;

  @NonNull
  public final FrameLayout priceSkeleton;

  @NonNull
  public final FrameLayout productDetail1Skeleton;

  @NonNull
  public final FrameLayout productDetail2Skeleton;

  @NonNull
  public final FrameLayout productDetail3Skeleton;

  @NonNull
  public final FrameLayout productDetailLabelSkeleton;

  @NonNull
  public final FrameLayout skuSkeleton;

  @NonNull
  public final FrameLayout stockLabelSkeleton;

  @NonNull
  public final FrameLayout stockSkeleton;

  /**
   * The three variant image placeholders are separate fields with separate ids in bind, so a
   * fourth would need its own field, constructor parameter and lookup.
   */
  @NonNull
  public final FrameLayout variantImg1;

  @NonNull
  public final FrameLayout variantImg2;

  @NonNull
  public final FrameLayout variantImg3;

  @NonNull
  public final FrameLayout variantLabelSkeleton;

  @NonNull
  public final FrameLayout webSkeleton;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * already been checked for null.
   */
  private ProductDetailSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ctaSkeleton, @NonNull FrameLayout imagesSkeleton,
      @NonNull FrameLayout nameContSkeleton, @NonNull FrameLayout nameSkeleton,
      @NonNull FrameLayout priceSkeleton, @NonNull FrameLayout productDetail1Skeleton,
      @NonNull FrameLayout productDetail2Skeleton, @NonNull FrameLayout productDetail3Skeleton,
      @NonNull FrameLayout productDetailLabelSkeleton, @NonNull FrameLayout skuSkeleton,
      @NonNull FrameLayout stockLabelSkeleton, @NonNull FrameLayout stockSkeleton,
      @NonNull FrameLayout variantImg1, @NonNull FrameLayout variantImg2,
      @NonNull FrameLayout variantImg3, @NonNull FrameLayout variantLabelSkeleton,
      @NonNull FrameLayout webSkeleton) {
    this.rootView = rootView;
    this.ctaSkeleton = ctaSkeleton;
    this.imagesSkeleton = imagesSkeleton;
    this.nameContSkeleton = nameContSkeleton;
    this.nameSkeleton = nameSkeleton;
    this.priceSkeleton = priceSkeleton;
    this.productDetail1Skeleton = productDetail1Skeleton;
    this.productDetail2Skeleton = productDetail2Skeleton;
    this.productDetail3Skeleton = productDetail3Skeleton;
    this.productDetailLabelSkeleton = productDetailLabelSkeleton;
    this.skuSkeleton = skuSkeleton;
    this.stockLabelSkeleton = stockLabelSkeleton;
    this.stockSkeleton = stockSkeleton;
    this.variantImg1 = variantImg1;
    this.variantImg2 = variantImg2;
    this.variantImg3 = variantImg3;
    this.variantLabelSkeleton = variantLabelSkeleton;
    this.webSkeleton = webSkeleton;
  }

  /**
   * Returns the same root object on every call; this is the view a caller adds to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from XML are not turned into
   * LayoutParams; whoever attaches it must supply them.
   */
  @NonNull
  public static ProductDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate with attachToParent false lets the inflater build LayoutParams
   * suited to that parent while leaving the view detached. Attaching, when requested, is done
   * separately by addView.
   */
  @NonNull
  public static ProductDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_skeleton, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the layout's ids, not only one produced by inflate. The
   * root must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ProductDetailSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below. id is
    // reassigned before each lookup so that, on a break, it still holds the id that was not found.
    missingId: {
      id = R.id.ctaSkeleton;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches.
      FrameLayout ctaSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ctaSkeleton == null) {
        break missingId;
      }

      id = R.id.imagesSkeleton;
      FrameLayout imagesSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (imagesSkeleton == null) {
        break missingId;
      }

      id = R.id.nameContSkeleton;
      FrameLayout nameContSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (nameContSkeleton == null) {
        break missingId;
      }

      id = R.id.nameSkeleton;
      FrameLayout nameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (nameSkeleton == null) {
        break missingId;
      }

      id = R.id.priceSkeleton;
      FrameLayout priceSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (priceSkeleton == null) {
        break missingId;
      }

      id = R.id.productDetail1Skeleton;
      FrameLayout productDetail1Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (productDetail1Skeleton == null) {
        break missingId;
      }

      id = R.id.productDetail2Skeleton;
      FrameLayout productDetail2Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (productDetail2Skeleton == null) {
        break missingId;
      }

      id = R.id.productDetail3Skeleton;
      FrameLayout productDetail3Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (productDetail3Skeleton == null) {
        break missingId;
      }

      id = R.id.productDetailLabelSkeleton;
      FrameLayout productDetailLabelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailLabelSkeleton == null) {
        break missingId;
      }

      id = R.id.skuSkeleton;
      FrameLayout skuSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (skuSkeleton == null) {
        break missingId;
      }

      id = R.id.stockLabelSkeleton;
      FrameLayout stockLabelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (stockLabelSkeleton == null) {
        break missingId;
      }

      id = R.id.stockSkeleton;
      FrameLayout stockSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (stockSkeleton == null) {
        break missingId;
      }

      id = R.id.variantImg1;
      FrameLayout variantImg1 = ViewBindings.findChildViewById(rootView, id);
      if (variantImg1 == null) {
        break missingId;
      }

      id = R.id.variantImg2;
      FrameLayout variantImg2 = ViewBindings.findChildViewById(rootView, id);
      if (variantImg2 == null) {
        break missingId;
      }

      id = R.id.variantImg3;
      FrameLayout variantImg3 = ViewBindings.findChildViewById(rootView, id);
      if (variantImg3 == null) {
        break missingId;
      }

      id = R.id.variantLabelSkeleton;
      FrameLayout variantLabelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (variantLabelSkeleton == null) {
        break missingId;
      }

      id = R.id.webSkeleton;
      FrameLayout webSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (webSkeleton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast happens here, after the
      // checks, so a missing id is reported before a wrong root type.
      return new ProductDetailSkeletonBinding((ConstraintLayout) rootView, ctaSkeleton,
          imagesSkeleton, nameContSkeleton, nameSkeleton, priceSkeleton, productDetail1Skeleton,
          productDetail2Skeleton, productDetail3Skeleton, productDetailLabelSkeleton, skuSkeleton,
          stockLabelSkeleton, stockSkeleton, variantImg1, variantImg2, variantImg3,
          variantLabelSkeleton, webSkeleton);
    }
    // Example: if productDetail2Skeleton is absent, the lookups from ctaSkeleton through
    // productDetail1Skeleton succeed and the break leaves id as R.id.productDetail2Skeleton.
    // getResourceName turns that into a name of the form package:id/productDetail2Skeleton. This
    // local String is separate from the label with the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; once that one is restored, the next
    // missing one, if any, shows up on the following call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
